/*
 * Configures and shows one message box for native callers, which register it by class name. Each
 * Init, InitQuick or InitBrush variant writes the title, text, icon, block style, button gravity
 * and a type constant into plain fields. AddButton and SetButtonStatus edit the inherited action
 * list. Show then hands this object to the main fragment and returns its result code. Later text,
 * title, progress and button changes are also pushed through shared flows via ioEmit, so a box
 * that is already visible can update.
 */
package cn.selranix.youshengpad2.ui.messagebox

import androidx.fragment.app.DialogFragment

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.button.UIButtonBean
import cn.selranix.ysandroidsdk.ysui.UIConfig
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import cn.selranix.ysandroidsdk.ysui.UIMessageBoxInterface

import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit

import kotlinx.coroutines.flow.MutableSharedFlow

class UIMessageBoxDelegate : UIMessageBoxInterface() {

    companion object {
        private const val TAG = "UIMessageBoxDelegate"
        @JvmStatic
        fun registerJNI() {
            // The manager receives the fully qualified class name, not an instance.
            val name = UIMessageBoxDelegate::class.java.name
            LogTool.writeLuaFuncEngine(TAG, "registerUIMessageBox: $name")

            UIManagerAndroid.getInstance().registerUIMessageBox(name)
        }

    }

    init {
        LogTool.writeDebug(TAG, "UIMessageBoxDelegate init")
    }

    override fun destructor() {
        // Only instanceFragment is cleared; every field below keeps its last value.
        instanceFragment = null
    }

    /**
     * Set only by InitBrush; the other setups leave it unchanged.
     */
    var mBrushResult: Boolean = false

    /**
     * Set only by the Init overload that takes bShowLoading.
     */
    var showLoading: Boolean = false

    /*
    //阻塞方式（STYLE_BLOCK / STYLE_UNBLOCK）
     */
    var blockCodeType = UIConfig.STYLE_BLOCK

    /*
    //对齐方式
     */
    var gravityIndex = UIConfig.TEXT_STYLE_CENTER

    /*
    //按钮样式
     */
    var buttonStyle = -1L

    /*
        消息框的dialog
         */
    var uiMessageBoxDialogFragment: DialogFragment? = null

    /*
    消息框类型
     */
    var mMessageBoxType: Long = 0
    /**
     * Overwritten by every Init, InitQuick, InitBrush and SetTitleText call; mText is not reset by
     * the countdown Init.
     */
    var mTitle: String = ""
    var mText: String = ""
    var mIcon: String = ""

    /**
     * The total comes from the progress Init and the current value from SetProgressIpos; nothing
     * checks that current stays within total.
     */
    var mProgressTotal: Long = 0
    var mProgressCurrent: Long = 0

    //显示切换文本
    var mTextLiveData: MutableSharedFlow<String?> = DefaultMutableSharedFlow()
    /**
     * Each flow is emitted after the matching field is stored, so readers of the fields and
     * collectors of the flows see the same value.
     */
    var mTitleTextLiveData: MutableSharedFlow<String?> = DefaultMutableSharedFlow()
    /**
     * Receives ipos converted with toInt, which keeps the low 32 bits, so a position of 4294967297
     * arrives as 1.
     */
    var mCurrentProgress: MutableSharedFlow<Int?> = DefaultMutableSharedFlow()

    //自己添加按钮
    var mCustomerActionList: MutableList<UIButtonBean> = mutableListOf()

    /**
     * Set only by the countdown Init; the unit is whatever the caller passes.
     */
    var mCountDownTime: Long = 0L

    /**
     * 展示UI界面
     */
    @Throws(InterruptedException::class)
    override fun Show(): Long {
        // With no main fragment behind the weak reference, nothing is shown.
        if (UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() != null) {
            UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()!!.showMessageBox(this)
        }
        // The result code is read from the fragment after showMessageBox returns; without a
        // fragment the result is -1.
        return if (UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() != null) {
            UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()!!.getMessageBoxResultCode()
        } else {
            -1
        }

    }

    /**
     * 添加按钮
     * @param text  按钮文字
     * @param buttonId  按钮ID
     */
    override fun AddButton(text: String, buttonId: Long) {
        // -2 takes its id from mActionIndex and then increments it, so with mActionIndex at 5 two
        // calls create ids 5 and 6, even with the same text.
        if (buttonId == -2L) {
            //新增自定义按钮
            UIButtonBean().apply {
                this.id = mActionIndex++
                title = text
                buttonType = 2
                mActionList.add(this)
            }.also {
                mActionListRefreshAll.ioEmit(true)

            }
        } else if (buttonId >= UIConfig.BT_USER) {
            //如果存在就更新，不存在就添加
            try {
                // A button with this id that is already in mActionList is updated in
                // place. An unchanged title returns without emitting, and a changed one refreshes
                // only that id.
                mActionList.first { it.id == buttonId }.let {
                    if (it.title == text) {
                        return
                    }
                    it.title = text
                    mActionListRefreshId.ioEmit(it.id)
                }
            } catch (e: NoSuchElementException) {
                // No match in mActionList, so a new button is appended and the whole list
                // is refreshed.
                UIButtonBean().apply {
                    this.id = buttonId
                    title = text
                    buttonType = 2
                    mActionList.add(this)
                }.also {
                    mActionListRefreshAll.ioEmit(true)
                }
            }
        } else {
            //新增按钮
            UIButtonBean().apply {
                // Ids in this branch are appended without looking for an existing entry, so the
                // same id passed twice yields two buttons and two full refreshes.
                this.id = buttonId
                title = text
                buttonType = 2
                mActionList.add(this)
            }.also {
                mActionListRefreshAll.ioEmit(true)
            }
        }
    }

    /**
     * 显示加载LOADING
     * @param bShowLoading  true展示Loading false不展示
     * @param title 标题
     * @param text 内容
     * @param bolck 是否全屏触摸显示
     * @param location 按钮位置
     */
    override fun Init(
        bShowLoading: Boolean,
        title: String,
        text: String,
        bolck: Long,
        location: Long
    ) {
        LogTool.writeDebug(
            TAG,
            "Init: bShowLoading:$bShowLoading, title:$title, text:$text, bolck:$bolck, location:$location"
        )
        mTitle = title
        mText = text
        showLoading = bShowLoading
        blockCodeType = bolck
        // The loading flag alone chooses between the loading and normal types; mIcon keeps any
        // value from an earlier icon setup.
        mMessageBoxType = if (bShowLoading) UIConfig.MESSAGEBOX_Loading else UIConfig.MESSAGEBOX_NORMAL

        //按钮排列方式
        gravityIndex = location
    }

    /**

     * 初始化图标消息框
     * @param icon
     * @param title  标题
     * @param text  内容
     * @param bolck 是否全屏触摸显示
     * @param location 按钮位置
     *
     */
    override fun Init(icon: String, title: String, text: String, bolck: Long, location: Long) {
        LogTool.writeDebug(
            TAG,
            "Init: $icon，$title, $text, $bolck, $location"
        )
        mTitle = title
        mText = text
        mIcon = icon
        blockCodeType = bolck

        //按钮排列方式
        gravityIndex = location
        // Unlike the loading overload, this one leaves showLoading as it was.
        mMessageBoxType = UIConfig.MESSAGEBOX_NORMAL
    }

    /**
     * 常规消息框
     * @param title
     * @param text
     * @param lock  是否全屏触摸显示
     * @param location 按钮位置
     */
    override fun Init(title: String, text: String, lock: Long, location: Long) {
        LogTool.writeDebug(
            TAG,
            "Normal Init: $title, $text, $lock, $location"
        )
        mTitle = title
        mText = text
        blockCodeType = lock
        mMessageBoxType = UIConfig.MESSAGEBOX_NORMAL
        gravityIndex = location
    }

    override fun InitBrush(title: String, result: Boolean, detail: String) {
        LogTool.writeDebug(TAG, "InitBrush: $title,$result,$detail")
        mMessageBoxType = UIConfig.MESSAGEBOX_BrushResult
        mTitle = title
        mText = detail
        // The OK button goes through AddButton, so it follows AddButton's id rules and emits a
        // full list refresh.
        AddButton(UIConfig.STD_TEXT_BUTTON_OK, UIConfig.ID_OK)

        mBrushResult = result
        // Blocking is forced here, whatever earlier calls set.
        blockCodeType = UIConfig.STYLE_BLOCK
    }

    override fun SetText(text: String) {
        mText = text
        // Storing before emitting lets a dialog built later read mText while an open one receives
        // the flow value.
        mTextLiveData.ioEmit(text)
    }

    override fun SetTitleText(text: String) {
        mTitle = text
        mTitleTextLiveData.ioEmit(text)
    }

    /**
     * 是否能显示（或者不显示）返回键
     * @param flag 是否显示
     */
    override fun ShowBackButton(flag: Boolean) {
        mActionListRefreshAll.ioEmit(true)
    }


    /**
     * 设置按钮使能
     * @param iButtonId
     * @param bEnable
     */
    override fun SetButtonStatus(iButtonId: Long, bEnable: Boolean) {
        // An unknown id returns silently. For example, with buttons 1 and 2 present,
        // SetButtonStatus(3, false) changes nothing.
        val targetIndex = mActionList.indexOfFirst { it.id == iButtonId }
        if(targetIndex == -1){
            return
        }
        // Setting the same enable state again returns early, so only real changes emit a single-id
        // refresh.
        if (mActionList[targetIndex].enable == bEnable) {
            return
        }
        mActionList[targetIndex].enable = bEnable
        mActionListRefreshId.ioEmit(iButtonId)

    }


    /**
     * 进度条的初始化
     * @param title 标题
     * @param itotal 总进度
     * @param text 对应内容
     */
    override fun Init(title: String, itotal: Long, text: String) {
        LogTool.writeDebug(
            TAG,
            "Process Init: $title, $itotal, $text"
        )
        mTitle = title
        mText = text
        // Progress boxes are always non-blocking, and mProgressCurrent is not reset here, so it
        // keeps the last position until SetProgressIpos runs.
        mMessageBoxType = UIConfig.MESSAGEBOX_Progress
        //进度条
        blockCodeType = UIConfig.STYLE_UNBLOCK

        // 总进度条
        mProgressTotal = itotal
    }

    /**
     * 设置当前进度
     * @param ipos 当前进度
     */
    override fun SetProgressIpos(ipos: Long) {
        LogTool.writeDebug(TAG, "SetProgressIpos: $ipos")
        mProgressCurrent = ipos
        mCurrentProgress.ioEmit(ipos.toInt())
    }

    /**
     * 快速消息框
     * @param title
     * @param text
     * @param style 模式
     * @param location 按钮位置
     */
    override fun InitQuick(title: String, text: String, style: Long, location: Long) {
        LogTool.writeDebug(
            TAG,
            "Quick InitQuick: $title, $text, $style, $location"
        )
        // style is a bit set tested with "and", so flags combine. OK plus BACK adds both buttons
        // in that order.
        mTitle = title
        mText = text

        //按钮排列方式
        gravityIndex = location

        //无按钮或自动禁用按钮时不阻塞
        if (style and UIConfig.MB_STYLE_NO_BUTTON > 0 ||
            style and UIConfig.MB_STYLE_AUTO_DISABLE_BUTTON > 0
        ) {
            // Either the no-button bit or the auto-disable bit alone is enough to make the box
            // non-blocking.
            blockCodeType = UIConfig.STYLE_UNBLOCK
        } else {
            blockCodeType = UIConfig.STYLE_BLOCK
        }

        if (style and UIConfig.MB_STYLE_OK > 0) {
            AddButton(UIConfig.STD_TEXT_BUTTON_OK, UIConfig.ID_OK)
        }
        if (style and UIConfig.MB_STYLE_BACK > 0) {
            AddButton(UIConfig.STD_TEXT_BUTTON_BACK, UIConfig.ID_BACK)
        }
        if (style and UIConfig.MB_STYLE_YES_NO > 0) {
            // In this overload No is added before Yes and Cancel before Ok, the reverse of the
            // icon overload's order.
            AddButton(UIConfig.STD_TEXT_BUTTON_NO, UIConfig.ID_NO)
            AddButton(UIConfig.STD_TEXT_BUTTON_YES, UIConfig.ID_YES)
        }
        if (style and UIConfig.MB_STYLE_OK_CANCEL > 0) {
            AddButton(UIConfig.STD_TEXT_BUTTON_CANCEL, UIConfig.ID_CANCEL)
            AddButton(UIConfig.STD_TEXT_BUTTON_OK, UIConfig.ID_OK)
        }

        //自动禁用按钮
        if (style and UIConfig.MB_STYLE_AUTO_DISABLE_BUTTON > 0) {
        }

        //记录模式
        buttonStyle = style

        // Quick boxes always get the normal type; the raw style stays in buttonStyle for later
        // readers.
        mMessageBoxType = UIConfig.MESSAGEBOX_NORMAL
    }

    /**
     * 快速消息框
     * @param icon 图标
     * @param title
     * @param text
     * @param style 模式
     * @param location 按钮位置
     */
    override fun InitQuick(
        icon: String,
        title: String,
        text: String,
        style: Long,
        location: Long
    ) {
        LogTool.writeDebug(
            TAG,
            "Quick InitQuick: $icon, $title, $text, $style, $location"
        )
        mTitle = title
        mText = text
        mIcon = icon

        //按钮排列方式
        gravityIndex = location
        //无按钮或自动禁用按钮时不阻塞
        if (style and UIConfig.MB_STYLE_NO_BUTTON > 0 ||
            style and UIConfig.MB_STYLE_AUTO_DISABLE_BUTTON > 0
        ) {
            // Same blocking rule as the overload without an icon: either bit makes the box
            // non-blocking.
            blockCodeType = UIConfig.STYLE_UNBLOCK
        } else {
            blockCodeType = UIConfig.STYLE_BLOCK
        }

        if (style and UIConfig.MB_STYLE_OK > 0) {
            AddButton(UIConfig.STD_TEXT_BUTTON_OK, UIConfig.ID_OK)
        }
        if (style and UIConfig.MB_STYLE_BACK > 0) {
            AddButton(UIConfig.STD_TEXT_BUTTON_BACK, UIConfig.ID_BACK)
        }
        if (style and UIConfig.MB_STYLE_YES_NO > 0) {
            // Here Yes precedes No and Ok precedes Cancel, so the action list order differs from
            // the overload without an icon.
            AddButton(UIConfig.STD_TEXT_BUTTON_YES, UIConfig.ID_YES)
            AddButton(UIConfig.STD_TEXT_BUTTON_NO, UIConfig.ID_NO)
        }
        if (style and UIConfig.MB_STYLE_OK_CANCEL > 0) {
            AddButton(UIConfig.STD_TEXT_BUTTON_OK, UIConfig.ID_OK)
            AddButton(UIConfig.STD_TEXT_BUTTON_CANCEL, UIConfig.ID_CANCEL)
        }

        //自动禁用按钮
        if (style and UIConfig.MB_STYLE_AUTO_DISABLE_BUTTON > 0) {
        }

        //记录模式
        buttonStyle = style

        // The icon is stored, but the type is the same normal constant as in the plain quick
        // setup.
        mMessageBoxType = UIConfig.MESSAGEBOX_NORMAL
    }

    override fun Init(title: String, time: Long) {
        LogTool.writeDebug(
            TAG,
            "Countdown Init: $title, $time"
        )
        mTitle = title
        // Only the title, type and time are set; text, icon and block style remain from any
        // earlier setup on this object.
        mMessageBoxType = UIConfig.MESSAGEBOX_Countdown
        //计时器
        mCountDownTime = time

    }


}
