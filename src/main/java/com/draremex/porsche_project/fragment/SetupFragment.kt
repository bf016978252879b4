/*
 * Settings screen that shows the signed-in user's avatar, nickname and email and offers password
 * change, logout and account deletion. initView wires the clicks and registers for EventBus
 * events, initData subscribes to the view model flows and requests user details, and onResume and
 * refresh events repaint the rows from LoginModel. An avatar change runs in order: the picker or
 * camera crops an image into selectImage, a temporary COS token is requested, and the token's
 * arrival uploads the image and saves the returned URL. Navigation either pushes child fragments
 * into root_layout or, once a click listener is set, hands off with codes 1 back, 2 nickname, 3
 * password, 4 email.
 */
package com.draremex.porsche_project.fragment

import android.net.Uri
import android.view.Gravity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentSetupBinding
import com.draremex.porsche_project.fragment.photoSelector.GlideImageEngine
import com.draremex.porsche_project.ui.dialog.AvatarActionDialog
import com.draremex.porsche_project.ui.dialog.DeleteAccountDialogFenvelio
import com.draremex.porsche_project.ui.dialog.DialogUtils
import com.draremex.porsche_project.viewmodel.CosViewModel
import com.draremex.porsche_project.viewmodel.LoginViewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.language.LanguageConfig
import com.yalantis.ucrop.UCrop
import com.talmedex.LoginModel
import com.talmedex.dialog.CommonDialog
import com.talmedex.eventBus.EventbusExitDiag
import com.talmedex.eventBus.EventbusLogOut
import com.talmedex.eventBus.EventbusRefreshUserInfo
import com.talmedex.flow.mainCollect
import com.talmedex.upload.CosServiceManager
import com.talmedex.upload.UpdateManager
import com.talmedex.ysstorage.DSUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = SetupFragment.AROUTE_KEY)
class SetupFragment : DiagBaseFragment() {

    companion object {
        const val AROUTE_KEY = "/app/main/SetupFragment"
        private val TAG by lazy { SetupFragment::class.java.simpleName }
    }
    /**
     * Inflated lazily with the fragment's layoutInflater, so the same binding instance is returned
     * by every getViewBinding call.
     */
    val tempViewBinding: ViewBinding by lazy { FragmentSetupBinding.inflate(layoutInflater) }
    val tempLayoutId: Int by lazy { 0 }
    /**
     * Casts that same shared binding instance back to its concrete type for typed access to the
     * rows.
     */
    private val mViewBinding: FragmentSetupBinding by lazy { getViewBinding() as FragmentSetupBinding }

    /**
     * ViewModelProvider(this) scopes both view models to this fragment, so they live as long as
     * the fragment does.
     */
    private val mViewModel: LoginViewModel by lazy {
        ViewModelProvider(this)[LoginViewModel::class.java]
    }
    private val cosViewModel: CosViewModel by lazy {
        ViewModelProvider(this)[CosViewModel::class.java]
    }

    /**
     * While null, row clicks push fragments onto the stack; once set through setClickListener,
     * clicks pass a code to it instead.
     */
    private var mClickListener: ((type: Int) -> Unit)? = null

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    override fun initData() {
        refreshData()
        mViewBinding.itemPassword.setItemContent(StringUtils.getString(R.string.app_modify))

        // Account deletion succeeded, so the user is told and the local login state is cleared
        // exactly as on logout.
        mainCollect(mViewModel.deleteAccountLiveData, lifecycleScope) {
            ToastUtils.showLong(StringUtils.getString(R.string.delete_account_success))
            jumpToLogin()
        }
        // Errors close the loading dialog opened during the avatar flow and show the message.
        mainCollect(mViewModel.requestErrorEvent, lifecycleScope) {
            DialogUtils.dismissLoading()
            ToastUtils.showShort(it)
        }
        mainCollect(cosViewModel.requestErrorEvent, lifecycleScope) {
            DialogUtils.dismissLoading()
            ToastUtils.showShort(it)
        }
        // The token only arrives after a picker callback has set selectImage; if selectImage is
        // null, nothing is uploaded.
        mainCollect(cosViewModel.uploadCosTmpTokenLiveData, lifecycleScope) {
            selectImage?.let { it1 ->
                it1.realPath = selectImage?.cutPath

                UpdateManager.initUploadCosServiceManager(it, it1, object : CosServiceManager.UploadCallback {
                    override fun onSuccess(url: String?) {
                        // A non-null URL is shown in the avatar row at once and saved to the
                        // profile through editUserInfo; a null URL does neither.
                        url?.let { mViewBinding.itemHead.setItemRightImage(url) }

                        url?.let { mViewModel.editUserInfo(it) }
                    }

                    override fun onFail() {
                        DialogUtils.dismissLoading()
                    }
                })
            }
        }
    }

    override fun initView() {
        // EventBus throws if a subscriber registers twice, so any earlier registration is removed
        // first.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
        EventBus.getDefault().register(this)
        mViewBinding.itemNickname.itemDesc.setTextColor(ColorUtils.getColor(R.color.color_777777))
        mViewBinding.titleBar.setTitle(StringUtils.getString(R.string.set_up))

        // Email is filled from the cached user info before any server refresh.
        LoginModel.userInfo?.email?.let { mViewBinding.itemEmail.setItemContent(it) }

        mViewBinding.titleBar.setBackImageListener {
            if (mClickListener == null){
                popToStack()
            }else{
                mClickListener?.invoke(1)
            }
        }

        mViewBinding.btnLogout.onClick {

            CommonDialog()
                .setTitle(StringUtils.getString(R.string.logout))
                .setContent(StringUtils.getString(R.string.logout_content))
                .setCommonGravity(Gravity.CENTER)
                .setCommonOutCancel(false)
                .setCommonWidth(((SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) * 0.8).toInt()))
                .setTopButton(StringUtils.getString(R.string.yes)) {
                    // Clears the session first, then closes the dialog.
                    jumpToLogin()
                    it.dismiss()
                }.setBottomButton(StringUtils.getString(R.string.no)) {
                    it.dismiss()
                }
                .show(childFragmentManager)
        }

        // The top button opens the camera and the bottom button opens the gallery; both feed the
        // same upload flow.
        mViewBinding.itemHead.onClick {
           AvatarActionDialog()
               .setTopButton {
                   takePhotoAvatar()
               }.setBottomButton {
                   doChangeAvatar()
               }.show(childFragmentManager)
        }

        mViewBinding.itemNickname.onClick {
            if (mClickListener == null){
                pushToStack(R.id.root_layout,ModifyNameFragment())
            }else{
                mClickListener?.invoke(2)
            }

        }
        mViewBinding.itemEmail.onClick {
            if (mClickListener == null){
                pushToStack(R.id.root_layout,ModifyEmailFragmentStep1())
            }else{
                mClickListener?.invoke(4)
            }
        }
        mViewBinding.itemPassword.onClick {
            if (mClickListener == null){
                pushToStack(R.id.root_layout,ChangePasswordFragment())
            }else{
                mClickListener?.invoke(3)
            }
        }

        mViewBinding.itemDeleteAccount.onClick {
            showDeleteAccountDialog()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView so the bus stops holding this fragment.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread; skipped when no user info is cached, which keeps the rows as
     * they are after logout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onMessageEvent(event: EventbusRefreshUserInfo) {
        if (LoginModel.userInfo != null) {
            updateUserInfo()
        }
    }

    /**
     * Repaints on every resume, for example after returning from a pushed edit fragment.
     */
    override fun onResume() {
        super.onResume()
        updateUserInfo()
    }

    private fun updateUserInfo() {
        val userInfo = LoginModel
        // With no avatar URL cached, the row falls back to the bundled logo drawable.
        userInfo.userInfo?.headimgurl?.let {
            mViewBinding.itemHead.setItemRightImage(it)
        } ?: mViewBinding.itemHead.setItemRightImage(R.drawable.img_avatar_logo)
        userInfo.userInfo?.nickname?.let { mViewBinding.itemNickname.setItemContent(it) }
        userInfo.userInfo?.email?.let { mViewBinding.itemEmail.setItemContent(it) }
    }

    /**
     * Asks the view model to fetch user details; initData calls it, and it is public so callers
     * can refresh again.
     */
    fun refreshData() {
        mViewModel.getUserDetail()
    }

    fun setClickListener(listener: ((type: Int) -> Unit)) {
        mClickListener = listener
    }

    private fun jumpToLogin(){
        // Removes both persisted entries and clears the in-memory copies, then posts the exit
        // event at once and the logout event 200 ms later on the main handler.
        DSUtils.remove("LOGIN_BEAN_CODE")
        DSUtils.remove("USER_INFO_CODE")
        LoginModel.updateLoginBean(null)
        LoginModel.updateUserInfo(null)
        EventBus.getDefault().post(EventbusExitDiag())
        ThreadUtils.getMainHandler().postDelayed({
            EventBus.getDefault().post(EventbusLogOut())
        },200)
    }

    private fun doChangeAvatar() {
        // Gallery flow: a single image only, routed through UCrop before the result callback runs.
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideImageEngine.getInstance())
            .setSelectionMode(SelectModeConfig.SINGLE)//单选 多选
            .setCropEngine { fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>, requestCode: Int ->
                val uCrop = UCrop.of(srcUri, destinationUri, dataSource)
                // Cropping starts only while the fragment is attached to an activity.
                fragment.activity?.let {
                    uCrop.start(it, fragment, requestCode)
                }
            }
            .isWithSelectVideoImage(false)//是否支持图片/视频同选
            .setSelectMaxFileSize(20971520)
            .setLanguage(LanguageConfig.ENGLISH)
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(fileList: ArrayList<LocalMedia?>?) {
                    fileList?.let {
                        if (fileList.isNotEmpty()) {
                            // Runs 200 ms later through the fragment's view; if the view is gone,
                            // the upload never starts.
                            view?.postDelayed({
                                activity?.let {
                                    DialogUtils.showLoading(it.supportFragmentManager)
                                }

                                // Only the first item is used, matching single selection.
                                selectImage = fileList[0]

                                // This type string is passed to the token request to ask for an
                                // avatar upload.
                                val type = "avatar"

                                cosViewModel.getUploadCosTmpToken(type)
                            }, 200)
                        }
                    }
                }

                // Cancelling shows no loading dialog and leaves selectImage unchanged.
                override fun onCancel() {
                }


            })
    }


    /**
     * Shared between the picker callbacks, which write it, and the token collector, which reads
     * it; the latest selection wins.
     */
    private var selectImage: LocalMedia? = null

    /**
     * Camera variant of doChangeAvatar with the same crop engine, size limit and result handling.
     */
    private fun takePhotoAvatar() {
        PictureSelector.create(context)
            .openCamera(SelectMimeType.ofImage())
            .setCropEngine { fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>, requestCode: Int ->
                val uCrop = UCrop.of(srcUri, destinationUri, dataSource)
                fragment.activity?.let {
                    uCrop.start(it, fragment, requestCode)
                }

            }
            .setSelectMaxFileSize(20971520)
            .setLanguage(LanguageConfig.ENGLISH)
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(fileList: ArrayList<LocalMedia?>?) {
                    fileList?.let {
                        if (fileList.isNotEmpty()) {
                            view?.postDelayed({
                                activity?.let {
                                    DialogUtils.showLoading(it.supportFragmentManager)
                                }

                                selectImage = fileList[0]

                                val type = "avatar"

                                cosViewModel.getUploadCosTmpToken(type)
                            }, 200)
                        }
                    }
                }

                override fun onCancel() {
                }

            })
    }

    /**
     * Only the dialog's listener starts deletion; the result arrives through the
     * deleteAccountLiveData collector set up in initData.
     */
    private fun showDeleteAccountDialog() {
        DeleteAccountDialogFenvelio()
            .setClickListener {
                mViewModel.deleteAccount()
            }.show(activity?.supportFragmentManager)
    }

}
