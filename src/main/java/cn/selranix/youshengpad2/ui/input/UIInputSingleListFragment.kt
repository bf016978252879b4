// BaseQuickAdapter.data has an internal setter; it is assigned directly below
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cn.selranix.youshengpad2.ui.input

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.bottomview.UIButtonNewAdapter
import cn.selranix.youshengpad2.ui.input.keyboard.CustomerKeyboard
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniInputSingleListBinding
import com.talmedex.base.BaseConfig
import com.talmedex.flow.mainCollect
import com.talmedex.utils.FastClickUtils

/**
 * description ：输入类型,
 * 同一界面可输入多个字段
 */
@Route(path = "/app/func_engine_jni/input_fragment")
class UIInputSingleListFragment : UIDiagBaseFragment() {

    companion object {
        const val AROUTE_KEY = "/app/func_engine_jni/input_fragment"
        private val TAG: String by lazy {
            UIInputSingleListFragment::class.java.simpleName
        }
    }

    lateinit var singleListContainer: LinearLayout
    lateinit var keyboardPlace: LinearLayout
    lateinit var rootView: ConstraintLayout
    lateinit var scrollview: ScrollView

    /**
     * Casts the base delegate on each read; it is null when no delegate is set, and a delegate of
     * another type makes the cast throw.
     */
    private val delegate: UIInputDelegate?
        get() = if (mBaseDelegate == null) {
            null
        } else mBaseDelegate as UIInputDelegate?

    private lateinit var bottomAdapter: UIButtonNewAdapter

    /**
     * 输入集合
     */
    lateinit var uiInputList: MutableList<UIInput>

    private var customerKeyboard: CustomerKeyboard? = null

    private fun initCustomerKeyboard() {
        // The keyboard has to exist before the loop below, because each UIInput is handed this
        // same instance before it is initialised from its bean.
        customerKeyboard = CustomerKeyboard(requireContext(), keyboardPlace, rootView, scrollview, null)
        customerKeyboard?.setCloseListener { loseFocus() }
        delegate?.let {
            it.mList?.let {
                // Each bean in the delegate's list becomes one UIInput. It is kept in uiInputList
                // and also added to singleListContainer, so both hold the inputs in the same
                // order.
                for (inputBean in it) {
                    LogTool.writeDebug(TAG, "inputBean:$inputBean")
                    val uiInput = UIInput(requireContext())
                    customerKeyboard?.let { keyboard -> uiInput.setKeyboard(keyboard) }
                    uiInput.init(inputBean)
                    uiInputList.add(uiInput)
                    singleListContainer.addView(uiInput)
                }
            }
        }
        // A finger pressed on the scroll area closes the custom keyboard. Returning false leaves
        // the event unconsumed, so scrolling still works.
        scrollview.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                customerKeyboard?.closeKeyboard()
            }
            false
        }
        // The top bar gets the same close-on-touch handling, which also leaves its own touch
        // handling in place.
        mTopView?.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                customerKeyboard?.closeKeyboard()
            }
            false
        }
    }

    override fun clearListener() {
        super.clearListener()
        uiInputList.clear()
    }


    /**
     * 根据传入的下标获取对应的文本内容
     */
    fun getValueStringWithId(id: Long): String {
        // Ids index the container's children. For example, with two inputs, id 1 returns the
        // second input's text, while id 2 or -1 returns an empty string.
        if (id >= 0 && id < singleListContainer.childCount) {
            // The cast holds because initCustomerKeyboard only adds UIInput views to this
            // container.
            val uiInput = singleListContainer.getChildAt(id.toInt()) as UIInput
            return uiInput.valueString
        }
        return ""
    }

    /**
     * The layout id is always 0 here; this fragment supplies its view through getViewBinding.
     */
    val tempLayoutId: Int by lazy { 0 }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    /**
     * Being lazy, the binding is inflated once, and every later call returns that same instance.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineJniInputSingleListBinding.inflate(layoutInflater)
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    /**
     * This is the same binding instance as tempViewBinding, typed so the generated view fields can
     * be reached.
     */
    val mViewBinding: FragmentFuncEngineJniInputSingleListBinding by lazy {
        getViewBinding() as FragmentFuncEngineJniInputSingleListBinding
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun initData() {
        hideSoftInput()
        // customerKeyboard is only created later in this method by initCustomerKeyboard, so on a
        // first run this call does nothing.
        customerKeyboard?.closeKeyboard()

        delegate?.let {
            // This relies on initView having already set mTopView, and the same holds for
            // mBottomView below.
            it.mTitle?.let { mTopView!!.functionName = it }
        }

        bottomAdapter = UIButtonNewAdapter()
        bottomAdapter.setOnItemClickListener { adapter, view, position ->
            if (FastClickUtils.isFastClick("menu_button")) {
                return@setOnItemClickListener
            }
            try {
                // A tag that is not a Long throws here; the catch below prints the error and the
                // tap has no effect.
                val tag = view.tag as Long
                LogTool.writeDebug(TAG, "tag: $tag")
                if (tag == UIConfig.ID_INPUT_CLEAR) {
                    delegate?.let {
                        it.mList?.let {
                            //清空Input框的内容
                            for (i in it.indices) {
                                // Each bean's value is reset to an empty string, then the input at
                                // the same position re-inits from it. With three beans and three
                                // inputs, i = 1 pairs uiInputList[1] with bean 1.
                                it[i].value = ""
                                val uiInput = uiInputList[i % uiInputList.size]
                                val inputBean = it[i % it.size]
                                uiInput.init(inputBean)
                            }
                        }
                    }
                } else {
                    // Any tag other than the clear action becomes the fragment's return code.
                    nowReturnCode = tag
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        delegate?.let {
            it.mActionList?.let { bottomAdapter.setNewInstance(it) }
        }


        delegate?.let {
            it.mActionListRefreshAll?.let {
                // Each emission re-reads mActionList from the delegate, swaps it into the adapter,
                // notifies a full change and redraws the bottom bar.
                it.mainCollect(lifecycleScope) {
                    delegate?.let {
                        it.mActionList?.let {
                            bottomAdapter.setNewInstance(it)
                            bottomAdapter.notifyDataSetChanged()
                            mBottomView!!.changeData()
                        }
                    }
                }
            }
        }


        delegate?.let {
            it.mActionListRefreshId?.let {
                // This path passes the delegate's list straight to setNewInstance and redraws the
                // bar, with no separate notifyDataSetChanged call.
                it.mainCollect(lifecycleScope) {
                    delegate?.let {
                        bottomAdapter.setNewInstance(it.mActionList)
                        mBottomView!!.changeData()
                    }
                }
            }
        }

        mBottomView!!.adapter = bottomAdapter
        mBottomView!!.changeData()

        // The list must be created before initCustomerKeyboard, which adds each new input to it.
        uiInputList = ArrayList()
        initCustomerKeyboard()

        delegate?.let {
            it.isShowLiveData?.let {
                it.mainCollect(lifecycleScope){
                    // Only true emissions mark the keyboard page active; onSupportInvisible sets
                    // it inactive.
                    if (it) {
                        customerKeyboard?.setPageIsActive(true)
                        LogTool.writeDebug(TAG, "onShowFragment")
                    }
                }
            }
        }


    }

    override fun initView() {
        mTopView = mViewBinding.topView
        mBottomView = mViewBinding.bottomView
        mBottomView!!.visibility = isShowBottomView
        // The match ignores case, so any flavor beginning with "fenvelio" gets a vertical bottom
        // bar.
        if (BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")) {
            mBottomView!!.isVertical = true
        }
        mTopView!!.visibility = isShowTopView
        mTopView!!.carInfoView.visibility = isShowVINCarInfo
        mTopView!!.setTitleBarBackListener { v ->
            nowReturnCode = UIConfig.ID_BACK
        }
        // These views must be assigned here before initData runs, since initCustomerKeyboard reads
        // all four.
        singleListContainer = mViewBinding.funcEngineInputSingleListContainer
        keyboardPlace = mViewBinding.keyboardPlace
        rootView = mViewBinding.rootView
        scrollview = mViewBinding.scrollview

    }

    override fun onDestroy() {
        super.onDestroy()
        // The keyboard is released only when the fragment is destroyed, not when it becomes
        // invisible.
        customerKeyboard?.release()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        customerKeyboard?.setPageIsActive(false)
    }

}
