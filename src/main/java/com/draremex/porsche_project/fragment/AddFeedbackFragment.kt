/*
 * Runs a feedback form where the user enters an email and message text and attaches up to nine
 * picked media items, then submits them through MainViewModel. Picks from the PictureSelector
 * gallery go through analyticalSelectResults, which fills in missing dimensions and refreshes the
 * grid adapter, while selectMedia keeps the list to upload. Pressing continue validates content
 * and email; with no media it calls feedback directly, otherwise it asks CosViewModel for a
 * temporary upload token. The token collector uploads each item, gathers the returned URLs in
 * responseSelectorMedia and calls feedback once every item has one; feedbackLiveData then closes
 * the loading dialog and leaves the screen on success.
 */
package com.draremex.porsche_project.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentAddFeedbackBinding
import com.draremex.porsche_project.fragment.photoSelector.GlideImageEngine
import com.draremex.porsche_project.fragment.photoSelector.PsGridImageAdapter
import com.draremex.porsche_project.ui.dialog.DialogUtils
import com.draremex.porsche_project.viewmodel.CosViewModel
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.MediaUtils
import com.talmedex.LoginModel
import com.talmedex.ext.horizontal
import com.talmedex.flow.mainCollect
import com.talmedex.upload.CosServiceManager
import com.talmedex.upload.UpdateManager
import com.talmedex.utils.BaseCenter
import java.util.ArrayList
import kotlin.jvm.Volatile

class AddFeedbackFragment : DiagBaseFragment() {

    companion object{
        const val AROUTE_KEY="/app/main/AddFeedbackFragment"
        private val TAG by lazy { AddFeedbackFragment::class.java.simpleName }
    }

    /**
     * Optional replacement for leaving the screen; while null, both the back arrow and a
     * successful submission fall back to popToStack.
     */
    private var mBackListener: (() -> Unit)? = null


    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    val tempLayoutId by lazy { 0 }
    /**
     * Inflated once on first access; getViewBinding and mViewBinding both hand out this same
     * instance.
     */
    val tempViewBinding: ViewBinding by lazy { FragmentAddFeedbackBinding.inflate(layoutInflater) }
    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    /**
     * The cast holds because getViewBinding always returns tempViewBinding, which is a
     * FragmentAddFeedbackBinding.
     */
    private val mViewBinding by lazy { getViewBinding() as FragmentAddFeedbackBinding }
    /**
     * ViewModelProvider(this) scopes this view model, like cosViewModel below, to this fragment
     * rather than the activity.
     */
    private val mViewModel: MainViewModel by lazy {
        ViewModelProvider(this)[MainViewModel::class.java]
    }

    private val cosViewModel: CosViewModel by lazy {
        ViewModelProvider(this)[CosViewModel::class.java]
    }




    /**
     * Starting list handed to PsGridImageAdapter when initPhotoVedio builds the grid.
     */
    private val localMedias = ArrayList<LocalMedia>()
    lateinit var gridImageAdapter : PsGridImageAdapter

    /**
     * Media queued for upload: replaced by each picker result and rebuilt from the adapter data
     * after a preview delete. When it is empty, continue submits without requesting an upload
     * token.
     */
    private var selectMedia: ArrayList<LocalMedia>? = arrayListOf<LocalMedia>()

    /**
     * URLs returned by successful uploads; cleared on each continue press and again when a token
     * arrives, then joined by feedback.
     */
    @Volatile
    private var responseSelectorMedia = arrayListOf<String>()

    @SuppressLint("NotifyDataSetChanged")
    fun analyticalSelectResults(result: ArrayList<LocalMedia>?) {
        if (result != null) {
            for (media in result) {
                if (media?.width == 0 || media?.height == 0) {
                    if (PictureMimeType.isHasImage(media.mimeType)) {
                        val imageExtraInfo = MediaUtils.getImageSize(context, media.path)
                        media.width = imageExtraInfo.width
                        media.height = imageExtraInfo.height
                    } else if (PictureMimeType.isHasVideo(media.mimeType)) {
                        val videoExtraInfo = MediaUtils.getVideoSize(context, media.path)
                        media.width = videoExtraInfo.width
                        media.height = videoExtraInfo.height
                    }
                }
            }
        }
        // Adapter changes and notifications are posted to the main thread, where RecyclerView
        // expects them.
        ThreadUtils.runOnUiThread {
            if (result != null) {
                val selectResultCount = result.size
                val selectMaxSize: Int = gridImageAdapter.selectMax
            }
            gridImageAdapter.data.size
            gridImageAdapter.notifyDataSetChanged()
            // Clearing before addAll makes the grid mirror the picker result instead of appending
            // to it, so picking again does not duplicate earlier items.
            gridImageAdapter.data.clear()
            result?.let {
                gridImageAdapter.data.addAll(it)
                gridImageAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Dereferences gridImageAdapter, so it must run after initPhotoVedio assigns it; calling it
     * earlier throws UninitializedPropertyAccessException on the lateinit field.
     */
    private fun initImageAdapter() {
        gridImageAdapter.setOnItemClickListener(object :
            PsGridImageAdapter.PsGridClickListener {
            @SuppressLint("RestrictedApi")
            override fun onItemClick(v: View?, position: Int) {
                // 预览图片、视频、音频
                PictureSelector.create(context)
                    .openPreview()
                    .setImageEngine(GlideImageEngine.getInstance())
                    .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                        override fun onPreviewDelete(position: Int) {
                            gridImageAdapter.remove(position)
                            gridImageAdapter.notifyItemRemoved(position)
                            // When a delete drops the count from the maximum of 9 to 8, an extra
                            // insertion is reported at index data.size (8 here) on top of the
                            // removal.
                            if (gridImageAdapter.data.size == gridImageAdapter.selectMax - 1) {
                                gridImageAdapter.notifyItemInserted(gridImageAdapter.data.size)
                            }
                            // Copies the remaining grid items so the next upload matches what is
                            // shown.
                            selectMedia = ArrayList(gridImageAdapter.data)
                        }

                        override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
                            return false
                        }
                    })
                    .startActivityPreview(position, true, gridImageAdapter.data)
            }

            @SuppressLint("RestrictedApi")
            override fun openPicture() {
                // Gallery of images only, multiple selection up to 9 items, files up to 20 × 1024
                // × 1024 = 20,971,520 bytes, opened with the current grid items as the already
                // selected data.
                PictureSelector.create(context)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideImageEngine.getInstance())
                    .setSelectionMode(SelectModeConfig.MULTIPLE) // 单选or多选
                    .isWithSelectVideoImage(true) // 图片和视频是否可以同选
                    .setMaxSelectNum(9)
                    .setLanguage(2) // 设置语言
                    .setSelectMaxFileSize(20 * 1024 * 1024L)
                    .setSelectedData(gridImageAdapter.data)
                    .forResult(object :
                        OnResultCallbackListener<LocalMedia> {
                        // The same result list both refreshes the grid and becomes the upload
                        // list; onCancel below changes neither.
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            analyticalSelectResults(
                                result
                            )
                            selectMedia=result
                        }

                        override fun onCancel() {
                        }
                    })
            }
        })
    }
    /**
     * Turns off change animations, then builds the adapter with a maximum of 9 to match the picker
     * limit, lays it out horizontally and attaches the click handlers.
     */
    private fun initPhotoVedio() {
        (mViewBinding.recyclerPhoto.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations =
            false
        gridImageAdapter = PsGridImageAdapter(context, localMedias)
        gridImageAdapter.setSelectMax(9)
        mViewBinding.recyclerPhoto.horizontal().setAdapter(gridImageAdapter)
        initImageAdapter()
    }


    /**
     * Joins the URLs with '|', e.g. [a, b, c] gives "a|b|c" and an empty list gives "". The order
     * is the order in which upload onSuccess callbacks arrived.
     */
    fun feedback(){
        val result = StringBuilder("")
        for (i in responseSelectorMedia.indices) {
            if (i == responseSelectorMedia.size - 1) {
                result.append(responseSelectorMedia[i])
            } else {
                result.append(responseSelectorMedia[i])
                result.append("|")
            }
        }
        mViewModel.feedback(mViewBinding.email.text.toString().trim(),mViewBinding.content.text.toString().trim(),result.toString())
    }

    override fun initView() {

        mViewBinding.titleBar.setTitle(StringUtils.getString(R.string.feedback))
        mViewBinding.titleBar.setBackImageListener {
            if (mBackListener == null) {
                popToStack()
            } else {
                mBackListener?.invoke()
            }
        }
        // Prefills the email from the logged-in user, or leaves the field empty when there is
        // none.
        mViewBinding.email.setText(LoginModel.userInfo?.email?:"")
        initPhotoVedio()

    }

    override fun initData() {
        // Every emission dismisses the loading dialog; only true shows the success toast and
        // navigates back, so false leaves the form open for another try.
        mainCollect(mViewModel.feedbackLiveData, lifecycleScope) {
           DialogUtils.dismissLoading()
            if (it) {
                ToastUtils.showShort(StringUtils.getString(R.string.feedback_success))
                if (mBackListener == null) {
                    popToStack()
                } else {
                    mBackListener?.invoke()
                }
            }
        }
        mViewBinding.continues.onClick {

            // Stale URLs from an earlier attempt are dropped before validation.
            responseSelectorMedia.clear()
            if (mViewBinding.content.text.toString().trim().isEmpty())
            {
                ToastUtils.showLong(StringUtils.getString(R.string.Please_enter_your_opinions_and_suggestions))
                return@onClick
            }
            val email=mViewBinding.email.text.toString().trim()
            // The email must pass BaseCenter.isEmail and be at most 40 characters after trimming.
            if (!(BaseCenter.isEmail(email)&&email.length<=40))
            {
                ToastUtils.showShort(StringUtils.getString(R.string.enter_correct_email))
                return@onClick
            }
            if (selectMedia?.isEmpty() == true){
                    feedback()
            }else cosViewModel.getUploadCosTmpToken("avatar")
        }


        mViewBinding.content.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val length: Int = s.toString().trim().length
                // Shows the trimmed length against 1000, e.g. "  hi " gives "(2/1000)"; it only
                // displays the count and does not cut the text.
                mViewBinding.numCount.text = "($length" + "/" + 1000 + ")"
            }

        })
        // Each token shows the loading dialog (skipped when the fragment has no activity), clears
        // the URL list and starts one upload per selected item with that token.
        mainCollect(cosViewModel.uploadCosTmpTokenLiveData, lifecycleScope) {
            activity?.supportFragmentManager?.let { it1 -> DialogUtils.showLoading(it1) }
            responseSelectorMedia.clear()
            for (i in selectMedia!!){
                UpdateManager.initUploadCosServiceManager(it,i, object :CosServiceManager.UploadCallback{
                    // A failure only dismisses the loading dialog; the URL count then never
                    // reaches the total, so that attempt sends no feedback until continue is
                    // pressed again.
                    override fun onFail() {
                        DialogUtils.dismissLoading()
                    }

                    override fun onSuccess(url: String?) {
                        responseSelectorMedia.add(url!!)
                        // feedback runs once, when the last outstanding upload succeeds and the
                        // URL count equals the number of selected items.
                        if (responseSelectorMedia.size==selectMedia!!.size){
                            feedback()
                        }
                    }
                })
            }

        }

    }


    /**
     * Replaces the default popToStack both for the back arrow and for leaving after a successful
     * submission.
     */
    fun setBackListener(listener: () -> Unit) {
        mBackListener = listener
    }


}
