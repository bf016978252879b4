/*
 * Base fragment for diagnosis screens, built on Fragmentation's SupportFragment. onAttach captures
 * the host activity and onCreate logs the class and injects ARouter fields. onCreateView builds
 * the root view once, from the subclass's view binding or else its layout id. onViewCreated then
 * runs initFragment, which calls initView before initData. The remaining helpers pop or push
 * fragments through the captured activity's fragment manager, and build one reusable empty-state
 * view.
 */
package cn.selranix.youshengpad2.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import cn.selranix.logtool.LogTool;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.fenvelio.fenvelio.R;
import com.talmedex.base.BaseConfig;
import com.talmedex.utils.KeyboardKt;
import com.talmedex.widget.EmptyView;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public abstract class DiagBaseFragment extends SupportFragment {

    /**
     * Built once in onCreateView and kept across view recreation; the overridden getView also
     * returns it.
     */
    protected View mRootView;
    private static final String TAG = "DiagBaseFragment";
    private SupportActivity mActivity;
    private long exitTime = 0;
    /**
     * When true and the back stack is empty, popToStack finishes the activity instead of popping.
     */
    public boolean isNotificationMode = false;
    protected int layoutId = 0;
    /**
     * Created lazily and reused; each getEmptyView call overwrites its icon and text.
     */
    protected EmptyView emptyView = null;
    private View viewBindingView;

    /**
     * Caches the binding root; getViewBinding is called again on each access until it returns
     * non-null.
     */
    private View getViewBindingView(){
        if(viewBindingView == null){
            ViewBinding binding = getViewBinding();
            viewBindingView = binding == null ? null : binding.getRoot();
        }
        return viewBindingView;
    }

    protected abstract ViewBinding getViewBinding();

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Searches the cached root through getView, so it only works after onCreateView has set
     * mRootView.
     */
    protected <T extends View> T findViewById(@IdRes int id) {
        return getView().findViewById(id);
    }

    /**
     * 相当于getActivity
     */
    public SupportActivity getBindingActivity() {
        return mActivity;
    }

    /**
     * Pops this fragment through the host activity; it does not finish the activity.
     */
    public void finish() {
        getBindingActivity().pop();
    }

    public EmptyView getEmptyView() {
        // Flavor names starting with "fenvelio", in any case, get their own empty-state icon.
        if (BaseConfig.INSTANCE.getFLAVOR().toLowerCase().startsWith("fenvelio")) {
            return getEmptyView(StringUtils.getString(R.string.app_no_data), com.talmedex.ysbase.R.drawable.ic_no_news_fenvelio);
        }
        return getEmptyView(StringUtils.getString(R.string.app_no_data), R.drawable.ic_empty);
    }

    public EmptyView getEmptyView(String emptyTxt) {
        return getEmptyView(emptyTxt, R.drawable.ic_empty);
    }

    public EmptyView getEmptyView(int resId) {
        return getEmptyView(StringUtils.getString(R.string.app_no_data), resId);
    }

    /**
     * A resId of 0 falls back to ic_empty, so the icon-only overload can pass 0.
     */
    public EmptyView getEmptyView(String emptyTxt, int resId) {
        if (emptyView == null) {
            emptyView = new EmptyView(requireContext());
        }
        if (resId == 0) {
            resId = R.drawable.ic_empty;
        }
        emptyView.setDate(resId, emptyTxt);
        return emptyView;
    }

    @Override
    @NonNull
    public View getView() {
        return mRootView;
    }

    /**
     * Injection runs before initView so injected fields are already set when the subclass builds
     * its views. The FragmentAnimator gets zero animation resources.
     */
    protected void initFragment() {
        ARouter.getInstance().inject(this);
        setFragmentAnimator(new FragmentAnimator(0, 0));
        initView();
        initData();
    }

    public void initPostman(){
        ARouter.getInstance().inject(this);
    }

    /**
     * Moves focus onto the root so a focused child such as a text field loses it. The int overload
     * of setFocusable exists only from API 26, hence the version check.
     */
    public void loseFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mRootView.setFocusable(View.FOCUSABLE);
        }
        mRootView.setFocusableInTouchMode(true);
        mRootView.requestFocus();
    }

    /**
     * No-op hook that subclasses can override.
     */
    public void onActivityBackPressed(){

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a SupportActivity, or this cast throws ClassCastException; every pop
        // helper depends on this reference.
        mActivity = (SupportActivity) requireActivity();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Always consumes the back press and pops this fragment.
        pop();
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the concrete subclass name on each fragment creation.
        LogTool.Companion.writeDebug("ui组件埋点", getClass().getSimpleName());
        initPostman();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is built once and kept across view recreation; the view binding's root (the
        // views the screen's code works on) takes precedence over a positive layout id.
        if (mRootView == null) {
            if((mRootView = getViewBindingView()) == null && getLayoutId() > 0){
                mRootView = inflater.inflate(getLayoutId(), null);
            } else if(mRootView == null){
                // Reached only when the binding root is null and getLayoutId is not positive.
                throw new RuntimeException("getLayoutId() or getViewBindingView() return null");
            }
        }
        // A reused root may still sit in its old container, and Android refuses to add a view that
        // already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the fragment pauses.
        KeyboardKt.hideSoftKeyboard(getBindingActivity());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initFragment();
    }

    @Override
    public void pop() {
        getBindingActivity().pop();
    }

    /**
     * Flag 1 is POP_BACK_STACK_INCLUSIVE, so popping to the first entry inclusive clears the whole
     * stack, synchronously. Exceptions are printed and ignored.
     */
    public void popAllStack() {
        try {
            if (getBindingActivity().getSupportFragmentManager().getBackStackEntryCount() <= 0) {
                return;
            }
            String fragmentName = getBindingActivity().getSupportFragmentManager().getBackStackEntryAt(0).getName();
            getBindingActivity().getSupportFragmentManager().popBackStackImmediate(fragmentName, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flag 0 keeps the first entry and pops everything above it. The pop is asynchronous, and
     * exceptions are printed and ignored.
     */
    public void popToRootStack() {
        try {
            String fragmentName = getBindingActivity().getSupportFragmentManager().getBackStackEntryAt(0).getName();
            getBindingActivity().getSupportFragmentManager().popBackStack(fragmentName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pops the entries above the named one and keeps it, with no effect if the name is absent. In
     * notification mode with an empty stack it finishes the activity instead.
     */
    public void popToStack(String name) {
        try {
            Log.d(TAG, "popToStack: "+getBindingActivity().getSupportFragmentManager().getBackStackEntryCount());
            if(getBindingActivity().getSupportFragmentManager().getBackStackEntryCount() <= 0 && isNotificationMode){
                getBindingActivity().finish();
                return;
            }
            getBindingActivity().getSupportFragmentManager().popBackStack(name, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pops only the top entry, asynchronously, with the same notification-mode exit as the named
     * overload.
     */
    public void popToStack() {
        try {
            Log.d(TAG, "popToStack: "+getBindingActivity().getSupportFragmentManager().getBackStackEntryCount());
            if(getBindingActivity().getSupportFragmentManager().getBackStackEntryCount() <= 0 && isNotificationMode){
                getBindingActivity().finish();
                return;
            }
            getBindingActivity().getSupportFragmentManager().popBackStack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void popToSub() {
        super.popChild();
    }

    /**
     * Adds rather than replaces, so the previous fragment stays underneath. The back-stack name is
     * the simple name plus hashCode, for example "DetailFragment 12345678", which gives
     * popToStack(name) a per-instance target.
     */
    public void pushToStack(@IdRes int containerId, Fragment fragment) {
        getBindingActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .add(containerId, fragment)
                .addToBackStack(String.format("%s %d", fragment.getClass().getSimpleName(), fragment.hashCode()))
                .commit();
    }

    /**
     * Uses the child fragment manager and does not add to the back stack, so back navigation does
     * not undo it.
     */
    public void replaceFragment(@IdRes int containerId, Fragment fragment) {
        getChildFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }
}
