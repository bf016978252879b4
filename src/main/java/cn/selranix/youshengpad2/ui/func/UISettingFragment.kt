/*
 * Routed settings screen that embeds a SetupFragment in the root layout and turns its click
 * indices into actions. initView takes the root layout from the lazily inflated
 * FragmentFuncEngineJniFuncBinding, creates the SetupFragment, registers its click listener and
 * places it in R.id.root_layout. Index 1 sets a back return code at once. Indices 2 to 4 each
 * start a thread that shows a name, password or email dialog delegate until it returns
 * UIConfig.ID_BACK, then asks the main fragment, reached through a weak reference, to reload this
 * screen's delegate. Showing the fragment again refreshes the embedded setup screen.
 */
package cn.selranix.youshengpad2.ui.func

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncBinding
import com.draremex.porsche_project.fragment.SetupFragment
import com.fenvelio.fenvelio.R
import kotlin.concurrent.thread

/**
 * Registered with ARouter under AROUTE_KEY so the screen can be opened by that path.
 */
@Route(path = UISettingFragment.AROUTE_KEY)
class UISettingFragment : UIDiagBaseFragment(){

    private lateinit var rootLayout : FrameLayout

    private var setUpFragment : SetupFragment? = null

    /**
     * Value handed out by getLayoutId; it is 0, while the view tree comes from tempViewBinding.
     */
    val tempLayoutId by lazy {
        0
    }

    val tempViewBinding : ViewBinding by lazy {
        FragmentFuncEngineJniFuncBinding.inflate(layoutInflater)
    }

    /**
     * The cast holds because getViewBinding returns tempViewBinding, which is a
     * FragmentFuncEngineJniFuncBinding.
     */
    private val mViewBinding by lazy {
        getViewBinding() as FragmentFuncEngineJniFuncBinding
    }

    companion object{
        const val AROUTE_KEY = "/app/func_engine_jni/Setting"
        private val TAG by lazy {
            UISettingFragment::class.java.simpleName
        }
    }

    init {
        returnCodeType = UIConfig.STYLE_BLOCK
        selfIsNative = false
    }

    /**
     * Returns null when no delegate is attached; a delegate of any other type makes the cast throw
     * ClassCastException.
     */
    fun getMDelegate():UISettingDelegate?{
        if (mBaseDelegate == null) {
            return null
        }
        return  mBaseDelegate as UISettingDelegate
    }

    private fun initListener() {

    }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    override fun initData() {


    }

    override fun initView() {
        rootLayout = mViewBinding.rootLayout
        initListener()
        setUpFragment = SetupFragment()
        // Index 1 goes back; 2, 3 and 4 open the name, password and email dialogs; any other index
        // does nothing.
        setUpFragment!!.setClickListener {
            index : Int ->
            when(index){
                1->{
                    setNowReturnCode(UIConfig.ID_BACK)
                }
                // The dialog runs on a new thread, so waiting for UIConfig.ID_BACK does not hold
                // up the thread that delivered the click.
                2->{
                    //modify name
                    thread {
                        val delegate = UIModifyNameDelegate()
                        // Block until the dialog returns back
                        while(delegate.Show(false) != UIConfig.ID_BACK){
                        }
                        // Nothing is reloaded when no delegate is attached or the main fragment is
                        // no longer referenced.
                        getMDelegate()?.let {
                            mDelegate->
                            (UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() as UIMainFragment?)?.loadRootFragmentFuncEngine(
                                mDelegate,
                                selfIsNative
                            )
                        }
                        // Back is reported after the dialog closes only when forceStop is true.
                        if(forceStop == true){
                            setNowReturnCode(UIConfig.ID_BACK)
                        }
                    }
                }
                // Same flow as index 2, using the password dialog delegate.
                3->{
                    thread {
                        val delegate = UIChangePasswordDelegate()
                        while(delegate.Show(false) != UIConfig.ID_BACK){
                        }
                        getMDelegate()?.let {
                                mDelegate->
                            (UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() as UIMainFragment?)?.loadRootFragmentFuncEngine(
                                mDelegate,
                                selfIsNative
                            )
                        }
                        if(forceStop == true){
                            setNowReturnCode(UIConfig.ID_BACK)
                        }
                    }
                }
                // Same flow as index 2, using the email dialog delegate.
                4->{
                    thread {
                        val delegate = UIModifyEmail1Delegate()
                        while(delegate.Show(false) != UIConfig.ID_BACK){
                        }
                        getMDelegate()?.let {
                                mDelegate->
                            (UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() as UIMainFragment?)?.loadRootFragmentFuncEngine(
                                mDelegate,
                                selfIsNative
                            )
                        }
                        if(forceStop == true){
                            setNowReturnCode(UIConfig.ID_BACK)
                        }
                    }
                }
            }
        }
        replaceFragment(R.id.root_layout, setUpFragment!!)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden){
            setUpFragment?.refreshData()
        }
    }
}
