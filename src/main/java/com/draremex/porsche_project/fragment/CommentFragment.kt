/*
 * Shows a review form where the user picks one to five stars and types text, and the submit button
 * is enabled only when both are present. Submitting opens a loading dialog and calls the view
 * model's review. The reviewLiveData and requestErrorEvent flows are collected in initData; each
 * closes the dialog, then either plays the success animations or shows the error as a toast. The
 * binding is inflated lazily and handed to the base class through getViewBinding. initView
 * registers a soft-keyboard listener that onDestroyView unregisters.
 */
package com.draremex.porsche_project.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentCommentBinding
import com.draremex.porsche_project.ui.dialog.DialogUtils
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.talmedex.LoginModel
import com.talmedex.flow.mainCollect
import com.talmedex.utils.AnimationUtils2
import com.talmedex.utils.QuickIntentUtils
import com.talmedex.utils.hideSoftKeyboard

/**
 * Registers this fragment with ARouter under the path held in AROUTE_KEY.
 */
@Route(path = CommentFragment.AROUTE_KEY)
class CommentFragment : DiagBaseFragment() {

    /**
     * Called by the later button only when popToStack throws; set through setOnClickListener.
     */
    private var mClickListener: (() -> Unit)? = null
    /**
     * Holds the chosen rating; 0 means no star has been picked, and the star handlers set it to 1
     * through 5.
     */
    private var star = 0

    val tempLayoutId by lazy { 0 }

    /**
     * Inflated once on first access, so getViewBinding and mViewBinding always return the same
     * binding instance.
     */
    val tempViewBinding: ViewBinding by lazy { FragmentCommentBinding.inflate(layoutInflater) }

    /**
     * Casts the generic binding returned by getViewBinding to the concrete binding type so the
     * form's views can be reached by name.
     */
    private val mViewBinding by lazy { getViewBinding() as FragmentCommentBinding }

    /**
     * The view model is scoped to this fragment, so the review call and both result flows share
     * one instance.
     */
    private val mViewModel by lazy { ViewModelProvider(this).get(MainViewModel::class.java) }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    // Submitting needs a rating and at least 30 characters of text.
    fun checkStatus() {
        if (star == 0 || mViewBinding.content.text.toString().trim().length < 30) {
            mViewBinding.submitBtn.alpha = 0.3f
            mViewBinding.submitBtn.isEnabled = false
        } else {
            mViewBinding.submitBtn.alpha = 1f
            mViewBinding.submitBtn.isEnabled = true
        }
    }

    override fun initData() {
        // popToStack is tried first; if it throws, control falls back to the listener the host
        // registered.
        mViewBinding.later.onClick {
            try {
                popToStack()
            } catch (e: Exception) {
                mClickListener?.invoke()
            }
        }

        mViewBinding.container.onClick {
            activity.hideSoftKeyboard()
        }

        mViewBinding.amazon.onClick {
            QuickIntentUtils.openBrowser("https://www.amazon.com/dp/B0BZCPRMGG")
        }

        // Each star handler stores its rating and fills stars 1 through n with the pressed image
        // and the rest with the empty one. For example, star3 leaves stars 4 and 5 empty. It then
        // recalculates whether submit is allowed.
        mViewBinding.star5.onClick {
            star = 5
            mViewBinding.star1.setImageResource(R.drawable.ic_star_press)
            mViewBinding.star2.setImageResource(R.drawable.ic_star_press)
            mViewBinding.star3.setImageResource(R.drawable.ic_star_press)
            mViewBinding.star4.setImageResource(R.drawable.ic_star_press)
            mViewBinding.star5.setImageResource(R.drawable.ic_star_press)
            checkStatus()
        }

        mViewBinding.star4.onClick {
            star = 4
            mViewBinding.star1.setImageResource(R.drawable.ic_star_press)
            mViewBinding.star2.setImageResource(R.drawable.ic_star_press)
            mViewBinding.star3.setImageResource(R.drawable.ic_star_press)
            mViewBinding.star4.setImageResource(R.drawable.ic_star_press)
            mViewBinding.star5.setImageResource(R.drawable.ic_star_un)
            checkStatus()
        }

        mViewBinding.star3.onClick {
            star = 3
            mViewBinding.star1.setImageResource(R.drawable.ic_star_press)
            mViewBinding.star2.setImageResource(R.drawable.ic_star_press)
            mViewBinding.star3.setImageResource(R.drawable.ic_star_press)
            mViewBinding.star4.setImageResource(R.drawable.ic_star_un)
            mViewBinding.star5.setImageResource(R.drawable.ic_star_un)
            checkStatus()
        }

        mViewBinding.star2.onClick {
            star = 2
            mViewBinding.star1.setImageResource(R.drawable.ic_star_press)
            mViewBinding.star2.setImageResource(R.drawable.ic_star_press)
            mViewBinding.star3.setImageResource(R.drawable.ic_star_un)
            mViewBinding.star4.setImageResource(R.drawable.ic_star_un)
            mViewBinding.star5.setImageResource(R.drawable.ic_star_un)
            checkStatus()
        }

        mViewBinding.star1.onClick {
            star = 1
            mViewBinding.star1.setImageResource(R.drawable.ic_star_press)
            mViewBinding.star2.setImageResource(R.drawable.ic_star_un)
            mViewBinding.star3.setImageResource(R.drawable.ic_star_un)
            mViewBinding.star4.setImageResource(R.drawable.ic_star_un)
            mViewBinding.star5.setImageResource(R.drawable.ic_star_un)
            checkStatus()
        }

        // This handler checks again for a star and for non-empty raw text before showing the
        // loading dialog; the 30-character rule is enforced only by checkStatus disabling the
        // button.
        mViewBinding.submitBtn.onClick {
            val content = mViewBinding.content.text.toString()
            if (content.isEmpty() || star == 0) {
                ToastUtils.showLong(StringUtils.getString(R.string.data_cannot_empty))
            } else {
                DialogUtils.showLoading(activity!!.supportFragmentManager)
                mViewModel.review(content, star)
            }
        }

        // The loading dialog is dismissed on every emission. On true, the first animation runs.
        // Its update listener sets the extra view for ratings of 4 or more. When animatedFraction
        // reaches 1, it replaces the input form with the finish container and plays the second
        // animation.
        mViewModel.reviewLiveData.mainCollect(lifecycleScope) {
            DialogUtils.dismissLoading()
            if (it == true) {
                mViewBinding.loadingContainer.visibility = View.VISIBLE
                mViewBinding.loading.playAnimation()
                mViewBinding.loading.addAnimatorUpdateListener { a ->
                    if (star >= 4) {
                        mViewBinding.letMoreView.visibility = View.VISIBLE
                    } else {
                        mViewBinding.letMoreView.visibility = View.GONE
                    }
                    if (a.animatedFraction == 1f) {
                        mViewBinding.commentInputView.visibility = View.GONE
                        mViewBinding.loadingContainer.visibility = View.GONE
                        mViewBinding.finish.visibility = View.VISIBLE
                        mViewBinding.finishContainer.visibility = View.VISIBLE
                        mViewBinding.finish.playAnimation()
                        mViewBinding.finish.addAnimatorUpdateListener {

                        }
                    }
                }
            }
        }

        // On failure, the message is shown as a toast and the dialog is closed, so the user can
        // submit again.
        mViewModel.requestErrorEvent.mainCollect(lifecycleScope) {
            ToastUtils.showLong(it)
            DialogUtils.dismissLoading()
        }

        mViewBinding.content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Runs after every edit. The counter shows the trimmed length, so "  hello " displays
            // "(5)". This is the same measure checkStatus compares with 30.
            override fun afterTextChanged(s: Editable) {
                checkStatus()
                mViewBinding.count.text = "(${s.toString().trim().length})"
            }
        })
    }

    override fun initView() {
        // Builds the reward sentence in three parts; only the middle part, the coin amount and
        // label, is coloured. If userInfo is null, Kotlin string concatenation inserts the text
        // null.
        SpanUtils.with(mViewBinding.coinInfo)
            .append(StringUtils.getString(R.string.whether_you))
            .append(" " + LoginModel.userInfo?.reviewIntegral + " " + StringUtils.getString(R.string.m_coins) + " ")
            .setForegroundColor(ColorUtils.getColor(R.color.color_62c495))
            .append(StringUtils.getString(R.string.after_submitting))
            .create()
        // Shift the content up while the soft keyboard is shown.
        KeyboardUtils.registerSoftInputChangedListener(requireActivity()) {
            LogTool.writeDebug(TAG, "soft input change: $it")
            // The keyboard height in pixels becomes a negative offset after subtracting 100dp. For
            // example, an 800px keyboard at a density where 100dp is 300px gives -500f. When the
            // keyboard hides, the height is 0 and the offset is 0f.
            val animation =
                AnimationUtils2.slideOutToBottom(400L, -(if (it > 0) (it - SizeUtils.dp2px(100f)).toFloat() else 0f))
            mViewBinding?.container?.startAnimation(animation)
        }
    }

    override fun onDestroyView() {
        // Removes the listener registered in initView before the view is destroyed, so it stops
        // animating this fragment's container.
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
        super.onDestroyView()
    }

    /**
     * Lets a host supply the fallback action for the later button.
     */
    fun setOnClickListener(listener: () -> Unit) {
        mClickListener = listener
    }

    companion object {
        const val AROUTE_KEY = "/app/main/CommentFragment"

        /**
         * Computed lazily from the class name and used only as the log tag.
         */
        private val TAG by lazy { CommentFragment::class.java.simpleName }
    }

}
