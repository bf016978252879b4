/*
 * Shows five language rows, marks the saved language, and once the user confirms a choice,
 * switches the SDK language, saves it and works out how many bytes of language packs must be
 * fetched. initView fills languageItemList and gives each row its index as a tag.
 * clickLanguageItem later reads that tag to pick an entry from LanguageManager.LanguageArray. Size
 * queries run on a worker thread behind a loading dialog, and UI steps return to the main thread
 * through ThreadUtils. With nothing to fetch the screen leaves at once; otherwise a download
 * dialog is shown for a queued task.
 */
package com.draremex.porsche_project.fragment

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.DiagBaseFragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentLanguageBinding
import com.draremex.porsche_project.viewmodel.LanguageManager
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.draremex.porsche_project.weight.ProfileItemView
import com.draremex.porsche_project.tools.download.DownloadManager
import com.draremex.porsche_project.tools.download.DownloadMultiLanguage
import com.draremex.porsche_project.tools.download.DownloadMultiLanguagePack
import com.draremex.porsche_project.ui.dialog.LanguageDownloadDialog
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper
import com.talmedex.BrandModel
import com.talmedex.Constants
import com.talmedex.base.BaseConfig
import com.talmedex.dialog.CommonDialog
import com.talmedex.dialog.LoadingDialog
import com.talmedex.ext.onClick

import kotlin.concurrent.thread

@Route(path = LanguageFragment.AROUTE_KEY)
class LanguageFragment : DiagBaseFragment() {
    /**
     * Returns tempLayoutId, which lazily evaluates to 0.
     */
    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    /**
     * Set in initView from infoLayout1; being lateinit, reading it before initView runs throws.
     */
    private lateinit var rootLinearLayout: LinearLayout

    override fun initData() {}

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    /**
     * Inflated once on first access, then the same binding is returned by every later
     * getViewBinding call.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentLanguageBinding.inflate(layoutInflater)
    }

    /**
     * The cast holds as long as getViewBinding keeps returning tempViewBinding.
     */
    private val mViewBinding: FragmentLanguageBinding by lazy {
        getViewBinding() as FragmentLanguageBinding
    }

    val tempLayoutId: Int by lazy {
        0
    }

    override fun initView() {
        rootLinearLayout = mViewBinding.infoLayout1
        mViewBinding.titleBar.setTitle(StringUtils.getString(R.string.app_app_language))
        mViewBinding.titleBar.setBackImageListener {
            if (mClickListener == null) {
                popToStack()
            } else {
                LogTool.writeDebug(TAG, "CLICK_BACK")
                mClickListener?.invoke(CLICK_BACK)
            }
        }
        // The list order and the tags below must follow the order of
        // LanguageManager.LanguageArray, since a tag is used as an index into it: tag 2 selects
        // the third entry.
        languageItemList.add(mViewBinding.itemLanguageEnglish)
        languageItemList.add(mViewBinding.itemLanguageGerman)
        languageItemList.add(mViewBinding.itemLanguageFrench)
        languageItemList.add(mViewBinding.itemLanguageSpanish)
        languageItemList.add(mViewBinding.itemLanguagePortuguese)

        mViewBinding.itemLanguageEnglish.tag = 0
        mViewBinding.itemLanguageGerman.tag = 1
        mViewBinding.itemLanguageFrench.tag = 2
        mViewBinding.itemLanguageSpanish.tag = 3
        mViewBinding.itemLanguagePortuguese.tag = 4

        // Every row routes to the same handler, which tells the rows apart only by their tag.
        mViewBinding.itemLanguageEnglish.onClick(500L, this::clickLanguageItem)
        mViewBinding.itemLanguageGerman.onClick(500L, this::clickLanguageItem)
        mViewBinding.itemLanguageFrench.onClick(500L, this::clickLanguageItem)
        mViewBinding.itemLanguageSpanish.onClick(500L, this::clickLanguageItem)
        mViewBinding.itemLanguagePortuguese.onClick(500L, this::clickLanguageItem)

        // pos is -1 when the saved code matches no entry, and then no row gets the check icon.
        // Example: if the saved code equals the entry at index 1, only the German row, tagged 1,
        // gets the icon and the F6D13A color, and the others get the DDDDDD color.
        val languageCode = LanguageManager.currentSaveLanguage()
        val items = LanguageManager.LanguageArray
        val pos = items.indexOfFirst { it.code == languageCode.code }
        languageItemList.forEach {
            if (it.tag == pos) {
                it.setItemContent("", R.drawable.icon_gx_fenvelio)
                it.itemName.setTextColor(ColorUtils.getColor(R.color.color_F6D13A))
            } else {
                it.setItemContent("")
                it.itemName.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
            }
        }
    }

    companion object {
        // 为 TAG 设置延迟加载
        private val TAG by lazy {
            LanguageFragment::class.java.simpleName
        }
        const val CLICK_BACK: Int = 1
        const val CLICK_BACK_HOME: Int = 2
        const val AROUTE_KEY: String = "/app/main/Language"

    }

    private val mViewModel: MainViewModel by lazy {
        ViewModelProvider(this).get(MainViewModel::class.java)
    }

    private var languageItemList: MutableList<ProfileItemView> = ArrayList<ProfileItemView>()

    /**
     * When null, this fragment navigates by itself; when set, the owner receives CLICK_BACK or
     * CLICK_BACK_HOME and does the navigation.
     */
    private var mClickListener: ((Int) -> Unit)? = null

    /**
     * Without a listener it pops to the root and then calls LanguageManager.loadLanguage; with
     * one, it only notifies the listener, so loadLanguage is not called here.
     */
    private fun backHome() {
        if (mClickListener == null) {
            popToRootStack()
            LanguageManager.loadLanguage()
        } else {
            mClickListener?.invoke(CLICK_BACK_HOME)
        }
    }

    /**
     * Asks for confirmation first; cancel or a touch outside only dismisses the dialog. The width
     * is 80 percent of the screen width in dp, so a screen of 1000 dp gives 800.
     */
    private fun clickLanguageItem(tempView: View) {
        CommonDialog().setTitle(StringUtils.getString(R.string.app_apply_setting))
            .setHiddenContent()
            .setCommonGravity(Gravity.CENTER)
            .setCommonOutCancel(true)
            .setCommonWidth((SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) * 0.8).toInt())
            .setTopButton(StringUtils.getString(R.string.app_continue)) {
                it.dismiss()
                // Shown on the main thread before the worker starts; every exit path of the worker
                // below dismisses it.
                val loadingView = LoadingDialog()
                loadingView.setContent(StringUtils.getString(R.string.loading))
                loadingView.show(requireActivity().supportFragmentManager)
                thread {
                    Thread.sleep(500)
                    val items = LanguageManager.LanguageArray
                    // The tag was set as an Int in initView, so the cast holds for these rows.
                    val clickLanguageStruct = items[tempView.tag as Int]
                    // The SDK language switches before any size query and stays switched if a
                    // query fails, while LanguageManager.saveLanguage only runs after both queries
                    // succeed.
                    YSSDKAndroidHelper.getInstance().setLanguageType(clickLanguageStruct.code)
                    // A brand with a vehicle type must be set before this runs, or the !! throws
                    // on the worker thread.
                    val vehicleType = BrandModel.brandBean?.vehicleType!!
                    val oilVehicleType = BrandModel.brandBean?.vehicleType!!
                    val oilSize =
                        YSSDKAndroidHelper.getInstance().getDownloadSize2(vehicleType.value)
                    // A size of -1 is treated as a network failure: the loading dialog closes, a
                    // toast shows and the thread ends without saving the language.
                    if (oilSize == -1L) {
                        loadingView.dismiss()
                        ToastUtils.showLong(R.string.app_network_connection_abnormality)
                        return@thread
                    }
                    // Flavors whose name starts with "fenvelio", in any letter case, skip the
                    // second size query. They count 0 bytes for it and add only one pack below.
                    val tpmsSize = if (BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")) {
                        0L
                    } else {
                        val size = YSSDKAndroidHelper.getInstance()
                            .getDownloadSize2(Constants.YSVehicleType.T_OIL.value)
                        if (size == -1L) {
                            loadingView.dismiss()
                            ToastUtils.showLong(R.string.app_network_connection_abnormality)
                            return@thread
                        }
                        size
                    }
                    // The choice is saved here on the worker thread, before the download decision,
                    // and is saved again on the main thread when nothing needs downloading.
                    loadingView.dismiss()
                    LanguageManager.saveLanguage(clickLanguageStruct.code)
                    val mDownloadMultiLanguage = DownloadMultiLanguage()
                    mDownloadMultiLanguage.language = clickLanguageStruct.code
                    mDownloadMultiLanguage.vehicleType = oilVehicleType
                    // The total covers both packs. For example, 30_000_000 + 5_000_000 gives
                    // 35_000_000. On fenvelio flavors it equals oilSize.
                    mDownloadMultiLanguage.downloadSize = oilSize + tpmsSize
                    // The vehicle's own pack is always added, with the size returned by the first
                    // query.
                    mDownloadMultiLanguage.downloadMultiLanguagePackList.add(
                        DownloadMultiLanguagePack(
                            oilVehicleType,
                            oilSize
                        )
                    )
                    if (!BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")) {
                        mDownloadMultiLanguage.downloadMultiLanguagePackList.add(
                            DownloadMultiLanguagePack(
                                Constants.YSVehicleType.T_OIL,
                                tpmsSize
                            )
                        )
                    }
                    // A total of 0 means every queried pack reported 0 bytes; the language is then
                    // recorded as downloaded for this vehicle type and the screen leaves without
                    // showing a dialog.
                    if (mDownloadMultiLanguage.downloadSize == 0L) {
                        // 本地已经有这个车系的语言包资源
                        ThreadUtils.runOnUiThread {
                            LanguageManager.saveLanguage(clickLanguageStruct.code)
                            LanguageManager.saveDownloadLanguage(
                                clickLanguageStruct.code,
                                oilVehicleType
                            )
                            backHome()
                        }
                    } else {
                        // The dialog reads the language and size from the task that addTask
                        // returns, not from mDownloadMultiLanguage.
                        val downloadTask =
                            DownloadManager.shared
                                .addTask(mDownloadMultiLanguage) as DownloadMultiLanguage
                        ThreadUtils.runOnUiThread {
                            val dialog = LanguageDownloadDialog()
                            dialog.languageStruct =
                                LanguageManager.getLanguageStruct(
                                    downloadTask.language
                                )
                            dialog.setData(downloadTask.downloadSize)
                            // Choosing later only leaves the screen; the task stays added to
                            // DownloadManager.
                            dialog.setOnClickLaterListener {
                                ThreadUtils.runOnUiThread {
                                    backHome()
                                }
                            }
                            // Besides leaving, stores the task in
                            // DownloadManager.needStartDownloadTask.
                            dialog.setOnClickDownloadListener {
                                ThreadUtils.runOnUiThread {
                                    backHome()
                                }
                                DownloadManager.shared
                                    .needStartDownloadTask = downloadTask
                            }
                            dialog.show(requireActivity().supportFragmentManager)
                        }
                    }
                }
            }
            .setBottomButton(StringUtils.getString(R.string.cancel)) {
                it.dismiss()
            }
            .show(activity!!.supportFragmentManager)
    }

    /**
     * Once set, back and home taps go to the listener instead of popping the stack here, so it
     * must be installed before the user taps.
     */
    fun setOnClickListener(listener: (Int) -> Unit) {
        mClickListener = listener
    }

}
