/*
 * Lets the user edit their nickname. initView fills the field from LoginModel.userInfo, keeps the
 * save button enabled only while the trimmed text is non-empty, and on click either sends the
 * trimmed name to LoginViewModel.editUserInfo or shows a toast. initData listens to the view
 * model: error events become toasts, and a userInfoLiveData emission counts as success. On success
 * it shows a message, hides the keyboard and closes the screen, either through the listener from
 * setBackListener or, if none was set, through popToStack.
 */
package com.draremex.porsche_project.fragment

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentModifyNameBinding
import com.draremex.porsche_project.viewmodel.LoginViewModel
import com.talmedex.LoginModel
import com.talmedex.flow.mainCollect
import com.talmedex.utils.BaseCenter
import com.talmedex.ysnetwork.entity.UserInfo

/**
 * AROUTE_KEY is the path this fragment is registered under in ARouter.
 */
@Route(path = ModifyNameFragment.AROUTE_KEY)
class ModifyNameFragment : DiagBaseFragment() {

    companion object {
        private val TAG by lazy { ModifyNameFragment::class.java.simpleName }
        const val AROUTE_KEY = "/app/main/ModifyNameFragment"
    }

    /**
     * When set, this replaces popToStack both after a successful save and on the title bar back
     * button.
     */
    private var mBackListener: (() -> Unit)? = null
    /**
     * With a layout id of 0, the screen is built from tempViewBinding, not from a layout resource.
     */
    val tempLayoutId: Int by lazy { 0 }
    val tempViewBinding: ViewBinding by lazy {
        FragmentModifyNameBinding.inflate(layoutInflater)
    }
    /**
     * The cast holds because getViewBinding always returns the FragmentModifyNameBinding inflated
     * in tempViewBinding.
     */
    private val mViewBinding by lazy {
        getViewBinding() as FragmentModifyNameBinding
    }
    private val mViewModel by lazy { ViewModelProvider(this)[LoginViewModel::class.java] }

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    override fun initData() {
        // Both handlers are tied to this fragment's lifecycleScope.
        lifecycleScope.let { ls ->
            mViewModel.requestErrorEvent.mainCollect(ls) {
                ToastUtils.showShort(it)
            }
            // The emitted UserInfo is ignored; the emission only signals that the edit succeeded.
            mViewModel.userInfoLiveData.mainCollect(ls) { _: UserInfo ->
                ToastUtils.showLong(StringUtils.getString(R.string.modify_success))
                activity?.let { fa ->
                    KeyboardUtils.hideSoftInput(fa)
                }

                if (null == mBackListener) {
                    popToStack()
                } else {
                    mBackListener?.invoke()
                }
            }
        }
    }

    override fun initView() {
        /**头部标题栏*/
        mViewBinding.titleBar.apply {
            setTitle(StringUtils.getString(R.string.nick_name))

            setBackImageListener {
                KeyboardUtils.hideSoftInput(it)
                if (null == mBackListener) {
                    popToStack()
                } else {
                    mBackListener?.invoke()
                }
            }
        }

        /**昵称信息设置*/
        mViewBinding.etName.setText(LoginModel.userInfo?.nickname)
        // The listener is added after setText, so the prefilled nickname does not run it, and the
        // button keeps its layout state until the first edit.
        mViewBinding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Whitespace-only input such as "   " trims to empty, so it dims and disables the
                // button.
                if (TextUtils.isEmpty(s.toString().trim()) || TextUtils.isEmpty(mViewBinding.etName.text.toString().trim())) {
                    mViewBinding.btnContinue.alpha = 0.4f
                    mViewBinding.btnContinue.isEnabled = false
                } else {
                    mViewBinding.btnContinue.alpha = 1f
                    mViewBinding.btnContinue.isEnabled = true
                }
            }
        })
        /**点击保存*/
        mViewBinding.btnContinue.onClick {
            val usernameTrim = mViewBinding.etName.text.toString().trim()
            // The order of checks matters: the length toast shows only for names that fail
            // isValidNickname. A 13-character name gets the 12-character message, while a shorter
            // invalid name gets the allowed-characters message.
            when {
                BaseCenter.isValidNickname(usernameTrim) -> mViewModel.editUserInfo(nickname = usernameTrim.trim())
                usernameTrim.length > 12 -> {
                    ToastUtils.showShort(StringUtils.getString(R.string.nickname_length_12))
                }
                else -> {
                    ToastUtils.showShort(StringUtils.getString(R.string.input_letters_numbers_underscores))
                }
            }
        }
    }

    /**
     * Call this before the user can save or go back, because the listener is read only at those
     * moments.
     */
    fun setBackListener(listener: () -> Unit) {
        mBackListener = listener
    }
}
