/*
 * Hosts a SendGiftSegmentFragment inside the root layout of a FragmentFuncEngineJniFuncBinding,
 * routed by AROUTE_KEY. initView reads the root layout from the binding and swaps the child into
 * it. The child's back callback sets nowReturnCode to UIConfig.ID_BACK. The init block marks the
 * screen non-native.
 */
package cn.selranix.youshengpad2.ui.func

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncBinding
import com.draremex.porsche_project.fragment.SendGiftSegmentFragment
import com.fenvelio.fenvelio.R

@Route(path = UISendGiftSegmentFragment.Companion.AROUTE_KEY)
class UISendGiftSegmentFragment : UIDiagBaseFragment() {

    private lateinit var rootLayout: FrameLayout

    val tempLayoutId: Int by lazy { 0 }
    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    /**
     * Inflated on first use and returned by every later getViewBinding call.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineJniFuncBinding.inflate(layoutInflater)  }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }


    /**
     * Valid only while viewBinding is the FragmentFuncEngineJniFuncBinding supplied by
     * getViewBinding.
     */
    private val mViewBinding: FragmentFuncEngineJniFuncBinding by lazy { viewBinding as FragmentFuncEngineJniFuncBinding }

    /**
     * Null without a base delegate; otherwise an unchecked cast that throws for any other delegate
     * type.
     */
    private val mDelegate: UISendGiftDelegate? get() = if (mBaseDelegate == null) null else mBaseDelegate as UISendGiftDelegate

    init {
        returnCodeType = UIConfig.STYLE_BLOCK
        // Marks this screen non-native, whereas UISendGiftDelegate's default Show passes true.
        selfIsNative = false
    }

    override fun initData() {

    }

    override fun initView() {

        rootLayout = mViewBinding.rootLayout

        initListener()
        val fragment = SendGiftSegmentFragment()
        // Back from the child only sets the return code.
        fragment.setBackListener {
            nowReturnCode = UIConfig.ID_BACK
        }
        replaceFragment(R.id.root_layout, fragment)
    }

    private fun initListener() {

    }

    companion object {
        private val TAG by lazy { UISendGiftSegmentFragment::class.java.simpleName }
        const val AROUTE_KEY = "/app/main/Segment_SendGift"

    }
}
