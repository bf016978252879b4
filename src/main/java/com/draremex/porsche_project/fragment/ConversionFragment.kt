/*
 * A settings screen, reached through an ARouter path, where the user picks one of two conversion
 * modes and opens the language screen. The choice made in the radio group is saved under the
 * "Conversion" key in DSUtils storage and passed to the SDK helper. onResume reads that value back
 * to check the matching button. Back and language clicks go to a listener registered through
 * setOnClickListener, or to the fragment's own stack navigation when no listener is set.
 */
package com.draremex.porsche_project.fragment

import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentConversionBinding
import com.draremex.porsche_project.viewmodel.LanguageManager
import com.talmedex.ysstorage.DSUtils

@Route(path = ConversionFragment.AROUTE_KEY)
class ConversionFragment : DiagBaseFragment() {
    companion object{
        private const val TAG = "ConversionFragment"

        const val CLICK_BACK = 1
        const val CLICK_LANGUAGE = 2

        const val CONVERSION = "Conversion"
        const val AROUTE_KEY = "/app/main/Conversion"
    }

    private var mClickListener: ((Int) -> Unit)? = null
    val tempLayoutId by lazy { 0 }
    /**
     * Lazy, so every getViewBinding call returns the same inflated binding.
     */
    val tempViewBinding: ViewBinding by lazy { FragmentConversionBinding.inflate(layoutInflater) }

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    override fun initData() {
    }

    override fun initView(): Unit = viewBinding.run {
        // The cast exposes the generated view fields and throws if getViewBinding returns another
        // binding type.
        this as FragmentConversionBinding

       // set title
        titleBar.setTitle(StringUtils.getString(R.string.app_units))

        // title bar back click
        titleBar.setBackImageListener {
            // popToStack runs only when no listener is set, because invoking a set listener yields
            // Unit and not null.
            mClickListener?.invoke(CLICK_BACK) ?: popToStack()
        }

        // Conversion
        itemConversion.conversionRadioGroup.setOnCheckedChangeListener { radioGroup, _ ->
            ThreadUtils.runOnUiThreadDelayed({
                // After a 100 ms delay this reads the group's current checked id, not the id
                // passed to the callback. The check call in onResume can also trigger this.
                when(radioGroup.checkedRadioButtonId) {
                    R.id.radio_left -> {
                        // Left maps to 0 and right maps to 1, both in storage and in
                        // SetConversion.
                        DSUtils.putInt(CONVERSION, 0)
                        YSSDKAndroidHelper.getInstance().SetConversion(0)
                    }
                    R.id.radio_right -> {
                        DSUtils.putInt(CONVERSION, 1)
                        YSSDKAndroidHelper.getInstance().SetConversion(1)
                    }
                }
            }, 100)
        }

        // language
        itemAppLanguage.run  {
            onClick {
                mClickListener?.invoke(CLICK_LANGUAGE) ?: pushToStack(R.id.root_layout, LanguageFragment())
            }

            // 语言
            LanguageManager.currentSaveLanguage().apply { setItemContent(StringUtils.getString(nameResourceId)) }
        }
    }


    override fun onResume() {
        super.onResume()
        viewBinding.run {
            this as FragmentConversionBinding

            // On first use this stores 1, so the right button starts checked.
            if (!DSUtils.hasKey(CONVERSION)) DSUtils.putInt(CONVERSION, 1)
            // Conversion
            itemConversion.conversionRadioGroup.check(DSUtils.getInt(CONVERSION).let {
                val id1 = R.id.radio_right
                val id2 = R.id.radio_left
                // A null or any non-zero value selects the right button. For example, a stored 5
                // checks radio_right.
                if (it != null) {
                    when (it) {
                        0 -> id2
                        else -> id1
                    }
                } else {
                    id1
                }
            })
        }
    }

    /**
     * Replaces any earlier listener.
     */
    fun setOnClickListener(listener: (Int) -> Unit) {
        this.mClickListener = listener
    }
}
