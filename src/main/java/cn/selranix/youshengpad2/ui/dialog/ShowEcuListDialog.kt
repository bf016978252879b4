/*
 * Shows a full-screen, bottom-anchored dialog that lists ECU items in a RecyclerView, with a
 * title, a progress area, a remark field and one action button. Callers drive it from outside:
 * updateEcu replaces the list, updateItemState changes or removes one item, updatePage switches
 * the page layout, and updateProgress moves the bar. Views are looked up in onCreateView, so these
 * calls only take effect once the view exists; before that the null-safe calls do nothing. User
 * actions go back through backupListListener: button taps, remark edits, and outside taps while
 * the dialog is cancelable.
 */
package cn.selranix.youshengpad2.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.selranix.youshengpad2.ui.backup.UIEcuAdapter
import cn.selranix.youshengpad2.ui.backup.itembean.UIECUItemBean
import cn.selranix.youshengpad2.ui.backup.itembean.UIItemStateBean
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.ext.init
import com.fenvelio.fenvelio.R
import java.util.Vector

class ShowEcuListDialog : DialogFragment() {
    /**
     * The adapter starts with an empty list and is shared by the RecyclerView and the counting
     * methods, which assume it is non-null and throw through !! if it was set to null.
     */
    var uiEcuAdapter: UIEcuAdapter? = UIEcuAdapter(ArrayList())

    /**
     * Tapping this view dismisses the dialog only after canCancel(true) has installed its
     * listener.
     */
    var outs: View? = null

    var line: View? = null

    private var title: TextView? = null

    var recyclerView: RecyclerView? = null

    private var progressBar: ProgressBar? = null

    private var progressBarText: TextView? = null

    private var content: EditText? = null

    private var progressContainer: View? = null

    private var btn: TextView? = null

    /**
     * Receives btnClick, remarkChange and onDismiss; while null, these events are dropped.
     */
    var backupListListener: BackupListListener? = null

    /**
     * Disables the button at 30% opacity and blocks dismissal; it looks the same as
     * updateRecovering, and only the label passed in differs.
     */
    private fun updateBtnScanning(title: String) {
        btn?.isEnabled = false
        btn?.alpha = 0.3f
        btn?.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_222222))
        canCancel(false)
        btn?.text = title
        btn?.setBackgroundResource(com.talmedex.ysbase.R.drawable.shape_rect_r20_62c495_background)

    }

    /**
     * The button is enabled at full opacity and the dialog can be dismissed again.
     */
    private fun updateBtnSure(title: String) {
        btn?.isEnabled = true
        btn?.alpha = 1f
        btn?.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_222222))
        canCancel(true)
        btn?.text = title
        btn?.setBackgroundResource(com.talmedex.ysbase.R.drawable.shape_rect_r20_62c495_background)

    }

    private fun updateRecovering(title: String) {
        btn?.isEnabled = false
        btn?.alpha = 0.3f
        btn?.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_222222))
        canCancel(false)
        btn?.text = title
        btn?.setBackgroundResource(com.talmedex.ysbase.R.drawable.shape_rect_r20_62c495_background)

    }

    /**
     * Switches both the system cancel flag and the outside view's tap handling together, and
     * recolours the line to show which mode is active.
     */
    fun canCancel(can: Boolean) {
        if (can) {
            isCancelable = true
            outs?.setOnClickListener {
                backupListListener?.onDismiss()
                dismiss()
            }
            line?.setBackgroundResource(R.drawable.border_r2_cccccc)
        } else {
            isCancelable = false
            line?.setBackgroundResource(R.drawable.border_r2_222222)
            // The empty listener replaces the dismissing one, so outside taps are consumed without
            // closing the dialog.
            outs?.setOnClickListener {

            }
        }
    }

    /**
     * Counts items whose state equals 3 in one linear scan; an empty list gives 0.
     */
    fun getFaultCount(): Int {
        var i = 0
        uiEcuAdapter?.data!!.let {
            for (bean in it) {
                if (bean.state == 3) {
                    i++
                }
            }
        }
        return i
    }

    /**
     * Returns false as soon as any item has state 2; an empty list returns true.
     */
    fun isAllFail(): Boolean {
        uiEcuAdapter?.data!!.let {
            for (bean in it) {
                if (bean.state == 2) {
                    return false
                }
            }
        }
        return true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NO_TITLE, com.talmedex.ysbase.R.style.FullScreenDialog)
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_show_backup_list, container, false)
        progressBar?.setProgress(100, false)
        recyclerView = view.findViewById<View>(R.id.recycler_view) as RecyclerView
        title = view.findViewById<View>(com.facebook.R.id.title) as TextView
        outs = view.findViewById(R.id.out_view)
        line = view.findViewById(R.id.line)
        recyclerView?.init(LinearLayoutManager(context), uiEcuAdapter!!)
        progressBar = view.findViewById(R.id.pb_loading)
        progressBarText = view.findViewById(R.id.progress_bar_text)
        content = view.findViewById(com.facebook.R.id.content)
        btn = view.findViewById(R.id.btn)
        progressContainer = view.findViewById(R.id.progress_view)
        // The tap is forwarded whatever the current label is; the listener decides what it means.
        btn?.onClick {
            backupListListener?.btnClick()
        }
        content?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // onTextChanged fires on each edit, so the listener receives the whole current
                // text after every keystroke.
                backupListListener?.remarkChange(s.toString())
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        return view
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window exists by onStart, so its layout is widened to fill the screen and
        // anchored to the bottom here.
        dialog?.window?.run {
            val layoutParams = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                gravity = Gravity.BOTTOM
            }
            attributes = layoutParams
        }
    }

    fun setBackupListClickListener(backupListListener: BackupListListener) {
        this.backupListListener = backupListListener
    }

    /**
     * Unlike the other button modes, this one is enabled while dismissal stays blocked, with
     * lighter text and a darker background.
     */
    fun updateBtnCancel() {
        btn?.isEnabled = true
        btn?.alpha = 1f
        btn?.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
        canCancel(false)
        btn?.text = StringUtils.getString(R.string.cancel)
        btn?.setBackgroundResource(com.talmedex.ysbase.R.drawable.shape_rect_r20_444444_background)

    }

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun updateEcu(uiecuItemBeans: Vector<UIECUItemBean>) {
        btn?.setBackgroundResource(com.talmedex.ysbase.R.drawable.shape_rect_r20_62c495_background)
        // Replaces the whole list with the given vector, redraws everything, then scrolls to the
        // last item, e.g. 5 items scroll to position 4.
        uiEcuAdapter?.setNewInstance(uiecuItemBeans)
        uiEcuAdapter?.notifyDataSetChanged()
        recyclerView?.scrollToPosition(uiecuItemBeans.size - 1)
    }


    fun updateItemState(uiItemStateBean: UIItemStateBean) {
        // The scroll treats index as an adapter position, while the lookups below match index
        // against bean.id.
        recyclerView?.scrollToPosition(uiItemStateBean.index)
        // state 99 removes the matching item instead of updating it
        if(uiItemStateBean.state==99){
            uiEcuAdapter?.data!!.let {
                for (bean in it) {
                    if (bean.id == uiItemStateBean.index) {
                        // Breaking right after the removal stops the loop before the iterator can
                        // step over the changed list.
                        uiEcuAdapter!!.data.remove(bean)
                        break
                    }
                }
            }
        }else{
            uiEcuAdapter?.data!!.let {
                for (bean in it) {
                    // Only the first item with a matching id is updated; with no match the list
                    // stays unchanged but is still redrawn.
                    if (bean.id == uiItemStateBean.index) {
                        bean.state = uiItemStateBean.state
                        break
                    }
                }
            }
        }
        uiEcuAdapter?.notifyDataSetChanged()
    }

    /**
     * Five values are handled; any other value leaves the page as it is. Only 3 shows the remark
     * field, while 2, 4 and 5 show the progress container.
     */
    fun updatePage(state: Long) {
        if (state == 3L) {
            content?.visibility = View.VISIBLE
            progressContainer?.visibility = View.GONE
            updateBtnSure(StringUtils.getString(R.string.backup))
            title?.text = StringUtils.getString(R.string.backup)
        } else if (state == 1L) {
            content?.visibility = View.GONE
            progressContainer?.visibility=View.GONE
            updateBtnSure(StringUtils.getString(R.string.recovery))
            title?.text = StringUtils.getString(R.string.recovery)
        } else if (state == 2L) {
            content?.visibility = View.GONE
            progressContainer?.visibility = View.VISIBLE
            updateRecovering(StringUtils.getString(R.string.recovering))
            title?.text = StringUtils.getString(R.string.recovery)
        } else if (state == 4L) {
            content?.visibility = View.GONE
            progressContainer?.visibility = View.VISIBLE
            updateBtnCancel()
            title?.text = StringUtils.getString(R.string.backup)
        } else if (state == 5L) {
            content?.visibility = View.GONE
            progressContainer?.visibility = View.VISIBLE
            updateBtnScanning(StringUtils.getString(R.string.scanning))
            title?.text = StringUtils.getString(R.string.backup)
        }

    }

    fun updateProgress(progress: Int) {
        // The text shows the value as given while the bar is set to its complement, e.g. 30 shows
        // "30%" and a bar value of 70.
        progressBarText?.text = ((progress * 1.0).toInt()).toString() + "%"
        progressBar?.setProgress(100 - progress, false)
    }


}
