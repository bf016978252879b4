/*
 * Collects a vehicle code through a custom on-screen keyboard, forces it to upper case and enables
 * the done button only once the trimmed text reaches the required length. Each edit is passed to
 * the delegate, and values arriving from the delegate's live data are written back into the field.
 * Confirmed entries are kept as a stored string set; they are loaded into the list behind the
 * history view. The history view is shown while the field is empty or tapped and hidden once text
 * is typed or an entry is picked. Focusing the field shifts the content layout up by a height that
 * onStart derives from the measured layout, and closing the keyboard undoes the shift.
 */
package cn.selranix.youshengpad2.ui.readvin

import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.input.keyboard.CustomerKeyboard
import cn.selranix.youshengpad2.ui.obd2homepage.CustomListAdapter
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.disable
import com.base.jetpackmvvm.ext.view.enable
import com.base.jetpackmvvm.ext.view.invisible
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ConvertUtils
import com.draremex.porsche_project.databinding.Obd2VinInputBinding
import com.fenvelio.fenvelio.R
import com.talmedex.flow.mainCollect
import com.talmedex.ysstorage.DSUtils

import java.util.Locale

import kotlin.concurrent.thread

/**
 * The route path is the companion constant, so callers can navigate with AROUTE_KEY rather than
 * repeating the string.
 */
@Route(path = UIOBDockerCarReadVinFragment.AROUTE_KEY)
class UIOBDockerCarReadVinFragment : UIDiagBaseFragment() {

    companion object {
        private val TAG by lazy { UIOBDockerCarReadVinFragment::class.java.simpleName }

        const val AROUTE_KEY = "/app/func_engine_jni/ui_read_vin_fragment"
        /**
         * Storage key shared by readData and saveData; changing it leaves earlier saved entries
         * unreachable.
         */
        const val dataKey = "input_car_vin"
    }

    init {
        returnCodeType = UIConfig.STYLE_UNBLOCK
    }

    /**
     * getLayoutId returns this 0, while getViewBinding supplies an inflated binding.
     */
    val tempLayoutId by lazy { 0 }

    /**
     * Starts at 160dp in pixels; onStart replaces it with 0 or 320dp, and the focus and click
     * handlers shift contentLayout by this amount.
     */
    private var keyboardPlaceHeight = ConvertUtils.dp2px(160f)

    private var customerKeyboard: CustomerKeyboard? = null

    private lateinit var contentLayout: ConstraintLayout
    private lateinit var mDoneBtn: Button
    private lateinit var mInputTips: TextView

    private lateinit var mLayoutListView: CardView
    private lateinit var keyboardPlace: LinearLayout
    private lateinit var rootView: ConstraintLayout

    val tempViewBinding: ViewBinding by lazy {
        Obd2VinInputBinding.inflate(layoutInflater)
    }
    /**
     * The cast holds because getViewBinding returns tempViewBinding, which is an
     * Obd2VinInputBinding.
     */
    private val mViewBinding: Obd2VinInputBinding by lazy {
        getViewBinding() as Obd2VinInputBinding
    }

    private lateinit var mVinEt: EditText

    /**
     * Null without a base delegate; otherwise the cast throws if the base delegate is of another
     * type.
     */
    private val mDelegate: UIOBDockerCarReadVinDelegate?
        get() = if (mBaseDelegate == null) null else mBaseDelegate as UIOBDockerCarReadVinDelegate

    /**
     * Minimum trimmed length that enables the done button, so with 17 a 16-character entry keeps
     * it disabled.
     */
    private var mVinCodeLength = 17

    private lateinit var mListViewHistory: ListView

    /**
     * Backs the history adapter; it is filled only in initData, and saveData writes to storage
     * without adding here.
     */
    private val list = ArrayList<String>()

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    private fun hideHistory() {
        mDoneBtn.visible()
        mLayoutListView.invisible()
    }

    private fun initCustomerKeyboard() {
        // The close listener resets both margins to 0, reversing the shift applied when the field
        // gets focus.
        customerKeyboard = CustomerKeyboard(requireContext(), keyboardPlace, rootView, contentLayout, null)
        customerKeyboard?.putVinEdit(mVinEt)
        customerKeyboard?.setCloseListener {
            loseFocus()
            val params = contentLayout.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = 0
            params.bottomMargin = 0
            contentLayout.layoutParams = params
            view.requestLayout()
        }

        // Returning false lets the touch continue to child views, so a press anywhere in the
        // content closes the keyboard without swallowing the tap.
        contentLayout.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    customerKeyboard?.closeKeyboard()
                    false
                }
                else -> {
                    false
                }
            }
        }
    }

    override fun initData() {
        mDelegate?.vinStrLiveData?.mainCollect(lifecycleScope) {
            mVinEt.setText(it)
        }
        list.clear()
        list.addAll(readData())
    }

    override fun initView() {
        mViewBinding.titleBar.setBackImageListener {
            nowReturnCode = UIConfig.ID_BACK
        }
        mInputTips = findViewById(R.id.tv_input_tips)
        mVinEt = findViewById(R.id.et_vin)
        mDoneBtn = findViewById(R.id.btn_done)
        keyboardPlace = findViewById(R.id.keyboard_place)
        rootView = findViewById(R.id.root_view)
        contentLayout = findViewById(R.id.content_layout)
        mListViewHistory = findViewById(R.id.list_item_history)
        mLayoutListView = findViewById(R.id.layout_list_view)

        // Runs after the views are found because the live-data collector writes into mVinEt.
        initData()

        mVinEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Detach while rewriting the text so the upper-casing doesn't retrigger this watcher
                mVinEt.removeTextChangedListener(this)
                val uCase = mVinEt.text.toString().uppercase(Locale.ROOT)
                mVinEt.setText(uCase)
                mVinEt.setSelection(uCase.length)
                mVinEt.addTextChangedListener(this)
                // The delegate sees the trimmed text on every change, not just when done is
                // pressed.
                mDelegate?.vinStr = mVinEt.text.toString().trim()
                // For example, 17 characters plus a trailing space trims to 17 and enables the
                // button, while 16 disables it.
                if (mVinEt.text.toString().trim().length < mVinCodeLength) {
                    mDoneBtn.setBackgroundResource(R.drawable.border_r10_a48a23)
                    mDoneBtn.disable()
                } else {
                    mDoneBtn.setBackgroundResource(R.drawable.shape_rect_obd2_view_btn)
                    mDoneBtn.enable()
                }
                // This test uses the untrimmed text, so a field holding only spaces still hides
                // the history.
                if (uCase.isEmpty()) {
                    showHistory()
                } else {
                    hideHistory()
                }
            }
        })

        mDoneBtn.onClick {
            val vinStr = mVinEt.text.toString().trim()
            nowReturnCode = UIConfig.ID_OK
            // Saving into a set means confirming the same code twice keeps a single entry.
            saveData(vinStr)
        }

        mVinEt.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showHistory()
                val params = contentLayout.layoutParams as ConstraintLayout.LayoutParams
                // A negative top margin with an equal bottom margin moves the layout up without
                // changing its height; with a height of 0 nothing moves.
                params.topMargin = -keyboardPlaceHeight
                params.bottomMargin = keyboardPlaceHeight
                contentLayout.layoutParams = params
                view.requestLayout()
            }
        }

        // The focus listener fires only when focus changes, so tapping an already focused field
        // needs this to show history and shift again.
        mVinEt.onClick {
            showHistory()
            val params = contentLayout.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = -keyboardPlaceHeight
            params.bottomMargin = keyboardPlaceHeight
            contentLayout.layoutParams = params
            view.requestLayout()
        }
        mListViewHistory.setOnItemClickListener { _, _, i, _ ->
            mVinEt.setText(list[i])
            hideHistory()
        }
        mListViewHistory.adapter = CustomListAdapter(requireContext(), list)
        initCustomerKeyboard()
        val v = view
    }

    override fun onDestroy() {
        super.onDestroy()
        LogTool.writeDebug(TAG, "onDestroy")
        // The keyboard is released when the fragment is destroyed.
        customerKeyboard?.release()
    }

    override fun onStart() {
        super.onStart()
        // Wait off the main thread until the layout has been measured, then size the keyboard space
        thread {
            while (true) {
                if (rootView.height == 0) continue
                if (mVinEt.height == 0) continue
                break
            }
            val y = mVinEt.y
            val rootViewHeight = rootView.height
            val vinEtHeight = mVinEt.height
            // Space left below the field; for example a root of 1200, y of 700 and field height of
            // 80 leave 420.
            val shengyu = rootViewHeight - y - vinEtHeight
            val realKeyboardHeight = ConvertUtils.dp2px(320f)
            LogTool.writeDebug(TAG, "onStart: y:$y, rootViewHeight:${rootViewHeight}, vinEtHeight:$vinEtHeight, shengyu:$shengyu, realKeyboardHeight:$realKeyboardHeight")
            // If 420 exceeds 320dp in pixels, no shift is needed and the height becomes 0;
            // otherwise the full 320dp is used.
            if (shengyu > realKeyboardHeight.toFloat()) {
                keyboardPlaceHeight = 0
            } else {
                keyboardPlaceHeight = realKeyboardHeight
            }
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // The keyboard is marked inactive whenever the page becomes invisible.
        customerKeyboard?.setPageIsActive(false)
        LogTool.writeDebug(TAG, "onSupportInvisible")
    }

    private fun readData(): List<String> {
        // Returns an empty list when nothing has been stored yet.
        return DSUtils.getStringSet(dataKey)?.toList() ?: listOf()
    }

    private fun saveData(data: String) {
        // The new entry is added first, then merged with the stored set before the whole set is
        // written back.
        val list = mutableSetOf<String>()
        list.add(data)
        val set = DSUtils.getStringSet(dataKey)
        if (set != null) {
            list.addAll(set)
        }
        DSUtils.putStringSet(dataKey, list)
    }

    /**
     * 显示历史记录
     */
    private fun showHistory() {
        // With no saved entries this does nothing, so the done button stays visible.
        if (list.isEmpty()) return
        mDoneBtn.invisible()
        mLayoutListView.visible()
    }
}
