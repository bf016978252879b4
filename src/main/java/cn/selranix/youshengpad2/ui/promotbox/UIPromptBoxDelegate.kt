/*
 * Holds the settings of one prompt box for a native UI layer and hands them to the main fragment
 * for display. registerJNI gives the class name to UIManagerAndroid. The Init variants fill in
 * title, text, icon, blocking mode, alignment, button style and a box type (normal, special,
 * loading or countdown). AddButton appends buttons to mActionList and signals refreshes through
 * flows emitted on the IO dispatcher. Show then passes this object to the fragment behind a weak
 * reference and returns that fragment's result code, so the fields must be set before Show is
 * called.
 */
package cn.selranix.youshengpad2.ui.promotbox

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.button.UIButtonBean
import cn.selranix.ysandroidsdk.ysui.UIConfig
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import cn.selranix.ysandroidsdk.ysui.UIPromptBoxInterface
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import kotlinx.coroutines.flow.MutableSharedFlow

class UIPromptBoxDelegate : UIPromptBoxInterface() {
    companion object {
        private const val TAG = "UIPromptBoxDelegate"
        @JvmStatic
        fun registerJNI() {
            // The fully qualified name is what gets registered, so moving or renaming the class
            // changes the registered value.
            val className = UIPromptBoxDelegate::class.java.name
            LogTool.writeLuaFuncEngine(
                TAG, "registerUIPromptBox: $className"
            )
            UIManagerAndroid.getInstance().registerUIPromptBox(className)
        }

    }

    var mPromptBoxType: Long = 0
    var mPromptType: Int = 0
    var showLoading: Boolean = false
    var mTitle: String = ""
    var mText: String = ""
    var mTextLiveData: MutableSharedFlow<String> = DefaultMutableSharedFlow<String>()
    var mTitleTextLiveData: MutableSharedFlow<String> = DefaultMutableSharedFlow<String>()
    var mCurrentProgress: MutableSharedFlow<Int> = DefaultMutableSharedFlow<Int>()
    var mProgressTotal: Long = 0
    var mProgressCurrent: Long = 0
    var mCountDownTime: Long = 0
    var mIcon: String = ""
    var mCustomerActionList: MutableList<UIButtonBean> = ArrayList<UIButtonBean>()

    /**
     * Defaults apply until an Init call: blocking, centered text, and buttonStyle -1 until
     * InitIconQuick, InitLoadingQuick or InitQuick store a style.
     */
    var blockCodeType: Long = UIConfig.STYLE_BLOCK
    var gravityIndex: Long = UIConfig.TEXT_STYLE_CENTER
    var buttonStyle: Long = -1L

    init {
        LogTool.writeDebug(TAG, "UIPromptBoxDelegate init")
    }


    override fun destructor() {

    }

    /**
     * Ids below BT_USER are appended on every call with no duplicate check, so InitQuick with both
     * MB_STYLE_OK and MB_STYLE_OK_CANCEL set adds two ID_OK entries. Ids at or above BT_USER are
     * deduplicated through mCustomerActionList.
     */
    override fun AddButton(text: String, buttonId: Long) {
        LogTool.writeDebug(TAG, "AddButton $text,$buttonId")

        // -2 asks for the next free button id
        if (buttonId == -2L) {
            val actionItem: UIButtonBean = UIButtonBean()
            // Takes the current mActionIndex and then advances it, so each -2 call gets a distinct
            // id.
            actionItem.id = mActionIndex++
            actionItem.title = text
            mActionList.add(actionItem)
            // 使用IO调度器发射事件
            mActionListRefreshAll.ioEmit(true)
        } else {
            if (buttonId < UIConfig.BT_USER) {
                /**
                 * 只针对重复设定的用户才记录用户变更的ID结果
                 * 对描述的文本，每次设置都认为是有效的
                 */
                val actionItem: UIButtonBean = UIButtonBean()
                actionItem.id = buttonId
                actionItem.title = text
                mActionList.add(actionItem)
                // 使用IO调度器发射事件
                mActionListRefreshAll.ioEmit(true)
            } else {
                // A user id that was seen before is never added again. If its text differs, the
                // title is updated and only that id's refresh flow fires; if the text is the same,
                // nothing is emitted.
                val item = mCustomerActionList.firstOrNull { it ->
                    it.id == buttonId
                }
                // 使用IO调度器发射事件
                if (item?.let {
                        if (it.title != text) {
                            it.title = text
                            mActionListRefreshId.ioEmit(it.id)
                        }
                        true
                    } ?: false) {
                    return
                }
                val actionItem: UIButtonBean = UIButtonBean()
                actionItem.id = buttonId
                actionItem.title = text
                mActionList.add(actionItem)
                mCustomerActionList.add(actionItem)
                mActionListRefreshAll.ioEmit(true)
            }
        }
    }

    /**
     * None of the Init methods clears mActionList, so buttons added before a re-init stay in the
     * list.
     */
    override fun Init(title: String, text: String, block: Long, location: Long) {
        LogTool.writeDebug(
            TAG, "Normal Init: $title, $text, $block, $location"
        )
        mTitle = title
        mText = text
        blockCodeType = block
        mPromptBoxType = UIConfig.PROMPTBOX_NORMAL
        gravityIndex = location
    }

    override fun InitCustomQuick(
        promptType: Int,
        title: String,
        text: String,
        style: Long,
        location: Long
    ) {
        LogTool.writeDebug(
            TAG, "InitCustomQuick: $promptType, $title, $text, $style, $location"
        )
        mPromptType = promptType
        mTitle = title
        mText = text
        gravityIndex = location

        // Either the NO_BUTTON bit or the AUTO_DISABLE_BUTTON bit makes the box non-blocking. For
        // example, a style of 0 gives STYLE_BLOCK and adds no buttons.
        blockCodeType =
            if ((style and UIConfig.MB_STYLE_NO_BUTTON) > 0 || (style and UIConfig.MB_STYLE_AUTO_DISABLE_BUTTON) > 0) {
                UIConfig.STYLE_UNBLOCK
            } else {
                UIConfig.STYLE_BLOCK
            }

        // Each bit is tested on its own, in a fixed order that sets the button order. A style with
        // the OK and YES_NO bits adds OK, then YES, then NO.
        if ((style and UIConfig.MB_STYLE_OK) > 0) {
            AddButton(UIConfig.STD_TEXT_BUTTON_OK, UIConfig.ID_OK)
        }

        if ((style and UIConfig.MB_STYLE_BACK) > 0) {
            AddButton(UIConfig.STD_TEXT_BUTTON_BACK, UIConfig.ID_BACK)
        }

        if ((style and UIConfig.MB_STYLE_YES_NO) > 0) {
            AddButton(UIConfig.STD_TEXT_BUTTON_YES, UIConfig.ID_YES)
            AddButton(UIConfig.STD_TEXT_BUTTON_NO, UIConfig.ID_NO)
        }

        if ((style and UIConfig.MB_STYLE_OK_CANCEL) > 0) {
            AddButton(UIConfig.STD_TEXT_BUTTON_OK, UIConfig.ID_OK)
            AddButton(UIConfig.STD_TEXT_BUTTON_CANCEL, UIConfig.ID_CANCEL)
        }

        // Unlike InitQuick, this path leaves buttonStyle unchanged and sets mPromptType.
        mPromptBoxType = UIConfig.PROMPTBOX_SPECIAL
    }

    override fun InitIconQuick(
        icon: String,
        title: String,
        text: String,
        style: Long,
        location: Long
    ) {
        LogTool.writeDebug(
            TAG, "InitIconQuick: $icon, $title, $text, $style, $location"
        )
        mIcon = icon
        mTitle = title
        mText = text

        // The blocking mode follows the style bits, but this method adds no buttons from the
        // style; the style is only kept in buttonStyle.
        blockCodeType =
            if ((style and UIConfig.MB_STYLE_NO_BUTTON) > 0 || (style and UIConfig.MB_STYLE_AUTO_DISABLE_BUTTON) > 0) {
                UIConfig.STYLE_UNBLOCK
            } else {
                UIConfig.STYLE_BLOCK
            }

        buttonStyle = style
        gravityIndex = location


        // The icon variant is marked as PROMPTBOX_LOADING, not PROMPTBOX_NORMAL.
        mPromptBoxType = UIConfig.PROMPTBOX_LOADING
    }

    override fun InitLoadingQuick(
        title: String,
        text: String,
        style: Long,
        location: Long
    ) {
        LogTool.writeDebug(
            TAG, "InitLoadingQuick: $title, $text, $style, $location"
        )
        mTitle = title
        mText = text
        buttonStyle = style
        // Loading boxes are always non-blocking, whatever bits the style holds.
        blockCodeType = UIConfig.STYLE_UNBLOCK
        gravityIndex = location
        mPromptBoxType = UIConfig.PROMPTBOX_LOADING
    }

    override fun InitQuick(title: String, text: String, style: Long, location: Long) {
        LogTool.writeDebug(
            TAG, "Quick InitQuick: $title, $text, $style, $location"
        )
        mTitle = title
        mText = text
        gravityIndex = location

        // This uses the same bit rules as InitCustomQuick. It differs in that it keeps the style
        // in buttonStyle, marks the box PROMPTBOX_NORMAL and leaves mPromptType unchanged.
        if ((style and UIConfig.MB_STYLE_NO_BUTTON) > 0 || (style and UIConfig.MB_STYLE_AUTO_DISABLE_BUTTON) > 0) {
            blockCodeType = UIConfig.STYLE_UNBLOCK
        } else {
            blockCodeType = UIConfig.STYLE_BLOCK
        }

        if ((style and UIConfig.MB_STYLE_OK) > 0) {
            AddButton(UIConfig.STD_TEXT_BUTTON_OK, UIConfig.ID_OK)
        }

        if ((style and UIConfig.MB_STYLE_BACK) > 0) {
            AddButton(UIConfig.STD_TEXT_BUTTON_BACK, UIConfig.ID_BACK)
        }

        if ((style and UIConfig.MB_STYLE_YES_NO) > 0) {
            AddButton(UIConfig.STD_TEXT_BUTTON_YES, UIConfig.ID_YES)
            AddButton(UIConfig.STD_TEXT_BUTTON_NO, UIConfig.ID_NO)
        }

        if ((style and UIConfig.MB_STYLE_OK_CANCEL) > 0) {
            AddButton(UIConfig.STD_TEXT_BUTTON_OK, UIConfig.ID_OK)
            AddButton(UIConfig.STD_TEXT_BUTTON_CANCEL, UIConfig.ID_CANCEL)
        }

        buttonStyle = style
        mPromptBoxType = UIConfig.PROMPTBOX_NORMAL
    }

    override fun SetText(Text: String) {
        LogTool.writeDebug(
            TAG, "SetText: $Text"
        )
        // Only the plain field changes; mTextLiveData gets no emit here.
        mText = Text
    }

    // 同步调用阻塞线程获得任意按钮操作,只能在异步线程中使用
    @Throws(InterruptedException::class)
    override fun Show(): Long {
        LogTool.writeDebug(TAG, "show")


        // The weak reference is read again at each step, so a fragment that is collected between
        // the reads is handled by the null checks. With no fragment, nothing is shown and -1 is
        // returned.
        if (UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() != null) {

            UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()!!.showPromptBox(this)
        }
        // The fragment's Int result code is widened to Long.
        return UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.getPromptBoxResultCode()?.toLong() ?: -1L
    }

    /**
     * This matches the four-argument Init but also stores an icon. The blocking mode is taken
     * directly from the argument.
     */
    override fun Init(icon: String, title: String, text: String, bolck: Long, location: Long) {
        LogTool.writeDebug(
            TAG, "Normal Init: $icon, $title, $text, $bolck, $location"
        )
        mIcon = icon
        mTitle = title
        mText = text
        blockCodeType = bolck
        mPromptBoxType = UIConfig.PROMPTBOX_NORMAL
        gravityIndex = location
    }

    /**
     * Only the title, the countdown value and the type are set. The text, icon, blocking mode and
     * alignment keep whatever earlier calls left.
     */
    override fun Init(Title: String, time: Int) {
        LogTool.writeDebug(
            TAG, "Init: $Title, $time"
        )
        mCountDownTime = time.toLong()
        mTitle = Title
        mPromptBoxType = UIConfig.PROMPTBOX_COUNTDOWN
    }

}
