/*
 * Hosts a feedback form page. initView picks one of two child fragments by build flavor, fills it
 * with data from the delegate, and places it in root_layout. Each child reports its exit through a
 * back listener, which is turned into nowReturnCode for the base fragment to read. backDialogClick
 * is state shared by the two halves: initView sets it and setNowReturnCode reads it, so a -200
 * code that arrives before initView gets a plain back.
 */
package cn.selranix.youshengpad2.ui.func

import android.os.Bundle
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncBinding
import com.draremex.porsche_project.fragment.CreateFeedbackObd2Fragment
import com.draremex.porsche_project.fragment.CreateFeedbackFenvelioFragment
import com.fenvelio.fenvelio.R
import com.talmedex.base.BaseConfig

@Route(path = UICreateFeedbackFragment.AROUTE_KEY)
class UICreateFeedbackFragment : UIDiagBaseFragment() {
    companion object {
        private val TAG by lazy { UICreateFeedbackFragment::class.java.simpleName }
        const val AROUTE_KEY = "/app/func_engine_jni/CreateFeedback"
        const val FEEDBACK_TYPE = "FEEDBACK_TYPE"
    }

    //页面由外部控制返回值的动作
    var backDialogClick: (() -> Unit)? = null

    /**
     * Null when no base delegate is attached; any other delegate type makes the as cast throw
     * ClassCastException.
     */
    private val mDelegate: UICreateFeedbackDelegate?
        get() = if (mBaseDelegate == null) null else mBaseDelegate as UICreateFeedbackDelegate

    private lateinit var rootLayout: FrameLayout

    init {
        returnCodeType = UIConfig.STYLE_BLOCK
        selfIsNative = false
    }

    val tempLayoutId: Int by lazy { 0 }

    /**
     * Inflated on first access; mViewBinding casts this same instance, so both always refer to one
     * binding.
     */
    val tempViewBinding: ViewBinding by lazy { FragmentFuncEngineJniFuncBinding.inflate(layoutInflater) }

    private val mViewBinding: FragmentFuncEngineJniFuncBinding by lazy {
        getViewBinding() as FragmentFuncEngineJniFuncBinding
    }

    private fun initListener() {

    }

    override fun getLayoutId() = tempLayoutId

    override fun getViewBinding() = tempViewBinding

    override fun initData() {}

    override fun initView() {
        rootLayout = mViewBinding.rootLayout
        initListener()
        // Case-insensitive prefix test, so a flavor such as FenvelioPro takes the routed branch.
        if (BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")){
            // When the delegate or its type is null, the int extra falls back to 0; the cast
            // throws if the route yields another class.
            val fragment = ARouter.getInstance().build("/app/main/CreateFeedbackFenvelioFragment")
                .withInt(FEEDBACK_TYPE, mDelegate?.feedbackFuncType?.ordinal?:0)
                .withSerializable("FEEDBACK_SELECT_BEAN",mDelegate?.feedbackSelectBean)
                .navigation() as CreateFeedbackFenvelioFragment
            // A child result of -1 becomes ID_BACK; any other value, such as 3, is stored as 3L
            // unchanged.
            fragment.setBackListener {
                if (it == -1)  nowReturnCode = UIConfig.ID_BACK.toLong()
                else nowReturnCode = it.toLong()
            }
            backDialogClick = { fragment.showFinishPageDialog() }
            replaceFragment(R.id.root_layout, fragment)
        }else{
            // Missing delegate values become empty strings, and the record bean may be passed as
            // null.
            replaceFragment(R.id.root_layout, CreateFeedbackObd2Fragment().apply {
                arguments = Bundle().apply {
                    putString("supportName", mDelegate?.supportName ?: "")
                    putString("supportReason", mDelegate?.supportReason ?: "")
                    putSerializable("supportRecordData",mDelegate?.feedbackSelectBean)
                }
                this.setBackListener {
                    if (it == -1)  nowReturnCode = UIConfig.ID_BACK.toLong()
                    else nowReturnCode = it.toLong()
                }
            })
        }
    }

    /**
     * Returns the base value unchanged.
     */
    override fun getNowReturnCode(): Long {
        val result = super.nowReturnCode
        return result
    }

    override fun setNowReturnCode(value: Long) {
        // -200 asks for the page's exit dialog. When a dialog action is registered, it runs and no
        // return code is stored. Otherwise the page falls back to a plain back. Only the fenvelio
        // branch registers one.
        if (value == -200L){
            //拦截showDialog这个返回值，转为调用直接触发页面内实际点击返回按钮的操作，达到弹出dialog的效果
            if (backDialogClick != null){
                backDialogClick?.invoke()
            }else{
                super.setNowReturnCode(UIConfig.ID_BACK.toLong())
            }
        }else{
            super.setNowReturnCode(value)
        }
    }

}
