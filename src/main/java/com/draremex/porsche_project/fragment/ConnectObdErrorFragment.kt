/*
 * Shows an OBD connection error screen whose text, icon and button labels are set through
 * ARouter-injected fields, then closes itself when either button is tapped. The type field drives
 * everything: it chooses plain text rows or numbered steps for the content list, picks both button
 * labels, and decides whether the first button also posts an EventbusClick. initView fills the
 * screen and initData wires the clicks, and both use the same lazily inflated binding.
 */
package com.draremex.porsche_project.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentConnectObdErrorBinding
import com.draremex.porsche_project.viewmodel.ShareDataViewModel
import com.talmedex.eventBus.EventbusClick
import org.greenrobot.eventbus.EventBus

@Route(path = ConnectObdErrorFragment.AROUTE_KEY)
class ConnectObdErrorFragment : DiagBaseFragment() {

    private val mViewModel: ShareDataViewModel by lazy { ViewModelProvider(this).get(ShareDataViewModel::class.java) }

    companion object {
        private val TAG: String by lazy { ConnectObdErrorFragment::class.java.simpleName }

        const val AROUTE_KEY = "/app/main/ConnectObdError"
        const val KEY_TYPE = "key_type"
        const val KEY_IMAGE = "key_image"
        const val KEY_TITLE = "key_title"
        const val KEY_CONTENT_LIST = "key_content_list"

        const val CONTACT_SUPPORT = 1
        const val DEVICE_LOCATION = 2
        const val WAIT_FOR = 3
        const val SETUP_CONNECTION = 4
    }

    @JvmField
    @Autowired(name = KEY_TYPE)
    var type : Int? = -1

    @JvmField
    @Autowired(name = KEY_IMAGE)
     var imageId : Int = 0

     @JvmField
     @Autowired(name = KEY_TITLE)
     var title : String = ""

     @JvmField
     @Autowired(name = KEY_CONTENT_LIST)
     var contentList : ArrayList<String> = ArrayList()


    /**
     * Builds one numbered step row for initView, with count shown in the num view and tips in the
     * content view.
     */
    fun getTab(count:Int, tips: String) : View{
        // With no parent the inflater returns the item's own root view, which the caller then adds
        // to subContent.
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_step, null, true)
        itemView.findViewById<TextView>(R.id.num).setText(count.toString())
        itemView.findViewById<TextView>(R.id.content).text = tips

        return itemView
    }

    /**
     * Builds one unnumbered text row, used for the CONTACT_SUPPORT and DEVICE_LOCATION types.
     */
    fun getTextView(text: String) : View {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_text, null, true)
        val tv = itemView.findViewById<TextView>(R.id.text)
        tv.text = text

        return itemView
    }


    val tempViewBinding: ViewBinding by lazy { FragmentConnectObdErrorBinding.inflate(layoutInflater) }

    val tempLayoutId: Int by lazy { 0 }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    /**
     * Casting is valid because getViewBinding always returns tempViewBinding, and both are lazy,
     * so the layout is inflated once and shared.
     */
    private val mViewBinding: FragmentConnectObdErrorBinding by lazy { getViewBinding() as FragmentConnectObdErrorBinding }

    override fun initData() {

        mViewBinding.firstButton.setOnClickListener {
            popToStack()
            // Only types 1 and 2 post an event, after popping; the null assertion cannot fail in
            // that branch because type matched a constant.
            when(type){
                CONTACT_SUPPORT,DEVICE_LOCATION-> EventBus.getDefault().post(EventbusClick(type!!))
                else ->{}
            }
        }
        // The second button only pops, whatever the type.
        mViewBinding.secondButton.setOnClickListener {
            popToStack()
        }
    }

    override fun initView() {
        when(type){
            CONTACT_SUPPORT,DEVICE_LOCATION->{
                // Each string becomes one plain text row, in list order.
                contentList?.forEach {
                    mViewBinding.subContent.addView(getTextView(it))
                }
            }
            else->{
                // Steps are numbered from 1, so ["a", "b"] gives rows 1 "a" and 2 "b"; WAIT_FOR,
                // SETUP_CONNECTION and unknown types all take this path.
                var num = 0
                contentList?.forEach {
                    num += 1
                    mViewBinding.subContent.addView(getTab(num, it))
                }
            }
        }
        // An unknown type, including the default -1, leaves both buttons with empty labels.
        val firstText= when(type){
            CONTACT_SUPPORT -> StringUtils.getString(R.string.contact_support)
            DEVICE_LOCATION -> StringUtils.getString(R.string.learn_more)
            WAIT_FOR -> StringUtils.getString(R.string.try_again)
            SETUP_CONNECTION -> StringUtils.getString(R.string.ready)
            else->""
        }
        val secondText = when(type){
            CONTACT_SUPPORT -> StringUtils.getString(R.string.back)
            DEVICE_LOCATION -> StringUtils.getString(R.string.back)
            WAIT_FOR -> StringUtils.getString(R.string.contact_support)
            SETUP_CONNECTION -> StringUtils.getString(R.string.back)
            else->""
        }
        mViewBinding.firstButton.text = firstText
        mViewBinding.secondButton.text = secondText
        mViewBinding.content.text = title
        mViewBinding.icon.setImageResource(imageId)
    }
}
