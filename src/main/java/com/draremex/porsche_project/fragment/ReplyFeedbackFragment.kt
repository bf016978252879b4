/*
 * Lets the user write a text reply of up to nine images and submits it through TicketViewModel.
 * Tapping continues checks the network and input and shows a loading dialog. With no images it
 * calls feedback() straight away. Otherwise it asks CosViewModel for a temporary upload token, and
 * the token collector uploads every entry of selectMedia, collecting URLs into
 * responseSelectorMedia until the count matches. The grid adapter's data and selectMedia are kept
 * in step by the picker result and preview-delete handlers. A successful reply dismisses loading
 * and either pops the fragment or calls the back listener.
 */
package com.draremex.porsche_project.fragment

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentReplyFeedbackBinding
import com.draremex.porsche_project.fragment.photoSelector.GlideImageEngine
import com.draremex.porsche_project.fragment.photoSelector.PsGridImageAdapter
import com.draremex.porsche_project.ui.dialog.DialogUtils
import com.draremex.porsche_project.viewmodel.CosViewModel
import com.draremex.porsche_project.viewmodel.TicketViewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.MediaUtils
import com.talmedex.ext.horizontal
import com.talmedex.flow.mainCollect
import com.talmedex.upload.CosServiceManager
import com.talmedex.upload.UpdateManager
import com.talmedex.ysnetwork.entity.UserReplyParams
import org.json.JSONArray

@Route(path = ReplyFeedbackFragment.AROUTE_KEY)
class ReplyFeedbackFragment : DiagBaseFragment() {
    var unResolvedCallback: (() -> Unit)? = null
    /**
     * When set, this replaces popToStack both for the title-bar back button and after a reply
     * succeeds.
     */
    private var mBackListener: (() -> Unit)? = null
    companion object {
        const val AROUTE_KEY = "/app/main/ReplyFeedbackFragment"
        private val TAG: String by lazy {
            ReplyFeedbackFragment::class.java.simpleName
        }
    }

    /**
     * getLayoutId therefore returns 0, and the view comes from tempViewBinding through
     * getViewBinding.
     */
    val tempLayoutId: Int by lazy { 0 }

    /**
     * Inflated once on first access, so every getViewBinding call returns the same binding
     * instance.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentReplyFeedbackBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    /**
     * The cast holds only if the base class's viewBinding is the FragmentReplyFeedbackBinding
     * supplied by getViewBinding.
     */
    private val mViewBinding: FragmentReplyFeedbackBinding by lazy {
        viewBinding as FragmentReplyFeedbackBinding
    }

    /**
     * ViewModelProvider(this) scopes both view models to this fragment, not to the host activity.
     */
    private val mViewModel: TicketViewModel by lazy {
        ViewModelProvider(this).get(TicketViewModel::class.java)
    }

    private val cosViewModel: CosViewModel by lazy {
        ViewModelProvider(this).get(CosViewModel::class.java)
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    override fun initView() {
        // Bundle.getInt yields 0 for a missing key, so id is null only when there is no arguments
        // bundle at all.
        id = arguments?.getInt("key_id")
        eventId = arguments?.getInt("key_event_id")
        mViewBinding.titleBar.setTitle(StringUtils.getString(R.string.reply))
        mViewBinding.titleBar.setBackImageListener {
            activity?.let { KeyboardUtils.hideSoftInput(it) }
            // The keyboard is hidden before leaving, so it does not stay open over the previous
            // screen.
            if (mBackListener == null) popToStack() else mBackListener?.invoke()
        }

        mViewBinding.historyContainer.onClick {
            activity?.let { KeyboardUtils.hideSoftInput(it) }
        }
        initPhotoVedio()
    }

    var id: Int? = null
    var eventId: Int? = null

    fun setBackListener(listener: () -> Unit) {
        this.mBackListener = listener
    }

    var continuesCallback: (() -> Unit)? = null

    override fun initData() {
        // Emits after userReply succeeds; the loading dialog shown on the continues tap is closed
        // here.
        mainCollect(mViewModel.userReplyLiveData, lifecycleScope, {
            DialogUtils.dismissLoading()
            if (mBackListener == null) popToStack() else mBackListener?.invoke()
        })
        // On error the fragment stays open with its text and images, so the user can tap continues
        // again.
        mainCollect(mViewModel.requestErrorEvent, lifecycleScope, {
            DialogUtils.dismissLoading()
            ToastUtils.showLong(it)
        })

        mViewBinding.continues.onClick {
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(StringUtils.getString(R.string.check_network_status))
                return@onClick
            }
            // URLs from an earlier attempt are discarded so the size check in onSuccess starts
            // from zero.
            responseSelectorMedia.clear()
            // Text alone, images alone or both are accepted; whitespace-only text counts as empty.
            if (mViewBinding.content.text.trim().toString().isEmpty() && selectMedia?.isEmpty() == true) {
                ToastUtils.showLong(R.string.please_enter_your_feedback)
                return@onClick
            }
            activity?.supportFragmentManager?.let { it1 ->
                DialogUtils.showLoading(
                    it1
                )
            }
            // The "avatar" token request is answered asynchronously through
            // uploadCosTmpTokenLiveData, which drives the uploads below.
            if (selectMedia?.isEmpty() == true) {
                feedback()
            } else {
                cosViewModel.getUploadCosTmpToken("avatar")
            }
        }

        mViewBinding.content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Shows the trimmed length, e.g. "  ab " displays "(2/1000)"; this watcher only
                // displays the count and does not limit the input.
                mViewBinding.numCount.text = "(" + s.toString().trim().length + "/1000)"
            }
        })
        // Upload every selected image with the temporary token; submit once all URLs have arrived
        mainCollect(cosViewModel.uploadCosTmpTokenLiveData, lifecycleScope, { bean ->
            responseSelectorMedia.clear()
            // Each selected item starts its own upload, so URLs are appended in the order uploads
            // finish, not in selection order.
            selectMedia!!.forEach {
                UpdateManager.initUploadCosServiceManager(
                    bean,
                    it,
                    object : CosServiceManager.UploadCallback {
                        // A failure only closes the dialog; the URL count then cannot reach the
                        // selection size, so feedback() is not called for this attempt.
                        override fun onFail() {
                            DialogUtils.dismissLoading()
                        }

                        override fun onSuccess(url: String?) {
                            responseSelectorMedia.add(url!!)
                            // With three images, only the third successful callback makes the
                            // sizes equal and submits, switching to the UI thread because the view
                            // is read.
                            if (responseSelectorMedia.size == selectMedia!!.size) {
                                ThreadUtils.runOnUiThread {
                                    feedback()
                                }
                            }
                        }
                    })
            }
        })
    }

    var eventType: Int? = null
    /**
     * Builds the reply from the current text and the uploaded URLs, then sends it; the result
     * arrives in the collectors set up in initData.
     */
    fun feedback() {
        activity?.let { KeyboardUtils.hideSoftInput(it) }
        var params = UserReplyParams()
        params.feedbackId = id
        // An unset eventType is sent as 1.
        params.eventType = eventType ?: 1
        params.msg = mViewBinding.content.text.trim().toString()
        // For a text-only reply this is an empty JSON array, since responseSelectorMedia was
        // cleared on the tap.
        params.imgs = JSONArray(responseSelectorMedia)
        params.toEventId = eventId
        mViewModel.userReply(params)

        // Invoked right after the request is issued, before any success or error is known.
        continuesCallback?.invoke()
    }

    /**
     * 相册数据相关
     */
    lateinit var gridImageAdapter: PsGridImageAdapter
    /**
     * Holds the last picker result and is replaced by it wholesale; preview deletes remove items
     * from it.
     */
    var selectMedia: ArrayList<LocalMedia>? = mutableListOf<LocalMedia>() as ArrayList<LocalMedia>
    private val localMedias: ArrayList<LocalMedia> = mutableListOf<LocalMedia>() as ArrayList<LocalMedia>

    /**
     * Written from upload callbacks and read in feedback(), hence marked volatile.
     */
    @Volatile
    var responseSelectorMedia: ArrayList<String> = mutableListOf<String>() as ArrayList<String>

    private fun initPhotoVedio() {
        (mViewBinding.recyclerPhoto.itemAnimator as SimpleItemAnimator?)?.run {
            supportsChangeAnimations = false
        }
        gridImageAdapter = PsGridImageAdapter(context, localMedias)
        // Matches setMaxSelectNum(9) in the picker, so the grid and the picker agree on the limit.
        gridImageAdapter.selectMax = 9
        mViewBinding.recyclerPhoto.horizontal().adapter = gridImageAdapter
        initImageAdapter()
    }


    private fun initImageAdapter() {
        gridImageAdapter.setOnItemClickListener(object : PsGridImageAdapter.PsGridClickListener {
            override fun openPicture() {
                // The current grid data is passed as the selected data, so the picker reopens with
                // the existing choice and returns the full new selection.
                PictureSelector.create(context)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideImageEngine.getInstance())
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .isWithSelectVideoImage(true)
                    .setMaxSelectNum(9)
                    .setLanguage(2)
                    .setSelectMaxFileSize(20971520L)
                    .setSelectedData(gridImageAdapter.data)
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            analyticalSelectResults(result)
                            // Assigned after the grid is refreshed, so the upload list and the
                            // grid hold the same items.
                            selectMedia = result
                        }

                        override fun onCancel() {
                        }
                    })
            }

            override fun onItemClick(v: View?, position: Int) {
                PictureSelector.create(context)
                    .openPreview()
                    .setImageEngine(GlideImageEngine.getInstance())
                    .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                        override fun onPreviewDelete(position: Int) {
                            // The item is looked up by position before the adapter removes it,
                            // keeping selectMedia in step with the grid.
                            gridImageAdapter.data.getOrNull(position)?.let { selectMedia?.remove(it) }
                            gridImageAdapter.remove(position)
                            gridImageAdapter.notifyItemRemoved(position)
                            // Only when the count drops from selectMax to one below it (9 to 8) is
                            // an extra item inserted just past the data.
                            if (gridImageAdapter.data.size == gridImageAdapter.selectMax - 1) {
                                gridImageAdapter.notifyItemInserted(gridImageAdapter.data.size)
                            }
                        }

                        override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
                            return false
                        }
                    })
                    .startActivityPreview(position, true, gridImageAdapter.data)
            }
        })
    }

    /**
     * 处理选择结果
     *
     * @param result 图片集合
     */
    private fun analyticalSelectResults(result: java.util.ArrayList<LocalMedia>?) {
        result?.let {
            for (media in it) {
                // Dimensions are read from the file only when the picker reported a zero width or
                // height, using the image or video reader by MIME type.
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
        // The grid data is cleared and refilled with the result on the UI thread; a null result
        // leaves the grid empty.
        ThreadUtils.runOnUiThread {
            result?.let {
                it.size
                gridImageAdapter.getSelectMax()
            }
            gridImageAdapter.data.size
            gridImageAdapter.notifyDataSetChanged()
            gridImageAdapter.data.clear()
            result?.let {
                gridImageAdapter.data.addAll(it)
                gridImageAdapter.notifyDataSetChanged()
            }
        }
    }
}
