/*
 * Lets the user change a password by entering an old and a new one, and sends both to
 * LoginViewModel.modifyPassword when save is tapped, but only if the trimmed new password passes
 * BaseCenter.isValidLength. initView gives both fields the multi-line input flag and the default
 * typeface. initData wires everything else: collectors for the view model's success and error
 * streams, eye buttons that switch each field between masked and plain text, and text watchers
 * that keep the save button's state current. After a success or a back-arrow tap, the fragment
 * calls the listener from setBackListener, or popToStack when none was set.
 */
package com.draremex.porsche_project.fragment

import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentChangePasswordBinding
import com.draremex.porsche_project.viewmodel.LoginViewModel
import com.talmedex.flow.mainCollect
import com.talmedex.utils.BaseCenter

/**
 * Registers the fragment with ARouter under AROUTE_KEY, so other code can open it by that path
 * string.
 */
@Route(path = ChangePasswordFragment.AROUTE_KEY)
class ChangePasswordFragment : DiagBaseFragment(){

    val tempLayoutId by lazy { 0 }
    /**
     * Inflated once, on first access; mViewBinding reaches this same instance through
     * getViewBinding.
     */
    val tempViewBinding: ViewBinding by lazy { FragmentChangePasswordBinding.inflate(layoutInflater) }
    private val mViewBinding by lazy { getViewBinding() as FragmentChangePasswordBinding }
    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so each screen instance has
     * its own LoginViewModel.
     */
    private val mViewModel  by lazy { ViewModelProvider(this)[LoginViewModel::class.java] }

    companion object {
        const val AROUTE_KEY = "/app/main/ChangePassword"
        private val TAG by lazy { ChangePasswordFragment::class.java.simpleName }
    }
    override fun initData() {
        // Any emission counts as success whatever its value, and leads to the same back navigation
        // as the title-bar arrow.
        mViewModel.modifyPasswordLiveData.mainCollect(lifecycleScope) {
            if (mBackListener == null) {
                popToStack()
            } else {
                mBackListener?.invoke()
            }
        }

        // Errors are only shown as a short toast, and the fields keep their contents so the user
        // can retry.
        mViewModel.requestErrorEvent.mainCollect(lifecycleScope) {
            ToastUtils.showShort(it)
        }

        mViewBinding.save.onClick {
            // Leading and trailing whitespace is dropped, so "  abc123 " is checked and sent as
            // "abc123"; the old password is trimmed the same way below.
            val finalNewPassword = mViewBinding.newPassword.text.trim().toString().trim()
            // On a failed length check the user sees a toast and no request is made.
            if (!BaseCenter.isValidLength(finalNewPassword)){
                ToastUtils.showShort(StringUtils.getString(R.string.password_limit_length))
                return@onClick
            }
            mViewModel.modifyPassword(
                mViewBinding.oldPassword.text.trim().toString(),
                finalNewPassword
            )
        }
        // flag starts true, so the first tap takes the else branch: it masks the old password and
        // shows the closed eye. flag then turns false, so the next tap reveals the text.
        mViewBinding.eye.onClick {
            if (!flag) {
                mViewBinding.eye.setImageResource(R.drawable.ic_eye_open)
                val method: TransformationMethod = HideReturnsTransformationMethod.getInstance()
                mViewBinding.oldPassword.transformationMethod = method
            } else {
                mViewBinding.eye.setImageResource(R.drawable.ic_eye_close)
                val method: TransformationMethod = PasswordTransformationMethod.getInstance()
                mViewBinding.oldPassword.transformationMethod = method
            }
            flag = !flag!!
            mViewBinding.oldPassword.postInvalidate()
            // The cursor is put back at the end of the text after the transformation changes.
            val text = mViewBinding.oldPassword.text
            if (text is Spannable) {
                val spanText: Spannable = text
                Selection.setSelection(spanText, text.length)
            }
        }
        // Same toggle as above, but for the new-password field and driven by flag1.
        mViewBinding.eye1.onClick {
            if (!flag1) {
                mViewBinding.eye1.setImageResource(R.drawable.ic_eye_open)
                val method: TransformationMethod = HideReturnsTransformationMethod.getInstance()
                mViewBinding.newPassword.transformationMethod = method
            } else {
                mViewBinding.eye1.setImageResource(R.drawable.ic_eye_close)
                val method: TransformationMethod = PasswordTransformationMethod.getInstance()
                mViewBinding.newPassword.transformationMethod = method
            }
            flag1 = !flag1!!
            mViewBinding.newPassword.postInvalidate()
            val text = mViewBinding.newPassword.text
            if (text is Spannable) {
                val spanText: Spannable = text
                Selection.setSelection(spanText, text.length)
            }
        }
        // The multi-line flag is dropped once text is entered and restored when the field is empty
        mViewBinding.oldPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // checkButtonStatus runs on every edit, including one that empties the field, so the
            // save button always matches the current text.
            override fun afterTextChanged(s: Editable) {
                checkButtonStatus()
                if (mViewBinding.oldPassword.text.isNotEmpty()) {
                    val inputType: Int = mViewBinding.oldPassword.inputType
                    // xor only clears the bit here because the condition has just shown it is set;
                    // on an unset bit, xor would set it instead.
                    if (inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE != 0) {
                        mViewBinding.oldPassword.inputType =
                            inputType xor InputType.TYPE_TEXT_FLAG_MULTI_LINE
                        // After inputType changes, the cursor is moved back to the end so typing
                        // continues after the last character.
                        mViewBinding.oldPassword.setSelection(mViewBinding.oldPassword.text.length)
                    }
                } else {
                    val inputType: Int = mViewBinding.oldPassword.inputType
                    if (inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE == 0) {
                        // Adding the flag back to an empty field returns it to the state initView
                        // left it in.
                        mViewBinding.oldPassword.inputType =
                            inputType or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    }
                }
            }
        })
        mViewBinding.newPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Mirrors the old-password watcher for the new-password field.
            override fun afterTextChanged(s: Editable) {
                checkButtonStatus()
                if (mViewBinding.newPassword.text.isNotEmpty()) {
                    val inputType: Int = mViewBinding.newPassword.inputType
                    if (inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE != 0) {
                        mViewBinding.newPassword.inputType =
                            inputType xor InputType.TYPE_TEXT_FLAG_MULTI_LINE
                        mViewBinding.newPassword.setSelection(mViewBinding.newPassword.text.length)
                    }
                } else {
                    val inputType: Int = mViewBinding.newPassword.inputType
                    if (inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE == 0) {
                        mViewBinding.newPassword.inputType =
                            inputType or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    }
                }
            }
        })
    }
    /**
     * Eye state for the old-password (flag) and new-password (flag1) fields: true means the next
     * tap masks the field, false means it reveals it.
     */
    var flag = true
    var flag1 = true
    /**
     * Null by default. Once set, it replaces popToStack both after a successful change and on a
     * back-arrow tap.
     */
    private var mBackListener: (()->Unit)? = null

    fun setBackListener(listener: () -> Unit) {
        mBackListener = listener
    }

    /**
     * Both fields must be non-blank after trimming. For example, old "abc" with new "   " leaves
     * save disabled at 0.3 alpha.
     */
    fun checkButtonStatus() {
        if (!TextUtils.isEmpty(mViewBinding.oldPassword.text.trim().toString()) &&
            !TextUtils.isEmpty(mViewBinding.newPassword.text.trim().toString())
        ){
            mViewBinding.save!!.alpha = 1.0f
            mViewBinding.save!!.isEnabled = true
        } else {
            mViewBinding.save!!.alpha = 0.3f
            mViewBinding.save!!.isEnabled = false
        }
    }

    override fun initView() {
        // Both fields start with the multi-line flag, which the text watchers clear once text is
        // entered.
        mViewBinding.newPassword!!.inputType =
            mViewBinding.newPassword!!.inputType or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        mViewBinding.newPassword!!.typeface = Typeface.DEFAULT
        mViewBinding.oldPassword!!.inputType =
            mViewBinding.oldPassword!!.inputType or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        mViewBinding.oldPassword!!.typeface = Typeface.DEFAULT
        mViewBinding.titleBar.setTitle(StringUtils.getString(R.string.password_change))
        // The back arrow follows the same listener-or-popToStack rule as the success collector.
        mViewBinding.titleBar.setBackImageListener {
            if (mBackListener == null) {
                popToStack()
            } else {
                mBackListener?.invoke()
            }
        }
    }
    /**
     * Returns 0. The screen's views come from tempViewBinding, not from a layout id.
     */
    override fun getLayoutId(): Int = tempLayoutId

    /**
     * Returns the same lazily inflated instance on every call, which mViewBinding casts to
     * FragmentChangePasswordBinding.
     */
    override fun getViewBinding(): ViewBinding = tempViewBinding



}
