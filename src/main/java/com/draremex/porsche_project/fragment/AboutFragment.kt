/*
 * Shows the app's About screen and picks one of two layouts by build flavor. The flavor is tested
 * twice: once when the binding is first read, and once in initView. Both tests are the same
 * lowercase "fenvelio" prefix check, so the cast in each init method matches the binding that was
 * inflated. Each init method sets the title and shows the version as name plus code. It sends back
 * taps to an optional caller callback, or pops the fragment when none is set, and makes rows open
 * fixed pages in a browser.
 */
package com.draremex.porsche_project.fragment

import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentAboutBinding
import com.draremex.porsche_project.databinding.FragmentFenvelioAboutBinding
import com.talmedex.base.BaseConfig
import com.talmedex.utils.QuickIntentUtils
import com.talmedex.ysnetwork.HttpConstant

class AboutFragment : DiagBaseFragment() {

    val tempLayoutId: Int by lazy {
        0
    }

    /**
     * Inflation happens on the first read and only once, so every later getViewBinding call
     * returns this same instance.
     */
    val tempViewBinding: ViewBinding by lazy {
        when {
            // The check ignores case, so a flavor such as "FenveLio..." also takes this branch.
            BaseConfig.FLAVOR.lowercase().startsWith("fenvelio") ->{
                FragmentFenvelioAboutBinding.inflate(layoutInflater)
            }
            else ->{
                FragmentAboutBinding.inflate(layoutInflater)
            }
        }
    }
    /**
     * While this stays null, the back button pops this fragment; setBackListener replaces that
     * behavior.
     */
    private var mBackListener: (() -> Unit)? = null
    private var mClickListener:((String?)-> Unit)? = null
    companion object {
        private const val TAG = "AboutFragment"
    }
    override fun initView() {
        // This must test the flavor exactly as tempViewBinding does, or the cast in the chosen
        // init method throws ClassCastException.
        when {
            BaseConfig.FLAVOR.lowercase().startsWith("fenvelio") ->{
                initFenveLioAboutFragment()
            }
            else ->{
                initViewAboutFragment()
            }
        }
    }

    private fun initViewAboutFragment() {
        // The cast holds because tempViewBinding took its else branch under the same flavor test.
        val viewBinding = getViewBinding() as FragmentAboutBinding
        viewBinding.titleBar.title = StringUtils.getString(R.string.about_app)

        viewBinding.titleBar.setBackImageListener {
            // When a callback is set, only it runs, and the fragment is not popped here.
            if (mBackListener == null) {
                popToStack()
            } else {
                mBackListener?.invoke()
            }
        }

        viewBinding.itemVersionLayout.apply{
            // For example, VERSION_NAME 1.2.0 with VERSION_CODE 12 shows as "V1.2.0(12)".
            setItemContent("V${BaseConfig.VERSION_NAME}(${BaseConfig.VERSION_CODE})")
        }

        viewBinding.itemTermsLayout.onClick {
            QuickIntentUtils.openBrowser(HttpConstant.termsAndConditionsURL)
        }

        viewBinding.itemPrivacyPolicy.onClick {
            QuickIntentUtils.openBrowser(HttpConstant.privacyPolicyURL)
        }

        // These three rows open fixed addresses; the fenvelio layout reuses the same row ids with
        // its own addresses.
        viewBinding.websiteLayout.onClick {
            QuickIntentUtils.openBrowser("https://www.vendor-shop.example")
        }

        viewBinding.facebookLayout.onClick {
            QuickIntentUtils.openBrowser("https://www.facebook.com/vendor-page")
        }

        viewBinding.instagramLayout.onClick {
            QuickIntentUtils.openBrowser("https://www.amazon.com/dp/PRODUCT_ID")
        }
    }

    private fun initFenveLioAboutFragment() {
        val viewBinding = getViewBinding() as FragmentFenvelioAboutBinding
        // Sets the title through setTitle with a fenvelio-specific string rather than the title
        // property.
        viewBinding.titleBar.setTitle(StringUtils.getString(R.string.about_app_fenvelio))

        viewBinding.titleBar.setBackImageListener {
            if (mBackListener == null) {
                popToStack()
            } else {
                mBackListener?.invoke()
            }
        }

        viewBinding.itemVersionLayout.apply{
            setItemContent("V${BaseConfig.VERSION_NAME}(${BaseConfig.VERSION_CODE})")
        }

        viewBinding.itemTermsLayout.onClick {
            QuickIntentUtils.openBrowser(HttpConstant.termsAndConditionsURL)
        }

        viewBinding.itemPrivacyPolicy.onClick {
            QuickIntentUtils.openBrowser(HttpConstant.privacyPolicyURL)
        }

        viewBinding.websiteLayout.onClick {
            QuickIntentUtils.openBrowser("https://www.facebook.com/product-page")
        }

        viewBinding.facebookLayout.onClick {
            QuickIntentUtils.openBrowser("https://www.facebook.com/groups/product-members")
        }

        viewBinding.instagramLayout.onClick {
            QuickIntentUtils.openBrowser("https://chat.whatsapp.com/INVITE_CODE")
        }
    }

    override fun initData() {}

    // 设置返回回调
    fun setBackListener(listener: () -> Unit){
        mBackListener = listener
    }

    // 设置点击回调
    fun setOnClickListener(listener: (String?) -> Unit){
        mClickListener = listener
    }

    /**
     * Returns 0 for both flavors, while the flavor-specific view is inflated in tempViewBinding.
     */
    override fun getLayoutId() = tempLayoutId

    override fun getViewBinding() = tempViewBinding
}
