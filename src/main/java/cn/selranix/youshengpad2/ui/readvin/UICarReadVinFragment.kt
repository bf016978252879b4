/*
 * Runs a screen where the user enters a VIN through a custom keyboard and confirms it, re-reads it
 * or goes back. initView binds the views and builds the keyboard, and initData wires listeners and
 * flows onto those lateinit fields, so initView's assignments must come first. Every text change,
 * whether typed or pushed in from the delegate's vinStrLiveData, goes through the private
 * onTextChanged. That method forces uppercase, stores the text in the delegate's vinStr and
 * updates the icon, the label and the confirm button. Buttons report the user's choice through
 * setNowReturnCode with UIConfig codes.
 */
package cn.selranix.youshengpad2.ui.readvin

import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.combobox.UIDropdownPopupAdapter
import cn.selranix.youshengpad2.ui.input.keyboard.CustomerKeyboard
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.draremex.porsche_project.databinding.FragmentUiCarReadVinBinding
import com.talmedex.flow.mainCollect

import java.util.Locale
import java.util.Vector

/**文件描述：读VIN底层UI页面
*/

@Route(path = UICarReadVinFragment.AROUTE_KEY)
class UICarReadVinFragment : UIDiagBaseFragment() {
companion object {
    const val AROUTE_KEY = "/app/func_engine_jni/ui_fenvelio_read_vin_fragment"
    /**
     * Computed once on first use and used as the tag for every log line here.
     */
    private val TAG by lazy { UICarReadVinFragment::class.java.simpleName}
  }



  private lateinit var editView: EditText

  private lateinit var icon: ImageView

  private lateinit var ivArrow:ImageView

  private lateinit var rereadTv: TextView

  private lateinit var requireTv :TextView

  private lateinit var noData:TextView

    private lateinit var vinWritedTv: TextView

  private lateinit var layout: LinearLayout

  var mPop: PopupWindow? = null

  private lateinit var rootView: ConstraintLayout
    private lateinit var contentLayout:ConstraintLayout

  /**
   * Returns null when no delegate is set; a delegate of another type makes the cast throw.
   */
  private fun getMDelegate():UICarReadVinDelegate?{
    if(mBaseDelegate == null) return null
    return mBaseDelegate as UICarReadVinDelegate
  }

  /**
   * Fixed at 0; the screen's content is supplied through getViewBinding instead.
   */
  val tempLayoutId: Int by lazy { 0 }

  val tempViewBinding: ViewBinding by lazy { FragmentUiCarReadVinBinding.inflate(layoutInflater) }

  /**
   * Lazy, so the binding is inflated once and every view field reads from the same instance.
   */
  private val mViewBinding: FragmentUiCarReadVinBinding by lazy { getViewBinding() as FragmentUiCarReadVinBinding }



  override fun getLayoutId(): Int {
    return tempLayoutId
  }

  override fun getViewBinding(): ViewBinding {
    return tempViewBinding
  }

  override fun initData() {
    // mTopView is assigned in initView, and the !! throws if it is still null.
    getMDelegate()?.run {mTopView!!.functionName = title}
    editView.hint = UIConfig.STD_TEXT_READVIN
    ivArrow.setOnClickListener {
    }

    rereadTv.onClick {
      setNowReturnCode(UIConfig.ID_READAGAIN)
    }

    requireTv.onClick {
      setNowReturnCode(UIConfig.ID_OK)
    }

    // Only onTextChanged does work; it hands the full current text to the private
    // onTextChanged(String).
    editView.addTextChangedListener(object : TextWatcher{
      override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
      ) {
      }

      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        onTextChanged(s.toString())
      }

      override fun afterTextChanged(s: Editable) {
      }

    })

    // Hides the "no data" message that showPop may have shown, once the field gains focus.
    editView.setOnFocusChangeListener { _, hasFocus ->
      if(hasFocus == true){
        noData.visibility = View.GONE
      }
    }

    getMDelegate()?.run {
      // Writing the delegate's value with setText fires the text watcher, so vinStr is stored
      // again and the icon and button states refresh.
      vinStrLiveData?.mainCollect(this@UICarReadVinFragment.lifecycleScope){
        editView.setText(it)
      }
    }

  }

    /**
     * For non-uppercase input, setText with the uppercase form re-fires this method, and the
     * return stops the first pass from running further. For example, "wvw" becomes "WVW" with the
     * cursor at 3, and the second call stores "WVW".
     */
    private fun onTextChanged(str:String){
        if(str.uppercase(Locale.ROOT) != str){
          editView.setText(str.uppercase(Locale.ROOT))
          editView.setSelection(str.length)
          return
        }

    // 17 characters shows the icon; INVISIBLE rather than GONE keeps its layout space. Both
    // branches store the text in the delegate.
    if(str.length == 17){
      getMDelegate()?.run { vinStr = str }
      icon.visibility = View.VISIBLE
    }else{
      getMDelegate()?.run { vinStr = str }
      icon.visibility = View.INVISIBLE
    }

    if(str.isNotEmpty()){
      vinWritedTv.visible()
    }else{
      vinWritedTv.gone()
    }

    // Confirm is enabled only for 1 to 17 characters, so "WVW" enables it while an empty field
    // dims it to 0.4 alpha.
    if(str.length in 1..17){
      requireTv.isEnabled = true
      requireTv.alpha = 1f
    }else{
      requireTv.isEnabled = false
      requireTv.alpha = 0.4f
    }
    }


  override fun initView() {
    layout = mViewBinding.layout
    editView = mViewBinding.edtMatch
    ivArrow = mViewBinding.ivArrow
    noData = mViewBinding.noData
    icon = mViewBinding.icon
    rereadTv = mViewBinding.tvReread
    requireTv = mViewBinding.tvRequire
      vinWritedTv = mViewBinding.tvVinWrited
    mTopView = mViewBinding.topView
    keyboardPlace = mViewBinding.keyboardPlace
    rootView = mViewBinding.rootView
      contentLayout = mViewBinding.contentLayout
    mTopView!!.visibility = isShowTopView
    mTopView!!.carInfoView.visibility = View.GONE

    mTopView!!.setTitleBarBackListener {
      setNowReturnCode(UIConfig.ID_BACK)
    }
      editView.clearFocus()

    loseFocus()
    initCustomerKeyboard()
    getMDelegate()?.run {
      // Only true emissions act here, marking the keyboard active; deactivation happens in
      // onSupportInvisible.
      isShowLiveData.mainCollect(this@UICarReadVinFragment.lifecycleScope){show->
        if(show){
          customerKeyboard?.setPageIsActive(true)
          LogTool.writeDebug(TAG,"onShowFragment")
        }
      }
    }
    // Starts disabled to match the empty-field state that onTextChanged would set.
    requireTv.isEnabled = false
    requireTv.alpha = 0.4f
    }

    private fun initCustomerKeyboard(){
        // Needs keyboardPlace, rootView and contentLayout from initView, so it must run after
        // those assignments.
        customerKeyboard = CustomerKeyboard(requireContext(),keyboardPlace, rootView, contentLayout, null).apply {
            setCloseListener { loseFocus() }
        }

        customerKeyboard?.putVinEdit(editView)

        // touching outside the input area closes the custom keyboard
        contentLayout.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                customerKeyboard?.closeKeyboard()
            }
            // Returning false leaves the touch unconsumed, so taps still reach the views
            // underneath.
            false
        }

        mTopView?.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                customerKeyboard?.closeKeyboard()

            }
            false
        }
    }

  /**
   * With null or empty values it toggles the "no data" message instead of opening a list.
   * Otherwise, choosing an item writes it into the field with the cursor at the end and closes the
   * popup. More than 4 items caps the height at 270dp; fewer wrap their content.
   */
  private fun showPop(view: View, values: Vector<String>?) {

      activity?.run {
          KeyboardUtils.hideSoftInput(this)
      }
    if (values.isNullOrEmpty()) {
      if (noData.visibility != View.VISIBLE) {
        noData.visibility = View.VISIBLE
      } else {
        noData.visibility = View.GONE
      }

      return
    }
    val contentView = layoutInflater.inflate(com.fenvelio.fenvelio.R.layout.layout_ui_template_dropdown_popup, null)

    contentView.isFocusable = true

    val recycle = contentView.findViewById<RecyclerView>(com.talmedex.ysbase.R.id.recycler)
    context?.let {
      val adapter = UIDropdownPopupAdapter(it,selectStr)
      adapter.setOnItemClickListener { adapter, view, position ->
        selectStr = values[position] ?: ""
        editView.setText(selectStr)
          editView.setSelection(selectStr.length)
        mPop?.dismiss()
        mPop = null
      }
      recycle.adapter = adapter
      adapter.data = values
    }
    mPop = null
    if (values.size > 4) {
      mPop = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(270f)).apply {
        isOutsideTouchable = true
        isFocusable = true
      }


    } else {
      mPop = PopupWindow(
        contentView,
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
      ).apply {
        isOutsideTouchable = true
        isFocusable = true
      }
    }
    // Anchored below the given view, shifted 10 pixels left.
    mPop!!.showAsDropDown(view, -10, 0)
  }



    /**
     * The last entry picked from the dropdown; it is passed to the adapter each time the list is
     * built.
     */
    var selectStr: String = ""

  private var customerKeyboard: CustomerKeyboard? = null

  private lateinit var keyboardPlace:LinearLayout

  /**
   * Dismisses the popup if it is still showing and releases the keyboard when the fragment is
   * destroyed.
   */
  override fun onDestroy() {
    super.onDestroy()
    LogTool.writeDebug(TAG,"onDestroy")
      if(mPop != null){
          mPop?.apply {
              if(isShowing){
                  dismiss()
              }
          }

      }
      customerKeyboard?.release()
  }

    override fun onDestroyView() {
        super.onDestroyView()
        LogTool.writeDebug(TAG,"onDestroyView")
    }

    /**
     * Pairs with the isShowLiveData collector, which sets the keyboard active again when the page
     * is shown.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        customerKeyboard?.setPageIsActive(false)
        LogTool.writeDebug(TAG,"onSupportInvisible")

    }

}
