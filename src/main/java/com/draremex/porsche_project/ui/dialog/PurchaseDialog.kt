/*
 * Shows a bottom-anchored purchase dialog with a function's name and price, taken from the
 * FuncBean passed to setData before showing, and the user's coin balance from LoginModel. On
 * binding it registers with EventBus and requests user details through LoginViewModel. Each
 * EventbusRefreshUserInfo event redraws the balance. The purchase button calls the caller's
 * listener and then dismisses.
 */
package com.draremex.porsche_project.ui.dialog

import android.view.Gravity
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.base.jetpackmvvm.ext.view.onClick
import com.draremex.porsche_project.R
import com.draremex.porsche_project.viewmodel.LoginViewModel
import com.talmedex.LoginModel
import com.talmedex.base.BaseDialog
import com.talmedex.eventBus.EventbusRefreshUserInfo
import com.talmedex.widget.ViewHolder
import com.talmedex.ysnetwork.entity.func.FuncBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PurchaseDialog : BaseDialog() {

    private lateinit var mTitle: TextView
    private lateinit var mFuncName: TextView
    private lateinit var mCoinsValues: TextView
    private lateinit var mUserCoinsValues: TextView
    private lateinit var mPurchaseBtn: TextView

    private var mFuncBean: FuncBean? = null

    private var mOnClickBackListener: ((BaseDialog) -> Unit?)? = null

    /**
     * Created lazily and scoped to this dialog, so the first use happens only after the dialog is
     * attached.
     */
    private val mLoginViewModel: LoginViewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        // EventBus throws if the same subscriber registers twice, so the check guards against
        // convertView running again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        gravity = (Gravity.BOTTOM)
        mTitle = holder.findView(R.id.tv_title)
        mFuncName = holder.findView(R.id.func_name)
        mCoinsValues = holder.findView(R.id.coins_values)
        mUserCoinsValues = holder.findView(R.id.user_coins_values)
        mPurchaseBtn = holder.findView(R.id.purchase_btn)
        // With a null bean, the name and price keep their layout defaults.
        mFuncBean?.run {
            mFuncName.text = nameEn
            mCoinsValues.text = "$price"
        }

        // A string template renders a null user or integral as the text "null".
        mUserCoinsValues.text = "${LoginModel.userInfo?.integral}"

        mPurchaseBtn.onClick {
            // The listener runs before dismiss, while the dialog is still showing.
            mOnClickBackListener?.invoke(this@PurchaseDialog)
            dismiss()
        }
        mLoginViewModel.getUserDetail()
    }

    override fun intLayoutId(): Int = R.layout.dialog_purchase

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here matches the registration in convertView and stops events from
        // reaching a destroyed dialog.
        EventBus.getDefault().unregister(this)
    }

    fun setData(bean: FuncBean?): PurchaseDialog {
        mFuncBean = bean
        return this
    }

    fun setOnClickBackListener(listener: ((v: BaseDialog) -> Unit)?): PurchaseDialog {
        mOnClickBackListener = listener
        return this
    }

    /**
     * Registration happens only after the lateinit views are assigned, so this handler always
     * finds them set, and MAIN delivery keeps the view update on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusRefreshUserInfo) {
        mUserCoinsValues.text = "${LoginModel.userInfo?.integral}"
    }
}
