/*
 * Shows an editable code field with a title, a custom on-screen keyboard and a row of bottom
 * buttons, reached through the router path below. initView binds the views from a lazily inflated
 * binding, and initData reads those lateinit views, fills them from the delegate's item, picks the
 * keyboard mode and wires the listeners. Edits are capped by the delegate's codeLen and copied
 * into its content field, while bottom button presses and the title bar back button report a
 * return code through setNowReturnCode. The keyboard is activated when the delegate's show flow
 * emits true and deactivated when the page turns invisible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cn.selranix.youshengpad2.ui.longcode

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.bottomview.UIButtonNewAdapter
import cn.selranix.youshengpad2.ui.input.keyboard.CustomerKeyboard
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentFuncEngineLongCodeBinding
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.talmedex.base.BaseConfig
import com.talmedex.flow.mainCollect
import com.talmedex.utils.FastClickUtils

import java.util.Locale

@Route(path = UILongCodeFragment.AROUTE_KEY)
class UILongCodeFragment : UIDiagBaseFragment() {

    companion object {
        const val AROUTE_KEY = "/app/func_engine_jni/LongCode"

        private val TAG by lazy {
            UILongCodeFragment::class.java.simpleName
        }
    }

    private lateinit var bottomAdapter: UIButtonNewAdapter
    private lateinit var longCode: EditText
    private lateinit var rootView: ConstraintLayout
    private lateinit var contentLayout: View
    private var customerKeyboard: CustomerKeyboard? = null
    private lateinit var longCodeTitle: TextView
    lateinit var keyboardPlace: LinearLayout

    val tempLayoutId: Int by lazy { 0 }
    /**
     * Inflated once on first use; getViewBinding returns this same instance, so mViewBinding and
     * every caller of getViewBinding share one binding.
     */
    val tempViewBinding: ViewBinding by lazy { FragmentFuncEngineLongCodeBinding.inflate(layoutInflater) }

    private val mViewBinding: FragmentFuncEngineLongCodeBinding by lazy {
        getViewBinding() as FragmentFuncEngineLongCodeBinding
    }

    /**
     * Re-cast on each read: a null base delegate gives null, while a delegate of another type
     * throws ClassCastException.
     */
    private val mDelegate: UILongCodeDelegate?
        get() = mBaseDelegate as UILongCodeDelegate?

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    override fun initData() {
        mDelegate?.mTitle?.let {
            mTopView!!.functionName = it
        }
        mDelegate?.updateItem?.let {
            longCodeTitle.text= it.strExplain
            // Set before the TextWatcher below is attached, so the default text is neither
            // length-checked nor copied into the delegate's content.
            longCode.setText(it.strDefault)
            // chFlag is converted to the character with that code, and that character selects the
            // keyboard mode in initCustomerKeyboard.
            initCustomerKeyboard(it.chFlag.toChar())
        }
        mDelegate?.isShowLiveData?.mainCollect(lifecycleScope){
            if (it){
                // Re-activates the keyboard that onSupportInvisible marks inactive.
                customerKeyboard?.setPageIsActive(true)
                LogTool.writeDebug(TAG,"onShowFragment")
            }
        }
        mDelegate?.mActionListRefreshAll?.mainCollect(lifecycleScope){
            mDelegate?.mActionList?.let{ _mActionList->
                bottomAdapter.setNewInstance(_mActionList)
                bottomAdapter.notifyDataSetChanged()
                mBottomView!!.changeData()
            }
        }
        bottomAdapter = UIButtonNewAdapter().apply {
            // The item's tag carries the return code of the pressed button
            setOnItemClickListener(OnItemClickListener { _, view, position ->
                if (FastClickUtils.isFastClick("menu_button")) {
                    return@OnItemClickListener
                }
                try {
                    // A tag that is missing or not a Long throws here; the exception is caught and
                    // the press is dropped.
                    val actionId: Long = view.tag as Long
                    setNowReturnCode(actionId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
        }

        longCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // split("") yields an empty string at each end plus every single character, so
                // after removing "" and " " the size counts the non-space characters, e.g. "AB C"
                // counts 3.
                val res = s.toString().split("").toMutableList()
                res.removeAll(listOf("", " "))
                val len = res.size
                // Drop the newly typed text when it exceeds the allowed code length
                if (len > (mDelegate?.codeLen ?: 0) * 2) {
                    // Removes only the range just inserted, which restores the previous text; with
                    // codeLen 3 the limit is 6, so a seventh non-space character is undone. With
                    // no delegate the limit is 0 and every non-space entry is rejected.
                    val sss = s.removeRange(start, start + count)
                    val toString = sss.toString()
                    // setText runs this watcher again with the shortened text, which takes the
                    // else branch; setSelection then returns the cursor to where the rejected
                    // input began.
                    longCode.setText(toString)
                    longCode.setSelection(start)
                    mDelegate?.content = toString
                } else {
                    mDelegate?.content = s.toString()
                }
            }

            override fun afterTextChanged(s: Editable) {
            }

        })

        mDelegate?.mActionList?.let {
            bottomAdapter.setNewInstance(it)
        }
        // The adapter must be assigned before changeData so the bottom view renders the current
        // action list.
        mBottomView!!.adapter = bottomAdapter
        mBottomView!!.changeData()
    }

    override fun initView() {
        mTopView = mViewBinding.topView
        mBottomView = mViewBinding.bottomView
        // Builds whose flavor name begins with this prefix, in any letter case, lay out the bottom
        // buttons vertically.
        if (BaseConfig.FLAVOR.lowercase(Locale.ROOT).startsWith("fenvelio")) {
            mBottomView!!.isVertical = true
        }
        keyboardPlace = mViewBinding.keyboardPlace
        longCode = mViewBinding.longCode
        rootView = mViewBinding.rootView
        contentLayout = mViewBinding.contentLayout
        longCodeTitle = mViewBinding.longCodeTitle
        mTopView!!.setVisibility(isShowTopView)
        mBottomView!!.setVisibility(isShowBottomView)
        // The title bar back button reports the same ID_BACK return code path as the bottom
        // buttons use for their actions.
        mTopView!!.setTitleBarBackListener { setNowReturnCode(UIConfig.ID_BACK) }

    }

    override fun onDestroy() {
        // The keyboard is released before the base class tears down the fragment.
        customerKeyboard?.release()
        super.onDestroy()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        customerKeyboard?.setPageIsActive(false)
    }

    fun setMaxLenght(length: Int) {
        // Fails early when the view has not been bound yet
        longCode.let {
            if (length > 0) {
                // Assigning the array replaces any filters already on the field; a length of zero
                // or less leaves the current filters in place.
                longCode.filters = arrayOf(InputFilter.LengthFilter(length))
            }
        }
    }

    /**
     * Sets up the custom keyboard for the given input type.
     */
    private fun initCustomerKeyboard(type: Char) {
        // A new keyboard is built on each call, using the placeholder, root and content views
        // bound in initView.
        customerKeyboard = CustomerKeyboard(requireContext(), keyboardPlace, rootView, contentLayout, null)
        customerKeyboard?.setCloseListener { loseFocus() }
        // Flags other than these six still create the keyboard but attach no field to it; '0'
        // disables the field instead of attaching it.
        when (type) {
            'X' -> customerKeyboard?.putHexadecimalEdit(longCode)
            'N' -> customerKeyboard?.putNumOnlyEdit(longCode)
            'F' -> customerKeyboard?.putNumFloatEdit(longCode)
            'C' -> customerKeyboard?.putEditText(longCode)
            '0' -> longCode.isEnabled = false
            'L' -> customerKeyboard?.putHexadecimalLongCodeEdit(longCode)
        }
        contentLayout.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Touching outside the keyboard closes it
                if (customerKeyboard != null) {
                    customerKeyboard?.closeKeyboard()
                }
            }
            // Returning false leaves the touch unconsumed, so the view's other touch handling
            // still runs.
            false
        }

        // mTopView is set in initView; if it is still null, no listener is added.
        mTopView?.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                customerKeyboard?.closeKeyboard()
            }
            false
        }
    }
}
