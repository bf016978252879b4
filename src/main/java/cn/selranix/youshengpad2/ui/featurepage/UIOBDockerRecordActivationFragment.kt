/*
 * A routed fragment that acts as a shell. It supplies a fixed layout and binding, places a
 * FenveLioRecordActivationFragment into root_layout, and turns that child's back event into its
 * own return code.
 */
package cn.selranix.youshengpad2.ui.featurepage

import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncBinding
import com.fenvelio.fenvelio.R

@Route(path = UIOBDockerRecordActivationFragment.AROUTE_KEY)
class UIOBDockerRecordActivationFragment : UIDiagBaseFragment() {

    companion object {
        const val AROUTE_KEY = "/app/func_engine_jni/fenvelio_record_activation"
        private val TAG: String by lazy { UIOBDockerRecordActivationFragment::class.java.simpleName }
    }

    val tempLayoutId: Int by lazy {
        R.layout.fragment_func_engine_jni_func
    }

    init {
        // Set in init so the base class sees these values before any lifecycle callback.
        returnCodeType = UIConfig.STYLE_BLOCK
        selfIsNative = false
    }

    /**
     * Lazy, so layoutInflater is read at first use rather than at construction.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineJniFuncBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    override fun initView() {
        val detailFragment = FenveLioRecordActivationFragment()
        detailFragment.setBackListener { i ->
            LogTool.writeDebug(TAG, "OnClickListener:$i")
            // Only the back id sets nowReturnCode; other ids are logged and ignored.
            if (i == UIConfig.ID_BACK.toInt()) {
                nowReturnCode = UIConfig.ID_BACK
            }
        }
        replaceFragment(R.id.root_layout, detailFragment)
    }

    override fun initData() {
    }


}
