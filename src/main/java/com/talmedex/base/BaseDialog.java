/*
 * A DialogFragment base whose subclasses supply a layout resource and fill it through a
 * ViewHolder, while the base sizes, positions and dims the dialog window from settings held in
 * fields and set by chained setters. Those settings are written to the saved-state Bundle in
 * onSaveInstanceState and read back in onCreate, so they survive recreation. initParams copies
 * them onto the window once when the view is created and again in every onStart. show adds the
 * fragment under a time-based tag, or shows it if it already has a tag.
 */
package com.talmedex.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talmedex.widget.ViewHolder;
import com.talmedex.ysbase.R;

/**
 * dialogFg基类
 */
public abstract class BaseDialog extends DialogFragment {
    @LayoutRes
    protected int layoutId; // 布局资源id
    protected View view; // 布局view
    @StyleRes
    protected int theme = R.style.NiceDialogStyle; // 主题 默认NiceDialogStyle
    /**
     * Used only when width is 0, where it is taken off both sides of the screen width.
     */
    private int margin; // 左右边距dp
    /**
     * 0 means screen width minus twice the margin, -1 means WRAP_CONTENT, any other value is
     * converted from dp to px.
     */
    private int width; // 宽度dp
    /**
     * 0 means WRAP_CONTENT; any other value is treated as dp.
     */
    private int height; // 高度dp
    /**
     * A value of 0 leaves the window's own gravity untouched, because initParams only copies
     * non-zero values.
     */
    protected int gravity = 17; // 显示位置 默认Gravity.CENTER
    private float dimAmount = 0.5F; // 弹窗以外的区域灰度 默认0.5
    private boolean outCancel = true; // 点击弹窗以外是否可以取消弹窗
    @StyleRes
    private int animStyle; // 进出动画样式
    /**
     * Bundle keys used by onSaveInstanceState and onCreate; each field is written and read under
     * the same key.
     */
    private static final String LAYOUT = "layout_id";
    private static final String MARGIN = "margin";
    private static final String WIDTH = "width";
    private static final String HEIGHT = "height";
    private static final String DIM = "dim_amount";
    private static final String GRAVITY = "gravity";
    private static final String CANCEL = "out_cancel";
    private static final String THEME = "theme";
    private static final String ANIM = "anim_style";

    /**
     * Called in every onCreateView, and its result replaces layoutId, including a value restored
     * from the Bundle.
     */
    public abstract int intLayoutId(); // 设置xml文件

    // 绘制界面
    public abstract void convertView(ViewHolder holder, BaseDialog dialog);

    /**
     * 设置动画
     *
     * @param animStyle
     * @return
     */
    public BaseDialog setAnimStyle(@StyleRes int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    /**
     * 初始化参数
     */
    private void initParams() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = dimAmount;
            if (gravity != 0)
                lp.gravity = gravity;
            // Only these exact flag combinations pick a default; CENTER (17) or
            // LEFT|CENTER_VERTICAL match no case, so animStyle stays as it is.
            switch (gravity) {
                case Gravity.LEFT:
                case Gravity.LEFT | Gravity.TOP:
                case Gravity.LEFT | Gravity.BOTTOM:
                    if (animStyle == 0)
                        animStyle = R.style.LeftAnimation;
                    break;

                case Gravity.RIGHT:
                case Gravity.RIGHT | Gravity.TOP:
                case Gravity.RIGHT | Gravity.BOTTOM:
                    if (animStyle == 0)
                        animStyle = R.style.RightAnimation;
                    break;

                case Gravity.TOP:
                    if (animStyle == 0)
                        animStyle = R.style.TopAnimation;
                    break;

                case Gravity.BOTTOM:
                    if (animStyle == 0)
                        animStyle = R.style.BottomAnimation;
                    break;
            }
            // Example: 1080 px screen, density 3.0, margin 16 dp gives 16*3+0.5 = 48.5, which
            // truncates to 48, so the width is 1080 - 96 = 984 px.
            if (width == 0) {
                lp.width = getScreenWidth(getContext()) - 2 * dp2px(getContext(), margin);
            } else if (width == -1) {
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                lp.width = dp2px(getContext(), width);
            }
            if (height == 0) {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                lp.height = dp2px(getContext(), height);
            }
            window.setAttributes(lp);
        }
        // setCancelable covers the whole dialog, so false also stops the back key from cancelling
        // it, not only outside taps.
        setCancelable(outCancel);
        // Runs on every initParams call, after the attributes above are set.
        getDialog().getWindow().setWindowAnimations(R.style.DialogNoAnimation);
    }

    /**
     * 根据上下文和手机像素密度，将dp转化为px
     *
     * @param context
     * @param dpValue 需要转化的dp值
     * @return 转化后的px值
     */
    public int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel; 10 dp at
        // density 2.75 gives 27.5+0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取屏幕的宽度
     *
     * @param context 上下文
     * @return
     */
    public int getScreenWidth(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Read again on each call, so a rotation followed by onStart resizes the dialog to the new
        // width.
        return dm.widthPixels;
    }

    /**
     * 初始化主题
     */
    public int initTheme() {
        // Subclasses may override this; it is read only once, by setStyle in onCreate.
        return theme;
    }

    /**
     * 调用onCreate生命周期的方法
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets ARouter fill the subclass's injectable fields before the style and saved settings
        // are applied.
        ARouter.getInstance().inject(this);
        // Runs before the block below restores theme from the Bundle, so it uses the theme value
        // the field holds at this point.
        setStyle(DialogFragment.STYLE_NO_TITLE, initTheme());
        // null on first creation, so the setter values are kept; on recreation every setting is
        // replaced by its saved value.
        if (null != savedInstanceState) {
            margin = savedInstanceState.getInt(MARGIN);
            width = savedInstanceState.getInt(WIDTH);
            height = savedInstanceState.getInt(HEIGHT);
            dimAmount = savedInstanceState.getFloat(DIM);
            gravity = savedInstanceState.getInt(GRAVITY);
            outCancel = savedInstanceState.getBoolean(CANCEL);
            theme = savedInstanceState.getInt(THEME);
            animStyle = savedInstanceState.getInt(ANIM);
            layoutId = savedInstanceState.getInt(LAYOUT);
        }
    }

    /**
     * 创建dialog
     *
     * @param savedInstanceState
     * @return
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState).getWindow().setWindowAnimations(R.style.DialogNoAnimation);
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * 生成view
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutId = intLayoutId();
        view = inflater.inflate(layoutId, container, false);
        // Runs before initParams, so setters called on the passed dialog here take effect in the
        // same pass.
        convertView(ViewHolder.of(view), this);
        // Applied here and again in onStart.
        initParams();
        return view;
    }

    /**
     * 保存
     *
     * @param outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves every field that onCreate restores, under the same keys.
        super.onSaveInstanceState(outState);
        outState.putInt(MARGIN, margin);
        outState.putInt(WIDTH, width);
        outState.putInt(HEIGHT, height);
        outState.putFloat(DIM, dimAmount);
        outState.putInt(GRAVITY, gravity);
        outState.putBoolean(CANCEL, outCancel);
        outState.putInt(THEME, theme);
        outState.putInt(ANIM, animStyle);
        outState.putInt(LAYOUT, layoutId);
    }

    /**
     * dialog开始显示
     */
    @Override
    public void onStart() {
        super.onStart();
        initParams();
    }

    /**
     * 设置左右边距 单位dp
     *
     * @param margin
     * @return
     */
    public BaseDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    /**
     * 设置宽度 单位dp
     *
     * @param width
     * @return
     */
    public BaseDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * 设置高度 单位dp
     *
     * @param height
     * @return
     */
    public BaseDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    /**
     * 设置弹窗外的灰度
     *
     * @param dimAmount
     * @return
     */
    public BaseDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    /**
     * 设置弹窗位置
     *
     * @param gravity
     * @return
     */
    public BaseDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * 设置外部是否可以点击
     *
     * @param outCancel
     * @return
     */
    public BaseDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    /**
     * 设置主题
     *
     * @param style
     */
    public void setTheme(int style) {
        // Takes effect only if called before onCreate, since setStyle reads theme there.
        theme = style;
    }

    /**
     * 显示
     *
     * @param manager
     * @return
     */
    public BaseDialog show(FragmentManager manager) {
        // This transaction is opened before any removal below; setCustomAnimations(0, 0) means it
        // plays no fragment animation.
        final FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(0, 0);
        try {
            // An already added instance is first removed synchronously through a separate
            // transaction, so the add below does not meet a fragment that is still attached.
            if (isAdded()) manager.beginTransaction().remove(this).commitNow();
            // A fragment that already has a tag is shown; otherwise it is added with the current
            // time in milliseconds as its tag.
            if (getTag() != null) {
                transaction.show(this);
            } else {
                transaction.add(this, String.valueOf(System.currentTimeMillis()));
            }
            // commitAllowingStateLoss lets this commit even after the host has saved its state;
            // any exception above is swallowed, and the same instance is returned either way.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }

        return this;
    }
}
