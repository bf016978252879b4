/*
 * Shows a feedback detail screen by embedding one of two inner fragments, picked by whether the
 * build flavor starts with "fenvelio". initView reads key_id and key_create from the attached
 * UIFeedbackDetailDelegate and passes them to the inner fragment as arguments. It then wires the
 * inner fragment's back and click listeners and places it into root_layout. A click runs a reply
 * or history-reply delegate on a new thread, then reloads this screen's delegate through
 * UIMainFragment. Results go back to the framework by writing nowReturnCode, and the detail data
 * is requested again each time the screen becomes visible.
 */
package cn.selranix.youshengpad2.ui.func

import android.os.Bundle
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncBinding
import com.draremex.porsche_project.fragment.FeedbackDetailFragment
import com.draremex.porsche_project.fragment.FeedbackDetailFenvelioFragment
import com.fenvelio.fenvelio.R
import com.talmedex.base.BaseConfig
import java.util.Locale
import kotlin.concurrent.thread

@Route(path = UIFeedbackDetailFragment.AROUTE_KEY)
class UIFeedbackDetailFragment : UIDiagBaseFragment() {
    /**
     * Assigned in initView from the binding; it is lateinit, so reading it before initView throws.
     */
    private lateinit var rootLayout: FrameLayout
    val tempLayoutId: Int by lazy { 0 }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    /**
     * Inflated once, on first access, with this fragment's layoutInflater.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineJniFuncBinding.inflate(
            layoutInflater
        )
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    /**
     * The cast holds because getViewBinding always returns tempViewBinding, which is a
     * FragmentFuncEngineJniFuncBinding.
     */
    private val mViewBinding by lazy {
        getViewBinding() as FragmentFuncEngineJniFuncBinding
    }

    // 构造函数初始化块
    init {
        // Marks this screen as non-native; selfIsNative is later passed to
        // loadRootFragmentFuncEngine when the screen is reloaded.
        returnCodeType = UIConfig.STYLE_BLOCK
        selfIsNative =  false
    }

    /**
     * Returns null when no base delegate is attached; otherwise it casts, which throws if a
     * delegate of another type is attached.
     */
    internal val mDelegate: UIFeedbackDetailDelegate?
        get() {
            if (mBaseDelegate == null) return null
            return mBaseDelegate as UIFeedbackDetailDelegate
        }

    override fun initData() {
    }

    private fun initListener() {
    }

    override fun initView() {
        rootLayout = mViewBinding.rootLayout
        initListener()

        // The flavor is lowercased with Locale.ROOT, so "FenvelioPad" also matches;
        // onHiddenChanged repeats the same test so that its cast matches the type created here.
        if(BaseConfig.FLAVOR.lowercase(Locale.ROOT).startsWith("fenvelio")){
            fragment = FeedbackDetailFenvelioFragment().run {
                val bundle = Bundle()
                // Without a delegate the inner fragment gets id 0 and key_create false.
                bundle.putInt("key_id", this@UIFeedbackDetailFragment.mDelegate?.key_id?:0)
                bundle.putBoolean("key_create", this@UIFeedbackDetailFragment.mDelegate?.key_create?:false)
                this.arguments = bundle
                this.setBackListener {
                    // Back in the inner fragment ends this screen by setting the return code to
                    // ID_BACK.
                    this@UIFeedbackDetailFragment.nowReturnCode = UIConfig.ID_BACK
                }
                this.setClickListener { keyId, keyEventId ->
                    if (keyEventId == -1) {
                        thread {
                            val detailDelegate = UIFeedbackHistoryReplyDelegate()
                            detailDelegate.key_id = keyId
                            // Show(false) is called again until it returns ID_BACK; the loop runs
                            // on its own thread, so the click listener returns at once.
                            while (detailDelegate.Show(false) != UIConfig.ID_BACK) {
                            }
                            // Once the reply view is closed, this screen's delegate is reloaded as
                            // the root; this is skipped if the weak reference is cleared or no
                            // delegate is attached.
                            this@UIFeedbackDetailFragment.mDelegate?.let { delegate ->
                                (UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() as? UIMainFragment)
                                    ?.loadRootFragmentFuncEngine(delegate, this@UIFeedbackDetailFragment.selfIsNative)
                            }
                            // If forceStop was set while the reply view was open, this screen is
                            // ended as well.
                            if(this@UIFeedbackDetailFragment.forceStop) this@UIFeedbackDetailFragment.nowReturnCode = UIConfig.ID_BACK
                        }
                    } else {
                        thread {
                            val detailDelegate = UIFeedbackReplyDelegate()
                            detailDelegate.keyId = keyId
                            detailDelegate.keyEventId = keyEventId
                            while (detailDelegate.Show(false) != UIConfig.ID_BACK) {
                            }
                            this@UIFeedbackDetailFragment.mDelegate?.let { delegate ->
                                (UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() as? UIMainFragment)
                                    ?.loadRootFragmentFuncEngine(delegate, this@UIFeedbackDetailFragment.selfIsNative)
                            }
                            if(this@UIFeedbackDetailFragment.forceStop) this@UIFeedbackDetailFragment.nowReturnCode = UIConfig.ID_BACK
                        }
                    }
                }
                this
            }
        } else {
            // Other flavors get the same arguments and listener wiring on FeedbackDetailFragment.
            fragment = FeedbackDetailFragment().run {
                val bundle = Bundle()
                bundle.putInt("key_id", this@UIFeedbackDetailFragment.mDelegate?.key_id?:0)
                bundle.putBoolean("key_create", this@UIFeedbackDetailFragment.mDelegate?.key_create?:false)
                this.arguments = bundle
                this.setBackListener {
                    this@UIFeedbackDetailFragment.nowReturnCode = UIConfig.ID_BACK
                }
                this.setClickListener { keyId, keyEventId ->
                    if (keyEventId == -1) {
                        thread {
                            val detailDelegate = UIFeedbackHistoryReplyDelegate()
                            detailDelegate.key_id = keyId
                            while (detailDelegate.Show(false) != UIConfig.ID_BACK) {
                            }
                            this@UIFeedbackDetailFragment.mDelegate?.let { delegate ->
                                (UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() as? UIMainFragment)
                                        ?.loadRootFragmentFuncEngine(delegate, this@UIFeedbackDetailFragment.selfIsNative)
                            }
                            if(this@UIFeedbackDetailFragment.forceStop) this@UIFeedbackDetailFragment.nowReturnCode = UIConfig.ID_BACK
                        }
                    } else {
                        thread {
                            val detailDelegate = UIFeedbackReplyDelegate()
                            detailDelegate.keyId = keyId
                            detailDelegate.keyEventId = keyEventId
                            while (detailDelegate.Show(false) != UIConfig.ID_BACK) {
                            }
                            this@UIFeedbackDetailFragment.mDelegate?.let { delegate ->
                                (UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() as? UIMainFragment)
                                        ?.loadRootFragmentFuncEngine(delegate, this@UIFeedbackDetailFragment.selfIsNative)
                            }
                            if(this@UIFeedbackDetailFragment.forceStop) this@UIFeedbackDetailFragment.nowReturnCode = UIConfig.ID_BACK
                        }
                    }
                }
                return@run this
            }
        }


        // The non-null assertion holds because both branches above assign fragment.
        replaceFragment(R.id.root_layout, fragment!!)
    }

    /**
     * The concrete type depends on the flavor branch taken in initView.
     */
    var fragment: DiagBaseFragment? = null

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // The refresh runs only when the screen is shown again, and it needs initView to have
        // already set fragment.
        if(!hidden) {
            if (BaseConfig.FLAVOR.lowercase(Locale.ROOT).startsWith("fenvelio")) {
                (fragment as FeedbackDetailFenvelioFragment).requestDetailDate()
            } else {
                (fragment as FeedbackDetailFragment).requestDetailDate()
            }
        }
    }

    companion object {
        const val AROUTE_KEY = "/app/func_engine_jni/FeedbackDetail"
        private val TAG: String by lazy { UIFeedbackDetailFragment::class.java.simpleName }
    }
}
