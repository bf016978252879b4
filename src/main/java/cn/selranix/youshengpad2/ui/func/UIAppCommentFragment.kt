/*
 * Hosts a CommentFragment inside this screen's root_layout and turns a click on it into a back
 * return code. The view comes from a lazily inflated FragmentFuncEngineJniFuncBinding, which
 * initView reads before swapping in the child fragment. The return style is set to block when the
 * object is constructed.
 */
package cn.selranix.youshengpad2.ui.func

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncBinding
import com.draremex.porsche_project.fragment.CommentFragment
import com.fenvelio.fenvelio.R

@Route(path = UIAppCommentFragment.AROUTE_KEY)
class UIAppCommentFragment(): UIDiagBaseFragment() {

    companion object{
        private val TAG: String by lazy { UIAppCommentFragment::class.java.simpleName }
        const val AROUTE_KEY: String = "/app/func_engine_jni/AppComment"
    }

    private lateinit var rootLayout: FrameLayout

    //图层组
    val tempLayoutId: Int by lazy { 0 }
    /**
     * Inflated on first read through layoutInflater, so it needs the fragment to be attached to a
     * host.
     */
    val tempViewBinding: ViewBinding by lazy { FragmentFuncEngineJniFuncBinding.inflate(layoutInflater) }
    //图层缓存
    private val mViewBinding: FragmentFuncEngineJniFuncBinding by lazy { viewBinding as FragmentFuncEngineJniFuncBinding }

    //初始化类
    init {
        returnCodeType = UIConfig.STYLE_BLOCK
    }

    override fun initData() {
    }

    override fun initView() {
        rootLayout = mViewBinding.rootLayout
        initListener()
        replaceFragment(R.id.root_layout, CommentFragment().apply{
            setOnClickListener {
                setNowReturnCode(UIConfig.ID_BACK)
            }
        })
    }


    private fun initListener() {

    }



    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    /**
     * Null when no base delegate is set; any other delegate type makes the cast throw.
     */
    private val mDelegate: UIAppCommentDelegate?
        get() {
            return if(mBaseDelegate == null) null
            else mBaseDelegate as UIAppCommentDelegate
        }
}
