/*
 * Lets the user choose an avatar and a nickname, then saves both to the user profile. Tapping the
 * photo opens a gallery picker with cropping; the first picked image is kept in selectImage, and
 * an upload token is requested. When the token arrives, the cropped file is uploaded, and on
 * success its URL is kept in urls. The continue button checks the nickname and sends it to
 * editUserInfo together with urls. Once user info is emitted, the back stack is cleared and
 * MainFragment is shown.
 */
package com.draremex.porsche_project.fragment

import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentNicknameAvatarBinding
import com.draremex.porsche_project.fragment.photoSelector.GlideImageEngine
import com.draremex.porsche_project.ui.dialog.DialogUtils
import com.draremex.porsche_project.viewmodel.CosViewModel
import com.draremex.porsche_project.viewmodel.LoginViewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.yalantis.ucrop.UCrop
import com.talmedex.Constants
import com.talmedex.LoginModel
import com.talmedex.flow.mainCollect
import com.talmedex.glide.loadImageNoFade
import com.talmedex.upload.CosServiceManager
import com.talmedex.upload.UpdateManager
import com.talmedex.utils.BaseCenter

@Route(path = NicknameAvatarFragment.AROUTE_KEY)
class NicknameAvatarFragment :
    DiagBaseFragment() {
    companion object {
        const val AROUTE_KEY = "/app/main/NicknameAvatarFragment"

        private val TAG by lazy {
            NicknameAvatarFragment::class.java.simpleName
        }
    }

    /**
     * A layout id of 0 leaves the view to the binding returned by getViewBinding.
     */
    val tempLayoutId: Int by lazy {
        0
    }

    override fun getLayoutId(): Int = tempLayoutId

    val tempViewBinding: ViewBinding by lazy {
        FragmentNicknameAvatarBinding.inflate(layoutInflater)
    }

    override fun getViewBinding(): ViewBinding = tempViewBinding

    /**
     * Casts the base class's binding, which is the instance built by tempViewBinding.
     */
    internal val mViewBinding: FragmentNicknameAvatarBinding by lazy {
        viewBinding as FragmentNicknameAvatarBinding
    }

    private val mViewModel: LoginViewModel by lazy {
        ViewModelProvider(this)[LoginViewModel::class.java]
    }

    /**
     * Remote avatar URL passed to editUserInfo; it stays empty until an upload succeeds and is
     * emptied again when an upload fails.
     */
    internal var urls = ""

    private val cosViewModel: CosViewModel by lazy {
        ViewModelProvider(this)[CosViewModel::class.java]
    }

    /**
     * Set in the picker's delayed callback just before the token request, so the token collector
     * reads the image chosen last.
     */
    internal var selectImage: LocalMedia? = null

    override fun initData() {

        mViewBinding.photo.onClick {
            doChangeAvatar()
        }
        mViewBinding.iconAvatar.loadImageNoFade(LoginModel.userInfo?.headimgurl ?: "", R.drawable.img_avatar_logo)

        // Every emission navigates, whatever its value, so any successful editUserInfo result
        // moves the user to MainFragment.
        mainCollect(mViewModel.userInfoLiveData, lifecycleScope) { b ->
            popAllStack()
            pushToStack(R.id.root_layout, MainFragment())
        }
        mainCollect(cosViewModel.uploadCosTmpTokenLiveData, lifecycleScope) { b ->
           b?.let {
               // Upload the cropped image rather than the original one
               selectImage?.realPath = selectImage?.cutPath
               selectImage?.let {
                   // The upload only starts once both a token and a selected image exist.
                   UpdateManager.initUploadCosServiceManager(b, it, object: CosServiceManager.UploadCallback {
                       override fun onSuccess(url: String?) {
                           // The UI work is posted to the main thread, so the dialog and image
                           // view are updated there.
                           ThreadUtils.runOnUiThread {
                               DialogUtils.dismissLoading()
                               url?.let {
                                   urls = it
                                   // Shows the local cropped file instead of loading the remote
                                   // URL again.
                                   mViewBinding.iconAvatar.setImageURI(Uri.parse(selectImage?.cutPath))
                               }
                           }

                       }

                       override fun onFail() {
                           DialogUtils.dismissLoading()
                           urls = ""
                       }
                   })
               }

           }
        }
        mainCollect(mViewModel.requestErrorEvent, lifecycleScope) { s ->
            s?.let {
                ToastUtils.showShort(it)
            }
        }


        mViewBinding.continuesContainer.onClick {
            // The checks run in order: a valid nickname is saved, otherwise a trimmed length over
            // 12 gives the length message, and anything else gives the character-rule message. For
            // example, a 13-character name that fails the check gets the length message.
            val trim = mViewBinding.nickname.text.toString().trim().toString()
            if (BaseCenter.isValidNickname(trim)) {
                mViewModel.editUserInfo(urls, mViewBinding.nickname.text.toString().trim().toString())
            }else if (trim.length > 12) {
                ToastUtils.showShort(StringUtils.getString(R.string.nickname_length_12));
            }else {
                ToastUtils.showShort(StringUtils.getString(R.string.input_letters_numbers_underscores));
            }
        }
    }

    private fun doChangeAvatar() {
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance())
                .setCropEngine { fragment, sourceUri, destinationUri, dataSource, requestCode ->
                    val uCrop = UCrop.of(sourceUri, destinationUri, dataSource)
                    // Cropping starts only while the fragment is attached to an activity.
                    val activity = fragment.activity
                    if (activity != null) {
                        uCrop.start(activity, fragment, requestCode)
                    }
                }
                .setSelectionMode(2)
                .isWithSelectVideoImage(false)
                .setSelectMaxFileSize(1024L * 1024 * 20)
                .setLanguage(2)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onCancel() {
                        ToastUtils.showShort("nickName and photo can't empty")
                    }
                    override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                        result?.let {
                            // An empty result is ignored, so no loading dialog appears and no
                            // token is requested.
                            if (it.isEmpty()) {
                                return
                            }
                            // The 200 ms delay is posted on the fragment's view, so nothing runs
                            // if the view is already gone.
                            this@NicknameAvatarFragment.view?.postDelayed({
                                activity?.supportFragmentManager?.let {
                                    DialogUtils.showLoading(it)
                                }
                                // Only the first picked item is used.
                                selectImage = result[0]
                                cosViewModel.getUploadCosTmpToken("avatar")

                            }, 200)
                        }
                    }
                })
    }
    override fun initView() {

        // Sets a global flag in Constants when the view is initialised.
        Constants.isNeedAutoJumpToOBDTool = true
    }
}
