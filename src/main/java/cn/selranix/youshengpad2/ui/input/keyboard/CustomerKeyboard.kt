/*
 * Runs an in-app soft keyboard for registered EditTexts, built on the platform Keyboard and
 * KeyboardView classes. The put methods tag each edit with a hex string of its identity hash and
 * add that tag to sets that pick the layout (number-only, VIN, hex, hex long code, float, or the
 * letter default) and whether vibration is used. A global focus listener on the root view and a
 * touch listener on each edit call keyboardPreShow or keyboardPreHide. These cancel pending
 * runnables and post showRun or hideRun on a main-thread handler after configured delays.
 * Animation callbacks then post showEnd or hideEnd, which move the scroll layout so the focused
 * edit stays above the keyboard and move it back on hide. onKey writes key presses straight into
 * the current edit's text.
 */
package cn.selranix.youshengpad2.ui.input.keyboard

import android.annotation.SuppressLint
import android.content.Context
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.text.Editable
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import cn.selranix.logtool.LogTool

import com.blankj.utilcode.util.ScreenUtils
import com.draremex.porsche_project.viewmodel.LanguageManager
import com.fenvelio.fenvelio.R

import java.lang.reflect.InvocationTargetException

/**
 * 通用键盘实现类
 */
class CustomerKeyboard(mContext: Context, keyboardOuterContainer: LinearLayout, rootView: View, scrollLayout: View) {

    private val TAG = "CustomerKeyboard"

    //是否禁用按键预览
    private var forbidPreview = true
    //是否启用震动
    private var isVibrateEnable = true
    //是否点击大写后锁定CapsLock
    private var isCapLock: Boolean = false
    //标志仅仅是大小写切换
    private var isJustChangeLetterCase: Boolean = false
    //默认字母键盘
    private var keyboardType = 1

    /**
     * Every show and hide runnable is posted on this main-looper handler, so removeCallbacks on it
     * cancels a pending show or hide before a new one is scheduled.
     */
    private val safeHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * keyboardPreShow, keyboardPreHide, closeKeyboard and doShowEnd post these single instances,
     * so one removeCallbacks call finds and cancels any earlier post of the same action.
     */
    private val showRun = Runnable { showKeyboard() }
    private val hideRun = Runnable { hideKeyboard() }

    /**
     * The animation listeners post these after the show or hide duration as a timed end step.
     * doHideEnd and doShowEnd then do the layout scroll and the visibility change.
     */
    private val hideEnd = Runnable { doHideEnd() }
    private val showEnd = Runnable { doShowEnd() }

    /**
     * Only the five-argument constructor sets this and the fields below; the primary constructor's
     * parameters are not stored.
     */
    private lateinit var mContext: Context
    private var keyboardOuterContainer: LinearLayout? = null

    /**
     * keyboardView draws the current Keyboard. keyContainer is the inflated layout, and its
     * visibility is what isKeyboardShow treats as the keyboard being up.
     */
    private lateinit var keyboardView: CustomerKeyboardView
    private lateinit var keyContainer: View

    /**
     * hideKeyboard invokes this once each time a hide animation starts, before the container is
     * gone.
     */
    private var onCloseListener: (() -> Unit)? = null

    /**
     * Kept so release can remove the focus listener from this observer, or from a fresh one taken
     * from the root view if this one is no longer alive.
     */
    private var treeObserver: ViewTreeObserver? = null

    private var mVibrator: Vibrator? = null
    private var keyboardConfig: KeyboardConfig? = null

    /**
     * initKeyboardAndFindView builds each layout once. setKeyboard maps an instance back to its
     * type number (1 letter, 2 symbol, 3 number, 4 number-only, 5 VIN, 6 hex, 7 letter-symbol, 8
     * float, 9 hex long code) by comparing it with these fields.
     */
    private var keyboardLetter: Keyboard? = null

    private var keyboardLetterSymbol: Keyboard? = null
    private var keyboardNumber: Keyboard? = null

    private var keyboardSymbol: Keyboard? = null
    private var keyboardHexadecimal: Keyboard? = null
    private var keyboardHexadecimalLongCode: Keyboard? = null

    /**
     * keyboardNumberOnly and keyboardNumber load the same XML but are separate objects, so
     * setKeyboard can tell type 4 from type 3.
     */
    private var keyboardNumberOnly: Keyboard? = null

    private var keyboardNumberFloat: Keyboard? = null
    private var keyboardVIN: Keyboard? = null

    /**
     * Maps each registered edit's tag string to the edit. Membership here decides whether focus
     * moving to an edit shows this keyboard or hides it.
     */
    private var mEditMap: HashMap<String, EditText>? = null
    /**
     * For each edit tag, holds the type number that setKeyboard last set while that edit was
     * current.
     */
    private var mEditLastKeyboardTypeMap: HashMap<String, Int>? = null

    /**
     * Tag sets that choose behaviour per edit: vibration on key press, plus the VIN, hex, hex long
     * code, number-only and float layouts that getKeyboardByInputType picks from.
     */
    private var mVibrateEditTagSet: MutableSet<String>? = null
    private var mVinEditTagSet: MutableSet<String>? = null
    private var mHexadecimalEditTagSet: MutableSet<String>? = null

    private var mHexadecimalLongCodeEditTagSet: MutableSet<String>? = null
    private var mNumOnlyEditTagSet: MutableSet<String>? = null

    private var mNumFloatEditTagSet: MutableSet<String>? = null

    /**
     * setCurrentEditText and hideSystemKeyBoard set this. onKey, setKeyboard, doShowEnd and
     * getKeyboardByInputType all read it, so an edit must be touched or focused before they run.
     */
    private lateinit var mCurrentEditText: EditText
    /**
     * Copied from the edit's inputType on each setCurrentEditText.
     */
    private var mCurrentInputTypeInEdit: Int = 0 // 当前输入框的输入法类型

    private lateinit var showAnimation: TranslateAnimation
    private lateinit var hideAnimation: TranslateAnimation

    /**
     * These are true while the show or hide animation runs. stillNeedOptManually reads them to
     * decide whether a new show or hide still has to be scheduled.
     */
    private var isShowStart: Boolean = false
    private var isHideStart: Boolean = false

    /**
     * This layout is moved with translationY so the focused edit stays visible above the keyboard.
     */
    private var mScrollLayout: View? = null
    /**
     * Running total of the translationY applied to mScrollLayout while the keyboard is shown. A
     * hide moves the layout by the negative of this total and resets it to 0.
     */
    private var toBackSize: Float = 0.toFloat()

    private var rootView: View? = null

    /**
     * Raw screen coordinates of ACTION_DOWN and ACTION_UP on an edit, which isTouchConsiderClick
     * compares.
     */
    private lateinit var downPoint: KeywordViewPoint
    private lateinit var upPoint: KeywordViewPoint

    /**
     * The layout's first recorded screen box and parent-relative box, as [left, top, right,
     * bottom]. Zeros in the checked slots mean the box is not yet recorded (see
     * getOriginalScrollLayoutPos).
     */
    private var originalScrollPosInScr: IntArray? = null
    private var originalScrollPosInPar: IntArray? = null

    /**
     * putEditText sets this one shared touch listener on every registered edit.
     */
    private var onEditTextTouchListener: View.OnTouchListener? = null
    private var onGlobalFocusChangeListener: ViewTreeObserver.OnGlobalFocusChangeListener? = null

    private var lastTouchTime: Long = 0

    /**
     * Runs setup in a fixed order. initData creates the registries. initKeyboardAndFindView
     * inflates the container and view, which initKeyboardConfig and setListeners need.
     * initAnimation reads the config durations. A null config falls back to the KeyboardConfig
     * object.
     */
    constructor(
        mContext: Context,
        keyboardOuterContainer: LinearLayout,
        rootView: View,
        scrollLayout: View,
        keyboardConfig: KeyboardConfig?
    ) : this(mContext, keyboardOuterContainer, rootView, scrollLayout) {
        this.mContext = mContext
        this.keyboardOuterContainer = keyboardOuterContainer
        this.rootView = rootView
        this.mScrollLayout = scrollLayout
        this.keyboardConfig = keyboardConfig ?: KeyboardConfig
        initData()
        initKeyboardAndFindView()
        initKeyboardConfig()
        setListeners()
        initAnimation()
    }

    /**
     * Turns key codes into edits of the current EditText or into layout changes. Unless the VIN
     * shift case returns early, every handled code then goes on to the vibration check.
     */
    private val listener = object : KeyboardView.OnKeyboardActionListener {
        @SuppressLint("MissingPermission")
        override fun onKey(primaryCode: Int, keyCodes: IntArray) {
            try {
                // Each action works on the current edit's Editable at its current selection.
                val editable: Editable = mCurrentEditText.text
                val start = mCurrentEditText.selectionStart
                val end = mCurrentEditText.selectionEnd

                when (primaryCode) {
                    -35, Keyboard.KEYCODE_DELETE -> {//删除键
                        if (editable.isNotEmpty()) {
                            // With a collapsed cursor, the character before it is removed; with a
                            // selection, the whole range goes. For example, "abc" with the cursor
                            // at 2 becomes "ac".
                            if (start == end) {
                                editable.delete(start - 1, start)
                            } else {
                                editable.delete(start, end)
                            }
                        }
                    }

                    Keyboard.KEYCODE_DONE, Keyboard.KEYCODE_CANCEL -> {
                        // Schedules a hide through closeKeyboard, which does nothing unless the
                        // container is visible.
                        closeKeyboard()
                    }
                    // 数字键盘与字母键盘互切
                    Keyboard.KEYCODE_MODE_CHANGE -> {
                        // Toggles between number (3) and letter (1). Any type other than 3 goes to
                        // 3.
                        keyboardType = if (keyboardType == 3) {
                            1
                        } else {
                            3
                        }
                        switchKeyboard()
                    }
                    // 大小写切换, VIN 键盘不切换
                    Keyboard.KEYCODE_SHIFT -> {
                        // On the VIN layout, shift returns at once, which also skips vibration.
                        if (keyboardType == 5) {
                            return
                        }
                        // Flips the case state and relabels the keys. switchKeyboard then sets the
                        // same type again so the view shows the new labels.
                        changeKeyboardLetterCase()
                        switchKeyboard()
                    }
                    // 字母键盘与字母符号键盘互切
                    100860 -> {
                        // Toggles between letter (1) and letter-symbol (7). Any type other than 1
                        // goes to 1.
                        keyboardType = if (keyboardType == 1) {
                            7
                        } else {
                            1
                        }
                        switchKeyboard()
                    }
                    // These codes change no text but still reach the vibration check below.
                    100861, 100862 -> {
                    }
                    else -> {
                        LogTool.writeDebug(TAG, "onKey primaryCode.toChar()" + primaryCode.toChar().toString())
                        // Any other code is inserted as one UTF-16 char that replaces the
                        // selection. For example, code 65 with selection [2,4] in "abcdef" gives
                        // "abAef".
                        editable.replace(start, end, primaryCode.toChar().toString())
                        if (mEditLastKeyboardTypeMap!![mCurrentEditText.tag.toString()] == 7) {
                        }
                    }
                }
                // Vibrates for 20 ms only when the view flag is on and the edit's tag is in the
                // vibrate set. The Vibrator service is fetched on first use and then reused.
                if ((keyboardView as CustomerKeyboardView).isVibrateEnable && isVibrateEditSetContainThisEdit(mCurrentEditText)) {
                    LogTool.writeDebug(TAG, "onKey keyboardView.isVibrateEnable")
                    if (mVibrator == null) {
                        mVibrator = mContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    }
                    if (mVibrator != null) {
                        mVibrator!!.vibrate(20)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onPress(primaryCode: Int) {
            // Turns the key preview popup off on every press.
            keyboardView.isPreviewEnabled = false
        }

        override fun onRelease(primaryCode: Int) {
        }

        override fun onText(text: CharSequence) {
        }

        override fun swipeLeft() {
        }

        override fun swipeRight() {
        }

        override fun swipeDown() {
        }

        override fun swipeUp() {
        }
    }

    private fun initData() {
        // Resets state and creates empty registries. isVibrateEnable starts false here, so
        // putVibrateEdit ignores edits until setVibrateEnable(true) is called. The zeroed position
        // arrays mean the scroll layout position is not yet recorded.
        isCapLock = false
        isVibrateEnable = false
        toBackSize = 0f
        downPoint = KeywordViewPoint()
        upPoint = KeywordViewPoint()
        mEditMap = HashMap<String, EditText>()
        mVibrateEditTagSet = mutableSetOf<String>()
        mVinEditTagSet = mutableSetOf<String>()
        mHexadecimalEditTagSet = mutableSetOf<String>()
        mHexadecimalLongCodeEditTagSet = mutableSetOf<String>()
        mNumOnlyEditTagSet = mutableSetOf<String>()
        mNumFloatEditTagSet = mutableSetOf<String>()
        mEditLastKeyboardTypeMap = HashMap<String, Int>()
        mVibrator = null
        originalScrollPosInScr = intArrayOf(0, 0, 0, 0)
        originalScrollPosInPar = intArrayOf(0, 0, 0, 0)
        lastTouchTime = 0
    }


    private fun initKeyboardAndFindView() {
        val inflater = LayoutInflater.from(mContext)
        // With attachToRoot true, inflate returns the root it attached to, so keyContainer is
        // keyboardOuterContainer itself. Showing and hiding therefore toggle the outer container.
        keyContainer = inflater.inflate(keyboardConfig!!.keyboardContainerLayoutId, keyboardOuterContainer, true)
        // The view is looked up by the configured ID and cast to CustomerKeyboardView. The cast
        // throws if the layout holds some other type there.
        keyboardView = keyContainer.findViewById(keyboardConfig!!.safeKeyboardViewId) as CustomerKeyboardView
        keyContainer.visibility = View.GONE

        keyboardNumberOnly = Keyboard(mContext, R.xml.keyboard_num)
        keyboardNumber = Keyboard(mContext, R.xml.keyboard_num)

        keyboardNumberFloat = Keyboard(mContext, R.xml.keyboard_float)
        Keyboard(mContext, R.xml.keyboard_letter)
        val letterNumKeyboard = Keyboard(mContext, R.xml.keyboard_letter_num)
        keyboardLetterSymbol = Keyboard(mContext, R.xml.keyboard_letter_symbol)
        // 字母键盘使用字母数字布局
        keyboardLetter = letterNumKeyboard

        keyboardVIN = Keyboard(mContext, R.xml.keyboard_vin)
        keyboardHexadecimal = Keyboard(mContext, R.xml.keyboard_hexadecimal)
        keyboardHexadecimalLongCode = Keyboard(mContext, R.xml.keyboard_hexadecimal_longcode)

    }

    private fun initKeyboardConfig(){
        (keyboardView as CustomerKeyboardView).apply {
            delDrawable = ContextCompat.getDrawable(mContext, keyboardConfig!!.iconResIdDel)
            lowDrawable = ContextCompat.getDrawable(mContext, keyboardConfig!!.iconResIdLowLetter)
            upDrawable = ContextCompat.getDrawable(mContext, keyboardConfig!!.iconResIdUpLetter)
            upDrawableLock = ContextCompat.getDrawable(mContext, keyboardConfig!!.iconResIdUpLetterLock)
            specialKeyBgResId = keyboardConfig!!.keyboardSpecialKeyBgResId
        }
        keyboardView.apply {
            isEnabled = true// 键盘点击事件总开关
            isPreviewEnabled = false // 弹出按键预览效果
        }
    }


    private fun setListeners() {
        keyboardView.setOnKeyboardActionListener(listener)
        // Returning true for ACTION_MOVE consumes moves before the KeyboardView sees them. Every
        // other action passes through to the view.
        keyboardView.setOnTouchListener { _, event -> event.action == MotionEvent.ACTION_MOVE }  // 拦截 MOVE 事件
        //监听窗口焦点的改变
        rootView?.run {
            this.let {
                treeObserver = it.viewTreeObserver
                // Does nothing while setPageIsActive(false) is in force. Across all branches, the
                // net effect depends only on the new focus: a registered EditText gets
                // keyboardPreShow, and anything else gets keyboardPreHide. The old focus only
                // changes what is logged.
                onGlobalFocusChangeListener = ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus ->
                    if (!isActive) return@OnGlobalFocusChangeListener
                    LogTool.writeDebug(TAG,"OnGlobalFocusChangeListener")
                    var newEdit: EditText? = null
                    if (newFocus is EditText) {
                        // Any newly focused EditText that is not registered has an IME action of
                        // NEXT, UNSPECIFIED or NONE replaced by DONE.
                        forceChangeEditImeOptNextToDone(newFocus)
                        newEdit = newFocus

                    }
                    if (oldFocus is EditText) {
                        LogTool.writeDebug(TAG,"上一个获得焦点的为 EditText")
                        if (isEditMapContainThisEdit(oldFocus)) {
                            if (newEdit != null) {
                                if (isEditMapContainThisEdit(newEdit)) {//自定义 --> 自定义
                                    LogTool.writeDebug(TAG,"Safe --> Safe, " + "开始检查是否需要手动 show")
                                    keyboardPreShow(newEdit)
                                } else {
                                    LogTool.writeDebug(TAG,"Safe --> 系统, " + "开始检查是否需要手动 hide")
                                    keyboardPreHide()
                                }
                            } else {
                                LogTool.writeDebug(TAG,"Safe --> 其他, " + "开始检查是否需要手动 hide")
                                keyboardPreHide()
                            }
                        } else {
                            if (newEdit != null) {
                                if (isEditMapContainThisEdit(newEdit)) {//第三方 --> 自定义
                                    LogTool.writeDebug(TAG,"系统 --> Safe, " + "开始检查是否需要手动 show")
                                    keyboardPreShow(newEdit)
                                } else {
                                    LogTool.writeDebug(TAG,"系统 --> 系统, " + "开始检查是否需要手动 hide")
                                    keyboardPreHide()
                                }
                            } else {
                                LogTool.writeDebug(TAG,"系统 --> 其他, " + "开始检查是否需要手动 hide")
                                keyboardPreHide()
                            }
                        }
                    } else {
                        if (newEdit != null) {//焦点从其他View转走
                            LogTool.writeDebug(TAG,"新获取焦点的是 EditText")
                            if (isEditMapContainThisEdit(newEdit)) {
                                LogTool.writeDebug(TAG,"其他 --> Safe, " + "开始检查是否需要手动 show")
                                keyboardPreShow(newEdit)
                            } else {//非 SafeKeyboard 使用的 EditText
                                LogTool.writeDebug(TAG,"其他 --> 系统, " + "开始检查是否需要手动 hide")
                                keyboardPreHide()
                            }
                        } else {
                            LogTool.writeDebug(TAG,"新获取焦点的不是 EditText")
                            LogTool.writeDebug(TAG,"其他 --> 其他, " + "开始检查是否需要手动 hide")
                            keyboardPreHide()
                        }
                    }
                }
                // Added once here; release removes it.
                onGlobalFocusChangeListener?.let { treeObserver?.addOnGlobalFocusChangeListener(it) }
            }
        }?: LogTool.writeDebug(TAG,"Root View is null!")



        // On every event it hides the system IME and makes the touched edit current. On ACTION_UP,
        // a click on a focused edit calls keyboardPreShow. It returns false, so the edit still
        // handles the touch itself for cursor placement and focus.
        onEditTextTouchListener = View.OnTouchListener { v, event ->
            if (v is EditText) {
                v.let {
                    hideSystemKeyBoard(it)
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            downPoint.coo_x = event.rawX.toInt()
                            downPoint.coo_y = event.rawY.toInt()
                        }

                        MotionEvent.ACTION_UP -> {
                            upPoint.coo_x = event.rawX.toInt()
                            upPoint.coo_y = event.rawY.toInt()
                            // 判断点击事件 (Down - UP)
                            if (isTouchConsiderClick(downPoint, upPoint, it)) {
                                // The edit's own touch handling runs after this listener. On a tap
                                // that first gives it focus, hasFocus() is still false here, and
                                // the focus listener does the show instead.
                                if (it.hasFocus()) {
                                    if (mCurrentEditText == v) {
                                        isKeyboardShow()
                                    }
                                    keyboardPreShow(it)
                                }
                            }
                            // Clears both points so the next gesture starts fresh.
                            downPoint.clearPoint()
                            upPoint.clearPoint()
                        }
                    }
                }
            }
            return@OnTouchListener false
        }
    }

    private fun showKeyboard() {
        LogTool.writeDebug(TAG,"showKeyboard")
        (getKeyboardByInputType() ?: keyboardLetter)?.run { setKeyboard(this) }
        keyContainer.clearAnimation()
        // Cancels a pending hideEnd so a late hide end cannot set the container GONE after this
        // show.
        safeHandler.removeCallbacks(hideEnd)
        keyContainer.visibility = View.VISIBLE
        keyContainer.startAnimation(showAnimation)

    }

    private fun hideKeyboard() {
        keyContainer.clearAnimation()
        keyContainer.startAnimation(hideAnimation)
        // The close listener fires when the hide starts, not when it ends.
        onCloseListener?.invoke()
    }

    /**
     * 键盘大小写切换
     */
    private fun changeKeyboardLetterCase() {
        // isCapLock true means the keys currently show upper case, so they are lowered.
        if (isCapLock) {
            toLowerCase()
        } else {
            toUpperCase()
        }
        // 切换为相反的状态
        isCapLock = isCapLock.not()
        (keyboardView as CustomerKeyboardView).isCapLock = isCapLock
        isJustChangeLetterCase = true
    }

    /**
     * 切换键盘
     */
    private fun switchKeyboard() {
        // Maps the type number to its layout; a null layout falls back to the letter layout.
        when (keyboardType) {
            1 -> keyboardLetter?.let { setKeyboard(it) }
            2 -> setKeyboard(keyboardSymbol ?: keyboardLetter!!)
            3 -> setKeyboard(keyboardNumber ?: keyboardLetter!!)
            4 -> setKeyboard(keyboardNumberOnly ?: keyboardLetter!!)
            5 -> setKeyboard(keyboardVIN ?: keyboardLetter!!)
            6 -> setKeyboard(keyboardHexadecimal ?: keyboardLetter!!)
            7 -> setKeyboard(keyboardLetterSymbol ?: keyboardLetter!!)
            8 -> setKeyboard(keyboardNumberFloat ?: keyboardLetter!!)
            9 -> setKeyboard(keyboardHexadecimalLongCode ?: keyboardLetter!!)
            else -> LogTool.writeDebug(TAG,"ERROR keyboard type")
        }
    }

    /**
     * 键盘大小写切换 -- > 大写切换为小写
     */
    private fun toLowerCase() {
        // Lowers the letter layout, or the letter-symbol layout when the type is 7, in place.
        // Labels found in the A–Z string are lowercased and their first code gains 32, so 'A' (65)
        // becomes 'a' (97). The Keyboard objects are shared by all edits, so case state is shared
        // too.
        var keyboard = keyboardLetter!!
        if (keyboardType == 7) {
            keyboard = keyboardLetterSymbol ?: keyboardLetter!!
        }
        for (key in keyboard.keys) {
            if (key.label != null && isUpCaseLetter(key.label.toString())) {
                key.label = key.label.toString().lowercase(LanguageManager.currentLocale())
                key.codes[0] = key.codes[0] + 32
            }
        }
    }

    private fun toUpperCase() {
        // Mirror of toLowerCase: labels found in the a–z string are uppercased and their first
        // code drops 32, so 'a' (97) becomes 'A' (65).
        var keyboard = keyboardLetter!!
        if (keyboardType == 7) {
            keyboard = keyboardLetterSymbol ?: keyboardLetter!!
        }
        for (key in keyboard.keys) {
            if (key.label != null && isLowCaseLetter(key.label.toString())) {
                key.label = key.label.toString().uppercase(LanguageManager.currentLocale())
                key.codes[0] = key.codes[0] - 32
            }
        }
    }

    /**
     * 设置当前键盘视图中的键盘
     * @param nextKeyboard
     */
    private fun setKeyboard(nextKeyboard: Keyboard) {
        // Reverse lookup from the instance to its type number, defaulting to 1. It then re-applies
        // case, records the type under the current edit's tag, and passes the type to the view
        // before handing it the layout.
        val type = when (nextKeyboard) {
            keyboardLetter -> 1
            keyboardSymbol -> 2
            keyboardNumber -> 3
            keyboardNumberOnly -> 4
            keyboardVIN -> 5
            keyboardHexadecimal -> 6
            keyboardLetterSymbol -> 7
            keyboardNumberFloat -> 8
            keyboardHexadecimalLongCode -> 9
            else -> 1
        }
        // 字母键盘切换时保证大小写状态正确
        if (type == 1 || type == 7) {
            // toUpperCase and toLowerCase choose their layout from keyboardType, which is read
            // here before it is updated below.
            if (isCapLock) {
                toUpperCase()
            } else {
                toLowerCase()
            }
        }
        LogTool.writeDebug(TAG,"setKeyboard type:$type")
        // Needs mCurrentEditText set and tagged, as putEditText does.
        mEditLastKeyboardTypeMap!![mCurrentEditText.tag.toString()] = type
        keyboardType = type
        (keyboardView as CustomerKeyboardView).keyboardType = keyboardType
        keyboardView.keyboard = nextKeyboard
    }

    private fun setCurrentEditText(mEditText: EditText) {
        LogTool.writeDebug(TAG,"setCurrentEditText")
        mCurrentEditText = mEditText
        mCurrentInputTypeInEdit = mEditText.inputType
    }

    /**
     * A null tag means the edit was never registered, so the answer is false.
     */
    private fun isVibrateEditSetContainThisEdit(mEditText: EditText): Boolean {
        val tag = mEditText.tag
        return if (tag == null) {
            false
        } else mVibrateEditTagSet?.contains(tag.toString())!!

    }

    private fun isUpCaseLetter(str: String): Boolean {
        val upCaseLetterArray = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
        return upCaseLetterArray.contains(str)
    }

    private fun isLowCaseLetter(str: String): Boolean {
        val lowCaseLetterArray = "abcdefghijklmnopqrstuvwxyz"
        return lowCaseLetterArray.contains(str)
    }


    /**
     * An edit matches only when its tag is in the set; a null or empty set gives false. The four
     * methods below follow the same rule with their own sets.
     */
    private fun isThisEditKeyboardHexadecimal(mEditText: EditText): Boolean {
        return if (null == mHexadecimalEditTagSet) {
            false
        } else if (mHexadecimalEditTagSet?.isNullOrEmpty() == true) {
           false
        }else mHexadecimalEditTagSet!!.contains(mEditText.tag.toString())
    }

    private fun isThisEditKeyboardHexadecimalLongCode(mEditText: EditText): Boolean {
        return if (null == mHexadecimalLongCodeEditTagSet) {
            false
        } else if (mHexadecimalLongCodeEditTagSet?.isNullOrEmpty() == true) {
            false
        }else mHexadecimalLongCodeEditTagSet!!.contains(mEditText.tag.toString())
    }

    private fun isThisEditKeyboardNumOnly(mEditText: EditText): Boolean {
        return if (null == mNumOnlyEditTagSet) {
            false
        } else if (mNumOnlyEditTagSet?.isNullOrEmpty() == true) {
            false
        }else mNumOnlyEditTagSet!!.contains(mEditText.tag.toString())
    }

    private fun isThisEditKeyboardNumFloat(mEditText: EditText): Boolean {
        return if (null == mNumFloatEditTagSet) {
            false
        } else if (mNumFloatEditTagSet?.isNullOrEmpty() == true) {
            false
        }else mNumFloatEditTagSet!!.contains(mEditText.tag.toString())
    }

    private fun isThisEditKeyboardVIN(mEditText: EditText): Boolean {
        return if (null == mVinEditTagSet) {
            false
        } else if (mVinEditTagSet?.isNullOrEmpty() == true) {
            false
        }else mVinEditTagSet!!.contains(mEditText.tag.toString())
    }

    /**
     * The order of the checks sets the priority: number-only, VIN, hex, hex long code, then float;
     * otherwise letter. An edit in several sets gets the first match.
     */
    private fun getKeyboardByInputType(): Keyboard? {
        LogTool.writeDebug(TAG,"getKeyboardByInputType()")
        var lastKeyboard = keyboardLetter
        if (isThisEditKeyboardNumOnly(mCurrentEditText)) {
            LogTool.writeDebug(TAG,"lastKeyboard: keyboardNumberOnly")
            lastKeyboard = keyboardNumberOnly
        } else if (isThisEditKeyboardVIN(mCurrentEditText)) {
            lastKeyboard = keyboardVIN
            LogTool.writeDebug(TAG,"lastKeyboard: keyboardVIN")
        } else if (isThisEditKeyboardHexadecimal(mCurrentEditText)) {
            lastKeyboard = keyboardHexadecimal
            LogTool.writeDebug(TAG,"lastKeyboard: keyboardHexadecimal")
        }else if (isThisEditKeyboardHexadecimalLongCode(mCurrentEditText)) {
            lastKeyboard = keyboardHexadecimalLongCode
            LogTool.writeDebug(TAG,"lastKeyboard: keyboardHexadecimalLongCode")
        }  else if (isThisEditKeyboardNumFloat(mCurrentEditText)) {
            lastKeyboard = keyboardNumberFloat
        }
        return lastKeyboard
    }

    /**
     * Counts as a click when down and up differ by under 10 px on both axes and their midpoint is
     * not past the edit's right or bottom edge. Example: down (100,200) and up (105,203) give
     * midpoint (102,201). An edit at (50,150) sized 300x80 gives 350 ≥ 102 and 230 ≥ 201, so true.
     */
    private fun isTouchConsiderClick(down: KeywordViewPoint, up: KeywordViewPoint, mEditText: EditText): Boolean {
        var result = false
        val offset = 10
        if (Math.abs(down.coo_x - up.coo_x) < offset && Math.abs(down.coo_y - up.coo_y) < offset) {
            val arr = IntArray(2)
            mEditText.getLocationOnScreen(arr)
            val w = mEditText.width
            val h = mEditText.height
            val x = (down.coo_x + up.coo_x) / 2
            val y = (down.coo_y + up.coo_y) / 2
            result = arr[0] + w >= x && arr[1] + h >= y
        }
        return result
    }

    /**
     * 判断是否为本自定义键盘服务的 EditText
     *
     * @param mEditText 需要进行判断的 EditText
     * @return {@code true}: 是的 <br>{@code false}: 不是的
     */
    private fun isEditMapContainThisEdit(mEditText: EditText): Boolean {
        val tag: Any? = mEditText.tag
        LogTool.writeDebug(TAG,"isEditMapContainThisEdit EditText.tag:"+mEditText.tag)
        LogTool.writeDebug(TAG,"isEditMapContainThisEdit EditMap.tags:"+mEditMap?.keys)
        // Tags come from putEditText's identity-hash string, so only edits passed to a put method
        // match.
        if (tag != null && mEditMap!!.containsKey(tag.toString())) {
            return true
        }
        return false
    }

    /**
     * 为指定 EditText 屏蔽系统输入法
     *
     * @param mEditText 屏蔽锁定的 EditText
     */
    private fun hideSystemKeyBoard(mEditText: EditText) {
        LogTool.writeDebug(TAG,"hideSystemKeyBoard")
        // Also makes this edit current, before any show is scheduled.
        mCurrentEditText = mEditText
        val getMgr = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (getMgr.isActive) {
            getMgr.hideSoftInputFromWindow(mEditText.windowToken, 0)
        }
        try {
            // Calls setShowSoftInputOnFocus(false) through reflection so that focus does not open
            // the system IME. If the method is not found, the edit's inputType becomes TYPE_NULL
            // instead. Other reflection errors are only printed.
            val setShowSoftInputOnFocus = EditText::class.java.getMethod("setShowSoftInputOnFocus", Boolean::class.javaPrimitiveType)
            setShowSoftInputOnFocus.isAccessible = true
            setShowSoftInputOnFocus.invoke(mEditText, false)
        } catch (e: NoSuchMethodException) {
            mEditText.inputType = InputType.TYPE_NULL
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    private fun forceChangeEditImeOptNextToDone(newEdit: EditText) {
        // Only edits outside this keyboard's map are changed.
        if (!isEditMapContainThisEdit(newEdit)) {
            if (newEdit.imeOptions == EditorInfo.IME_ACTION_NEXT || newEdit.imeOptions == EditorInfo.IME_ACTION_UNSPECIFIED || newEdit.imeOptions == EditorInfo.IME_ACTION_NONE) {
                newEdit.imeOptions = EditorInfo.IME_ACTION_DONE
                if (newEdit.tag != null) {
                    LogTool.writeDebug(TAG,"Tag 为: " + newEdit.tag + " 的 EditText 未使用 SafeKeyboard," + " ImeOptions 属性为 IME_ACTION_NEXT-IME_ACTION_UNSPECIFIED-IME_ACTION_NONE 三者之一," + " 为避免软键盘显示出错, 现强制设置为 IME_ACTION_DONE--完成")
                } else {
                    LogTool.writeDebug(TAG,"这个 EditText 未使用 SafeKeyboard, 因此未设置 Tag! 此 EditText id 为: " + newEdit.id + ", ImeOptions 属性为 IME_ACTION_NEXT-IME_ACTION_UNSPECIFIED-IME_ACTION_NONE 三者之一," + " 为避免软键盘显示出错, 现强制设置为 IME_ACTION_DONE--完成")
                }
            }
        }
    }

    /**
     * Clears the hide flag, moves the layout back by toBackSize, then sets the container GONE.
     * isHideStart going false stops onAnimationEnd from running this a second time.
     */
    private fun doHideEnd() {
        isHideStart = false
        LogTool.writeDebug(TAG,"doHideEnd")
        doScrollLayoutBack(true, null)
        keyContainer.clearAnimation()
        if (keyContainer.visibility != View.GONE) {
            keyContainer.visibility = View.GONE
        }

    }

    /**
     * Returns true only when a layout animation was started. On hide it undoes the total offset in
     * toBackSize and resets it to zero. On show, for example, a value of 1200 from ScreenUtils.getScreenHeight() and a
     * 400 px keyboard give y_ori 800. An edit at y 900 that is 60 high then gives y_local 800 - 60
     * - 900 = -160, so the layout moves up 160 and toBackSize becomes -160.
     */
    private fun doScrollLayoutBack(isHide: Boolean, mEditText: EditText?): Boolean {
        var targetPos = 0
        if (!isHide && mEditText != null) {
            // 获取 EditText 在屏幕上的位置坐标
            val local_array = IntArray(2)
            mEditText.getLocationOnScreen(local_array)
            Log.e("SafeKeyboard_Scroll", "0: " + local_array[0] + ", 1: " + local_array[1])
            val height_KeyContainer = keyContainer.height // 键盘容器
            val height_screen = ScreenUtils.getScreenHeight()
            val y_ori = height_screen - height_KeyContainer  // 键盘顶部的 y 坐标
            getOriginalScrollLayoutPos() // 获取初始 mScrollLayout 的四个坐标值
            // Gives up when the edit, plus a 10 px margin, cannot fit between the layout's
            // original top and the keyboard top. Example: y_ori 800 and an original top of 100
            // leave 700; an edit 695 high needs 705, so nothing moves.
            if (((mEditText.height + 10 > y_ori - originalScrollPosInScr!![1]))) {
                // 键盘上方空间不足以放下此 Edit, 不进行布局位移
                return false
            } else if (local_array[1] < originalScrollPosInScr!![1]) {// 此 Edit 的 top 在原始 ScrollLayout 的 top 之上
                // ScrollLayout 向下回移, 使此 Edit 露出
                targetPos = originalScrollPosInScr!![1] - local_array[1] + 10
            } else {
                val y_local = y_ori - mEditText.height - local_array[1]
                if (y_local < 0) {
                    // 此 Edit 被键盘遮住, 向上移动 ScrollLayout
                    targetPos = y_local
                } else { // 键盘不隐藏, 不需要移动 ScrollLayout
                    Log.i("SafeKeyboard_LOG", "Need not to scroll")
                    return false
                }
            }
        }
        // On hide targetPos stays 0, and translating by -toBackSize undoes every earlier move. On
        // show, the step is added to the running total.
        toBackSize += targetPos.toFloat()
        if (isHide) {
            mScrollLayout!!.animate().setDuration(keyboardConfig!!.showDuration.toLong()).translationYBy(-toBackSize).start()
            toBackSize = 0f
        } else {
            mScrollLayout!!.animate().setDuration(keyboardConfig!!.showDuration.toLong()).translationYBy(targetPos.toFloat()).start()
        }
        return true
    }

    /**
     * Records the first screen box only while its first two slots are both zero. A layout that
     * really sits at screen (0,0) is recorded again on each call. The parent box is recorded once,
     * while all four of its slots are zero.
     */
    private fun getOriginalScrollLayoutPos() {
        // 第一次运行时 originalScrollPosInScr[0-3] 值为 0 --> 记录初始位置, 此初始位置为原始位置
        if (originalScrollPosInScr!![0] == 0 && originalScrollPosInScr!![1] == 0) {
            val arr = intArrayOf(0, 0)
            mScrollLayout!!.getLocationOnScreen(arr)
            originalScrollPosInScr!![0] = arr[0]
            originalScrollPosInScr!![1] = arr[1]
            originalScrollPosInScr!![2] = arr[0] + mScrollLayout!!.width
            originalScrollPosInScr!![3] = arr[1] + mScrollLayout!!.height
        }
        if (originalScrollPosInPar!![0] == 0 && originalScrollPosInPar!![1] == 0 && originalScrollPosInPar!![2] == 0 && originalScrollPosInPar!![3] == 0) {
            originalScrollPosInPar!![0] = mScrollLayout!!.left
            originalScrollPosInPar!![1] = mScrollLayout!!.top
            originalScrollPosInPar!![2] = mScrollLayout!!.right
            originalScrollPosInPar!![3] = mScrollLayout!!.bottom
        }
    }

    /**
     * If focus left the edit while the show ran, a hide is scheduled. The scroll still runs either
     * way.
     */
    private fun doShowEnd() {
        isShowStart = false
        if (!mCurrentEditText.isFocused) {
            safeHandler.removeCallbacks(hideRun)
            safeHandler.removeCallbacks(showRun)
            safeHandler.postDelayed(hideRun, keyboardConfig!!.hideDelay.toLong())
        }
        doScrollLayout()
    }

    private fun doScrollLayout() {
        editNeedScroll(mCurrentEditText)
    }

    /**
     * Here keyboardTop holds the edit's bottom edge on screen. Example: screen 1200 and container
     * 400 give y_ori 800. An edit at 900 and 60 high gives 960 > 800, deltaY -160 and scrollSize
     * -170. With an original top of 100, 900 - 170 = 730 ≥ 100, so the layout moves up 170.
     * toBackSize is assigned here, not added to.
     */
    private fun editNeedScroll(mEditText: EditText) {
        //获取键盘容器的高度
        val height_KeyContainer = keyContainer.height // 键盘容器
        val height_screen = ScreenUtils.getScreenHeight()
        val y_ori = height_screen - height_KeyContainer  // 键盘顶部的 y 坐标
        val local_array = IntArray(2)
        mEditText.getLocationOnScreen(local_array)
        val keyboardTop = local_array[1] + mEditText.height
        // 判断输入框是否被键盘遮住
        val deltaY = y_ori - keyboardTop
        if ((keyboardTop > y_ori)) {
            val scrollSize = (deltaY - 10).toFloat()
            if (local_array[1] + scrollSize < originalScrollPosInScr!![1]){
               return
            }
            toBackSize = scrollSize
            mScrollLayout!!.animate().translationYBy(toBackSize).setDuration(keyboardConfig!!.showDuration.toLong()).start()
        }
    }

    /**
     * Cancels pending runnables first. If a show is still needed, it makes the edit current and
     * posts showRun after showDelay. Otherwise the keyboard is already up: it scrolls for the new
     * edit and then switches the layout, waiting hideDuration + 50 ms when a scroll started, or 0
     * ms otherwise.
     */
    private fun keyboardPreShow(mEditText: EditText) {
        // When the keyboard is up showing the VIN board for this same edit, nothing happens, so
        // the VIN board stays and no scroll runs.
        if (isKeyboardShow() && mEditText == mCurrentEditText && keyboardType == 5) {
            return
        }
        LogTool.writeDebug(TAG,"keyboardPreShow()")
        safeHandler.removeCallbacks(showRun)
        safeHandler.removeCallbacks(hideRun)
        getOriginalScrollLayoutPos()
        if (stillNeedOptManually(true)) {
            LogTool.writeDebug(TAG,"keyboardPreShow stillNeedOptManually")
            setCurrentEditText(mEditText)
            safeHandler.postDelayed(showRun, keyboardConfig!!.showDelay.toLong())
        } else {
            LogTool.writeDebug(TAG,"keyboardPreShow 不需要再手动显示, 只需要切换键盘模式即可")
            var ifScroll = 0L
            if (doScrollLayoutBack(false, mEditText)) {
                ifScroll = 50 + keyboardConfig!!.hideDuration.toLong()
            }
            // 布局移动完成后切换键盘
            safeHandler.postDelayed({
                setCurrentEditText(mEditText)
                val keyboard = getKeyboardByInputType() ?: keyboardLetter
                keyboard?.run { setKeyboard(this) }
            }, ifScroll)
        }
    }
    /**
     * 是否需要手动显示或隐藏自定义键盘
     *
     * @param isActionShow true: 显示, false: 隐藏
     */
    private fun stillNeedOptManually(isActionShow: Boolean): Boolean {
        // && binds tighter than ||. Show is needed while hiding, or when hidden and not already
        // showing. Hide is needed while showing, or when visible and not already hiding.
        return if (isActionShow) {
            //自定义键盘在启动隐藏动画阶段，或键盘未显示且未启动显示动画
            isHideStart || !isKeyboardShow() && !isShowStart
        } else {
            //键盘启动显示动画阶段，或键盘可见但未启动隐藏动画
            isShowStart || isKeyboardShow() && !isHideStart
        }
    }

    private fun keyboardPreHide() {
        LogTool.writeDebug(TAG,"keyboardPreHide()")
        // 切换状态时先移除掉所有在execute状态的Runnable
        safeHandler.removeCallbacks(hideRun)
        safeHandler.removeCallbacks(showRun)
        getOriginalScrollLayoutPos()
        if (stillNeedOptManually(false)) {
            safeHandler.postDelayed(hideRun, keyboardConfig!!.hideDelay.toLong())
        }
    }

    /**
     * Public close; it does nothing unless the container is visible.
     */
    fun closeKeyboard() {
        if (isKeyboardShow()) {
            safeHandler.removeCallbacks(hideRun)
            safeHandler.removeCallbacks(showRun)
            safeHandler.postDelayed(hideRun, keyboardConfig!!.hideDelay.toLong())
        }
    }

    /**
     * Stays true during the hide animation, until doHideEnd sets the container GONE.
     */
    fun isKeyboardShow(): Boolean {
        return keyContainer.visibility == View.VISIBLE
    }

    private fun initAnimation() {
        // Show slides the container up from one own-height below into place; hide slides it down
        // by its own height.
        showAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f)
        hideAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f)
        showAnimation.duration = keyboardConfig!!.showDuration.toLong()
        hideAnimation.duration = keyboardConfig!!.hideDuration.toLong()
        // showEnd is posted at start and runs after showDuration; that post is what triggers
        // doShowEnd and the scroll. onAnimationEnd only clears the flag and the animation.
        showAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                isShowStart = true
                safeHandler.removeCallbacks(showEnd)
                safeHandler.postDelayed(showEnd, keyboardConfig!!.showDuration.toLong())
            }

            override fun onAnimationEnd(animation: Animation) {
                isShowStart = false
                keyContainer.clearAnimation()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        // hideEnd is posted at start. onAnimationEnd cancels it and calls doHideEnd only if
        // isHideStart is still true, so doHideEnd runs once per hide, whichever path gets there
        // first.
        hideAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                isHideStart = true
                safeHandler.removeCallbacks(hideEnd)
                safeHandler.postDelayed(hideEnd, keyboardConfig!!.hideDuration.toLong())
            }

            override fun onAnimationEnd(animation: Animation) {
                safeHandler.removeCallbacks(hideEnd)
                if (isHideStart) {
                    doHideEnd()
                }
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }


    /**
     * Replaces any existing tag with the hex identity hash of the edit. Registering the same edit
     * again gives the same tag, so its map entry is replaced. Vibration is added only if it is
     * already enabled.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun putEditText(mEditText: EditText) {
        if (mEditMap == null) {
            mEditMap = HashMap()
        }
        mEditText.tag = Integer.toHexString(System.identityHashCode(mEditText))
        LogTool.writeDebug(TAG,"putEditText tag:${mEditText.tag}")
        mEditMap!![mEditText.tag.toString()] = mEditText
        mEditText.setOnTouchListener(onEditTextTouchListener)
        putVibrateEdit(mEditText)
    }

    /**
     * Keyboard 用于普通数字输入的方法
     *
     * @param mEditText Keyboard 需要管理的普通数字输入 EditText
     */
    fun putNumOnlyEdit(mEditText: EditText) {
        // Registers the edit and adds its tag to the number-only set; the other put methods below
        // do the same with their own sets. Sets ignore duplicates.
        putEditText(mEditText)
        if (mNumOnlyEditTagSet == null) {
            mNumOnlyEditTagSet = mutableSetOf<String>()
        }
        if (mNumOnlyEditTagSet != null && !mNumOnlyEditTagSet!!.contains(mEditText.tag.toString())) {
            mNumOnlyEditTagSet!!.add(mEditText.tag.toString())
        }
    }

    /**
     * Keyboard 用于数字和小数输入的方法
     *
     * @param mEditText Keyboard 需要管理的数字和小数输入 EditText
     */
    fun putNumFloatEdit(mEditText: EditText) {
        putEditText(mEditText)
        if (null == mNumFloatEditTagSet) {
            mNumFloatEditTagSet = mutableSetOf<String>()
        }
        if (mNumFloatEditTagSet != null && !mNumFloatEditTagSet!!.contains(mEditText.tag.toString())) {
            mNumFloatEditTagSet!!.add(mEditText.tag.toString())
        }
    }

    /**
     * Keyboard 用于 VIN 输入的方法
     *
     * @param mEditText Keyboard 需要管理的 VIN 输入 EditText
     */
    fun putVinEdit(mEditText: EditText) {
        putEditText(mEditText)
        if (mVinEditTagSet == null) {
            mVinEditTagSet = mutableSetOf<String>()
        }
        if (mVinEditTagSet != null && !mVinEditTagSet!!.contains(mEditText.tag.toString())) {
            mVinEditTagSet!!.add(mEditText.tag.toString())
        }
    }

    /**
     * Keyboard 用于 16 进制输入的方法
     *
     * @param mEditText Keyboard 需要管理的 16 进制输入 EditText
     */
    fun putHexadecimalEdit(mEditText: EditText) {
        putEditText(mEditText)
        if (mHexadecimalEditTagSet == null) {
            mHexadecimalEditTagSet = mutableSetOf<String>()
        }
        if (mHexadecimalEditTagSet != null && !mHexadecimalEditTagSet!!.contains(mEditText.tag.toString())) {
            mHexadecimalEditTagSet!!.add(mEditText.tag.toString())
        }
    }

    /**
     * Keyboard 用于 16 进制长码输入的方法
     *
     * @param mEditText Keyboard 需要管理的 16 进制长码输入 EditText
     */
    fun putHexadecimalLongCodeEdit(mEditText: EditText) {
        putEditText(mEditText)
        if (mHexadecimalLongCodeEditTagSet == null) {
            mHexadecimalLongCodeEditTagSet = mutableSetOf<String>()
        }
        if (mHexadecimalLongCodeEditTagSet != null && !mHexadecimalLongCodeEditTagSet!!.contains(mEditText.tag.toString())) {
            mHexadecimalLongCodeEditTagSet!!.add(mEditText.tag.toString())
        }
    }

    /**
     * This method enable vibrate feedback.
     * When enable vibrate feedback, you can put all the EditText which need vibrate feedback.
     *
     * @param mEditText EditText which needs vibrate feedback
     */
    fun putVibrateEdit(mEditText: EditText) {
        // Does nothing while vibration is off, which is the state after construction.
        // setVibrateEnable(true) must therefore come before registering any edit that should
        // vibrate.
        if (!isVibrateEnable) {
            return
        }
        keyboardView.enableVibrate()
        if (mVibrateEditTagSet == null) {
            mVibrateEditTagSet = mutableSetOf<String>()
        }
        if (mVibrateEditTagSet != null && !mVibrateEditTagSet!!.contains(mEditText.tag.toString())) {
            mVibrateEditTagSet!!.add(mEditText.tag.toString())
        }
    }

    /**
     * Release the keyboard.
     */
    fun release() {
        // Removes the focus listener and drops every registry and the scroll positions. Edits
        // already registered keep the touch listener that was set on them.
        LogTool.writeDebug(TAG,"keyboard release")
        isVibrateEnable = false
        toBackSize = 0f
        lastTouchTime = 0
        onEditTextTouchListener = null
        if (treeObserver != null && onGlobalFocusChangeListener != null) {
            // An observer that is no longer alive cannot take removals, so the root view's current
            // observer is used instead.
            if (!treeObserver!!.isAlive) {
                treeObserver = rootView?.viewTreeObserver
            }
            if (treeObserver?.isAlive == true) {
                treeObserver!!.removeOnGlobalFocusChangeListener(onGlobalFocusChangeListener)
            }
        }
        treeObserver = null
        onGlobalFocusChangeListener = null
        if (mEditLastKeyboardTypeMap != null) {
            mEditLastKeyboardTypeMap!!.clear()
            mEditLastKeyboardTypeMap = null
        }
        if (mEditMap != null) {
            mEditMap!!.clear()
            mEditMap = null
        }
        if (mVibrateEditTagSet != null) {
            mVibrateEditTagSet!!.clear()
            mVibrateEditTagSet = null
        }
        if (mVinEditTagSet != null) {
            mVinEditTagSet!!.clear()
            mVinEditTagSet = null
        }
        if (mHexadecimalEditTagSet != null) {
            mHexadecimalEditTagSet!!.clear()
            mHexadecimalEditTagSet = null
        }

        if (mHexadecimalLongCodeEditTagSet != null) {
            mHexadecimalLongCodeEditTagSet!!.clear()
            mHexadecimalLongCodeEditTagSet = null
        }
        if (mNumOnlyEditTagSet != null) {
            mNumOnlyEditTagSet!!.clear()
            mNumOnlyEditTagSet = null
        }
        if (mNumFloatEditTagSet != null) {
            mNumFloatEditTagSet!!.clear()
            mNumFloatEditTagSet = null
        }
        mVibrator = null
        originalScrollPosInScr = null
        originalScrollPosInPar = null

    }


    fun setVibrateEnable(vibrateEnable: Boolean) {
        // The view's vibration is switched on only when some edit is already in the vibrate set.
        isVibrateEnable = vibrateEnable
        if (mVibrateEditTagSet != null) {
            if (!mVibrateEditTagSet!!.isEmpty()) {
                keyboardView.enableVibrate()
            }
        }
    }

    fun setCloseListener(onCloseListener: (() -> Unit)?) {
        this.onCloseListener = onCloseListener
    }

    fun setForbidPreview(forbidPreview: Boolean) {
        this.forbidPreview = forbidPreview
    }

    /**
     * While false, the focus listener returns at once, so focus changes neither show nor hide the
     * keyboard.
     */
    fun setPageIsActive(isActive: Boolean) {
        this.isActive = isActive
    }

    /**
     * Read by the focus listener; starts true.
     */
    private var isActive: Boolean = true

}
