/*
 * Presents a bottom sheet that lists feedback options or reason options and lets the user pick
 * exactly one. onCreateView inflates the layout and attaches click handlers. Each handler moves
 * the single selection among the adapter's beans, calls the listener from setSelectListener and
 * dismisses the sheet. updateFeedbackSelect and updateReasonSelect fill the list later, each
 * posting its work to the UI thread after 100 ms. When the list is empty, they show an image and a
 * text placeholder instead. onStart stretches the window and anchors it to the bottom.
 */
package com.draremex.porsche_project.ui.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.selranix.logtool.LogTool
import com.blankj.utilcode.util.ThreadUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.ext.init
import com.draremex.porsche_project.ui.adapter.FeedbackSelectAdapter
import com.draremex.porsche_project.ui.adapter.FenveLioFeedbackSelectAdapter
import com.draremex.porsche_project.ui.adapter.ReasonSelectAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talmedex.base.BaseConfig
import com.talmedex.ysnetwork.entity.FeedbackSelectBean
import com.talmedex.ysnetwork.entity.FunctionSelectBean

class FeedbackSelectDialog  : BottomSheetDialogFragment() {

    var recyclerView: RecyclerView? = null
    /**
     * These adapters exist from construction. The build flavor decides which of the first two is
     * shown, and the reason adapter reaches the list only through updateReasonSelect.
     */
    var homeAdapter: FeedbackSelectAdapter? = FeedbackSelectAdapter()
    var fenvelioHomeAdapter: FenveLioFeedbackSelectAdapter? = FenveLioFeedbackSelectAdapter()
    var reasonAdapter: ReasonSelectAdapter? = ReasonSelectAdapter()

    var title: TextView? = null
    var ivImage: ImageView? = null
    var tvContent: TextView? = null


    /**
     * Invoked on every item click, just before dismissal. setSelectListener must be called before
     * the first click, or reading this throws UninitializedPropertyAccessException.
     */
    lateinit var listener: () -> Unit
    var outs: View? = null
    var dialogDismissListener: DialogDismissListener? = null


    /**
     * setStyle has to run here, before the dialog is created, so that the no-title style and the
     * bottom sheet theme take effect.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_TITLE,
            R.style.CustomBottomSheetDialogTheme
        )
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_feedback_select, container, false)
        recyclerView = view.findViewById<View>(R.id.recycler_view) as RecyclerView
        title = view.findViewById(R.id.title)
        ivImage = view.findViewById(R.id.iv_image)
        tvContent = view.findViewById(R.id.tv_content)

        // Flavors whose names start with "fenvelio", in any case, use their own adapter. Every
        // other flavor uses the default one.
        when (BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")) {
            true -> {
                recyclerView?.init(LinearLayoutManager(context), fenvelioHomeAdapter!!)
                // Single choice, recorded in the beans' isSelect flags. With A selected, clicking
                // B clears every flag and then sets B, leaving A false and B true. Clicking the
                // item that is already selected changes nothing but still calls the listener and
                // dismisses.
                fenvelioHomeAdapter!!.setOnItemClickListener { adapter, view, position ->
                    adapter.data.let {
                        val tmp = it as ArrayList<FeedbackSelectBean>
                        val mData = tmp[position]
                        if (!mData.isSelect) {
                            for (item in tmp) {
                                item.isSelect = false
                            }
                            mData.isSelect = true
                        }
                        listener()
                        dismiss()
                    }
                }
            }
            else -> {
                recyclerView?.init(LinearLayoutManager(context), homeAdapter!!)
                // Same single-choice handling as the fenvelio branch, but on the default adapter.
                homeAdapter!!.setOnItemClickListener { adapter, view, position ->
                    adapter.data.let {
                        val tmp = it as ArrayList<FeedbackSelectBean>
                        val mData = tmp[position]
                        if (!mData.isSelect) {
                            for (item in tmp) {
                                item.isSelect = false
                            }
                            mData.isSelect = true
                        }
                        listener()
                        dismiss()
                    }
                }
            }

        }

        // Registered here even though the reason adapter is only attached in updateReasonSelect.
        // It uses the same selection rule on FunctionSelectBean items.
        reasonAdapter!!.setOnItemClickListener { adapter, view, position ->
            adapter.data.let {
                val tmp = it as ArrayList<FunctionSelectBean>
                val mData = tmp[position]
                if (!mData.isSelect) {
                    for (item in tmp) {
                        item.isSelect = false
                    }
                    mData.isSelect = true
                }
                listener()
                dismiss()
            }
        }



        return view
    }

    /**
     * Tells the optional dismiss listener before the fragment's own dismissal handling. This
     * happens however the sheet closes, including after an item click.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (dialogDismissListener != null) dialogDismissListener!!.onDismiss()
        LogTool.writeDebug("BluetoothSelectDialog", "catch dismiss")
        super.onDismiss(dialog)
    }

    /**
     * Runs in onStart, once the dialog window exists. It makes the window fill the screen in both
     * directions, pins it to the bottom and applies the BottomAnimationDialog animation.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val layoutParams = window.attributes
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.gravity = Gravity.BOTTOM
                layoutParams.windowAnimations = R.style.BottomAnimationDialog
                window.attributes = layoutParams
            }
        }
    }

    fun setSelectListener(listener: () -> Unit) {
        this.listener = listener
    }

    /**
     * Runs on the UI thread 100 ms after the call. The flavor's adapter is attached again each
     * time, which undoes any earlier switch to the reason adapter.
     */
    fun updateFeedbackSelect(title:String,feedbackSelectBeans: ArrayList<FeedbackSelectBean>) {
        ThreadUtils.runOnUiThreadDelayed({
            this.title?.text = title
            when (BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")) {
                true -> {
                    recyclerView?.init(LinearLayoutManager(context), fenvelioHomeAdapter!!)
                    // An empty list is never handed to the adapter, so its previous rows stay in
                    // place. The visibility switch below only hides them.
                    if (feedbackSelectBeans.size > 0) {
                        fenvelioHomeAdapter?.setList(feedbackSelectBeans)
                    }
                }
                else -> {
                    recyclerView?.init(LinearLayoutManager(context), homeAdapter!!)
                    if (feedbackSelectBeans.size > 0) {
                        homeAdapter?.setList(feedbackSelectBeans)
                    }
                }
            }
            // A non-empty list shows the rows and hides the placeholder image and text. An empty
            // list does the reverse.
            if (feedbackSelectBeans.size > 0) {
                recyclerView?.visibility = View.VISIBLE
                ivImage?.visibility = View.GONE
                tvContent?.visibility = View.GONE
            } else {
                recyclerView?.visibility = View.GONE
                ivImage?.visibility = View.VISIBLE
                tvContent?.visibility = View.VISIBLE
            }
        }, 100)
    }

    /**
     * Works like updateFeedbackSelect but always attaches the reason adapter, whatever the flavor.
     * Here too an empty list leaves the old rows in the adapter and only swaps in the placeholder.
     */
    fun updateReasonSelect(title:String,feedbackSelectBeans: ArrayList<FunctionSelectBean>) {
        ThreadUtils.runOnUiThreadDelayed({
            this.title?.text = title
            recyclerView?.init(LinearLayoutManager(context), reasonAdapter!!)
            if (feedbackSelectBeans.size > 0) {
                reasonAdapter?.setList(feedbackSelectBeans)
                recyclerView?.visibility = View.VISIBLE
                ivImage?.visibility = View.GONE
                tvContent?.visibility = View.GONE
            } else {
                recyclerView?.visibility = View.GONE
                ivImage?.visibility = View.VISIBLE
                tvContent?.visibility = View.VISIBLE
            }
        }, 100)
    }

}
