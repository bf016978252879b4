/*
 * Renders a list of test rows in one of four layouts (text, select, input, step), chosen by each
 * bean's type. `convert` switches on the bean's `typeEnum`, casts the bean to the matching
 * subclass and fills that layout's views. Value and unit column captions come from the shared
 * `headerBean` row. User actions go out through the nullable listener lambdas, each given the
 * row's layout position. Typed input is written back into the beans (`inputValue`, or the step
 * bean's `result`), so the caller can read it from the item list later.
 */
package cn.selranix.youshengpad2.ui.activietest

import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.common.ui.adapter.BaseMultiItemAdapter
import cn.selranix.youshengpad2.ui.activietest.itembean.UIActionTestBaseBean
import cn.selranix.youshengpad2.ui.activietest.itembean.UIActionTestTextBean
import cn.selranix.youshengpad2.ui.activietest.itembean.UIActionTestTypeEnum
import cn.selranix.youshengpad2.ui.activietest.itembean.UIActionTextInputBean
import cn.selranix.youshengpad2.ui.activietest.itembean.UIActionTextSelectBean
import cn.selranix.youshengpad2.ui.activietest.itembean.UIActionTextStepBean
import cn.selranix.youshengpad2.ui.datastream.UIDataStreamItemBean
import cn.selranix.youshengpad2.ui.weight.addsubbutton.UIAddSubButton
import cn.selranix.youshengpad2.ui.weight.addsubbutton.UIAddSubFloatInterface
import cn.selranix.youshengpad2.ui.weight.addsubbutton.UIAddSubIntegerInterface
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R

/**
 * `headerBean` and its `row` must be non-null whenever a row is bound, because every branch
 * asserts `row.size` with `!!` before reading captions.
 */
class UIActiveTestAdapter(var headerBean: UIDataStreamItemBean?) : BaseMultiItemAdapter<UIActionTestBaseBean>() {

    companion object {
        /**
         * Log tag passed to `LogTool` for the cursor error and the step-button debug lines.
         */
        val TAG: String = "UIActiveTestAdapter"
    }

    /**
     * Receives the layout position when a step row's add/sub button reports a click.
     */
    var addButtonClickListener: ((Int) -> Unit)? = null
    /**
     * Receives the row position when a select row's value area is clicked, or when an input or
     * step field gains focus.
     */
    var backIndexListener: ((Int) -> Unit)? = null
    /**
     * Called on every bind of an input or step row with that row's `EditText`, bean and position.
     * It runs before the field's text is set.
     */
    var bindCustomerKeyboard: ((EditText, UIActionTestBaseBean, Int) -> Unit)? = null
    /**
     * Read at bind time. When false, the unit area is hidden in all four row types whatever
     * `strUnit` holds, so a change only shows after the rows are rebound.
     */
    var mHasUnit: Boolean = false
    /**
     * Called with the clicked value view, the select bean and the row position, just before
     * `backIndexListener`.
     */
    var showPopListener: ((View, UIActionTextSelectBean, Int) -> Unit)? = null
    var showUpIndex: Int = 0

    /**
     * Maps each enum value to a layout. A bean's type value picks which layout is inflated, and
     * `convert` then looks up ids that layout must contain.
     */
    init {
        addItemType(UIActionTestTypeEnum.UIActionTestTypeTEXT.value, R.layout.item_active_test_text_layout)
        addItemType(UIActionTestTypeEnum.UIActionTestTypeSELECT.value, R.layout.item_active_test_select_layout)
        addItemType(UIActionTestTypeEnum.UIActionTestTypeINPUT.value, R.layout.item_active_test_input_layout)
        addItemType(UIActionTestTypeEnum.UIActionTestTypeSTEP.value, R.layout.item_active_test_step_layout)
    }

    /**
     * The cast in each branch assumes `typeEnum` agrees with the bean's concrete class; a mismatch
     * throws `ClassCastException`. Any other enum value binds nothing beyond `super.convert`.
     */
    override fun convert(holder: BaseViewHolder, item: UIActionTestBaseBean) {
        super.convert(holder, item)
        when (item.typeEnum) {
            UIActionTestTypeEnum.UIActionTestTypeTEXT -> {
                val bean = item as UIActionTestTextBean
                val textView = holder.getView<TextView>(R.id.item_name)
                val layout = holder.getView<LinearLayout>(R.id.result_layout)
                val tvName = holder.getView<TextView>(R.id.tv_value_name)
                val textView2 = holder.getView<TextView>(R.id.tv_value)
                val tvUnitName = holder.getView<TextView>(R.id.tv_unit_name)
                val textView3 = holder.getView<TextView>(R.id.tv_unit)
                val unitLayout = holder.getView<ConstraintLayout>(R.id.unit_layout)
                // A single-item row hides the whole value/unit result area and shows only the
                // name.
                if (bean.isSingleItem) {
                    layout.gone()
                } else {
                    layout.visible()
                }
                // Example: a row `["Name","Value"]` has size 2, so the value caption is "Value"
                // and the unit caption falls back to `STD_TEXT_DATA_STREAM_UNIT`.
                if (headerBean?.row?.size!! > 1) {
                    tvName.text = headerBean?.row?.get(1)
                } else {
                    tvName.text = UIConfig.STD_TEXT_DATA_STREAM_NUMBER
                }
                if (headerBean?.row?.size!! > 2) {
                    tvUnitName.text = headerBean?.row?.get(2)
                } else {
                    tvUnitName.text = UIConfig.STD_TEXT_DATA_STREAM_UNIT
                }
                // The conversion result is a string map. When a key is absent, the raw bean unit
                // or value is used unchanged, so a map holding only "strValue" converts the value
                // but keeps `bean.strUnit`.
                val binMap = YSSDKAndroidHelper.getInstance().ConversionUnit(bean.strUnit, bean.value)
                val strUnit: String = binMap["strUnitName"] ?: bean.strUnit
                val strValue: String = binMap["strValue"] ?: bean.value
                textView.text = bean.name
                // An empty converted value is shown as a dash rather than a blank cell.
                if (strValue.length == 0) {
                    textView2.text = "—"
                } else {
                    textView2.text = strValue
                }
                // The unit is visible only when `mHasUnit` is set and the converted unit is
                // non-empty. In the empty case the dash is written but hidden along with its
                // layout.
                if (mHasUnit) {
                    if (strUnit.length == 0) {
                        textView3.text = "—"
                        unitLayout.gone()
                    } else {
                        textView3.text = strUnit
                        unitLayout.visible()
                    }
                } else {
                    unitLayout.gone()
                }
                // `valueColor` tints the name, value and unit together.
                textView.setTextColor(bean.valueColor)
                textView2.setTextColor(bean.valueColor)
                textView3.setTextColor(bean.valueColor)
                // Style 1 passes typeface style 1, which is `Typeface.BOLD`, to all three texts.
                // Other styles leave the typeface as it is.
                if (bean.valueStyle == 1L) {
                    textView.setTypeface(null, 1)
                    textView2.setTypeface(null, 1)
                    textView3.setTypeface(null, 1)
                }
            }
            // A select row shows the bean's `content` as its name and the current `selectValue`.
            // Choosing a new value is left to `showPopListener`.
            UIActionTestTypeEnum.UIActionTestTypeSELECT -> {
                val bean2 = item as UIActionTextSelectBean
                val textView4 = holder.getView<TextView>(R.id.item_name)
                val tvValue = holder.getView<TextView>(R.id.tv_value)
                val valueLayout = holder.getView<ConstraintLayout>(R.id.value_layout)
                val textView5 = holder.getView<TextView>(R.id.tv_unit)
                val unitLayout2 = holder.getView<ConstraintLayout>(R.id.unit_layout)
                val tvName2 = holder.getView<TextView>(R.id.tv_value_name)
                val tvUnitName2 = holder.getView<TextView>(R.id.tv_unit_name)
                val tvTips = holder.getView<TextView>(R.id.tv_tips)
                if (headerBean?.row?.size!! > 1) {
                    tvName2.text = headerBean?.row?.get(1)
                } else {
                    tvName2.text = UIConfig.STD_TEXT_DATA_STREAM_NUMBER
                }
                if (headerBean?.row?.size!! > 2) {
                    tvUnitName2.text = headerBean?.row?.get(2)
                } else {
                    tvUnitName2.text = UIConfig.STD_TEXT_DATA_STREAM_UNIT
                }
                textView4.text = bean2.content
                tvValue.text = bean2.selectValue
                if (mHasUnit) {
                    if (bean2.strUnit.length == 0) {
                        textView5.text = "—"
                        unitLayout2.gone()
                    } else {
                        textView5.text = bean2.strUnit
                        unitLayout2.visible()
                    }
                } else {
                    unitLayout2.gone()
                }
                // The position is read when the click happens, not at bind time, so it stays right
                // after rows move.
                valueLayout.onClick {
                    showPopListener?.invoke(it, bean2, holder.layoutPosition)
                    backIndexListener?.invoke(holder.layoutPosition)
                }
                // Empty tips hide the tips line. Otherwise it is shown with the tip text.
                if (bean2.tips.length == 0) {
                    tvTips.gone()
                } else {
                    tvTips.visible()
                    tvTips.text = bean2.tips
                }
            }
            // An input row edits `inputValue` directly in an `EditText`.
            UIActionTestTypeEnum.UIActionTestTypeINPUT -> {
                val bean3 = item as UIActionTextInputBean
                val textView6 = holder.getView<TextView>(R.id.item_name)
                val valueEt = holder.getView<EditText>(R.id.et_value)
                val valueLayout2 = holder.getView<ConstraintLayout>(R.id.value_layout)
                val textView7 = holder.getView<TextView>(R.id.tv_unit)
                val unitLayout3 = holder.getView<ConstraintLayout>(R.id.unit_layout)
                val tvName3 = holder.getView<TextView>(R.id.tv_value_name)
                val tvUnitName3 = holder.getView<TextView>(R.id.tv_unit_name)
                val tvTips2 = holder.getView<TextView>(R.id.tv_tips)
                if (headerBean?.row?.size!! > 1) {
                    tvName3.text = headerBean?.row?.get(1)
                } else {
                    tvName3.text = UIConfig.STD_TEXT_DATA_STREAM_NUMBER
                }
                if (headerBean?.row?.size!! > 2) {
                    tvUnitName3.text = headerBean?.row?.get(2)
                } else {
                    tvUnitName3.text = UIConfig.STD_TEXT_DATA_STREAM_UNIT
                }
                // A non-positive `maxLength` installs no filter and leaves the field's current
                // filters in place.
                if (bean3.maxLength > 0) {
                    valueEt.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(bean3.maxLength))
                }
                // The keyboard hook is called before `setText`, so its setup sees the field before
                // the bean's value is loaded.
                bindCustomerKeyboard?.invoke(valueEt, bean3, holder.layoutPosition)
                if (mHasUnit) {
                    if (bean3.strUnit.length == 0) {
                        textView7.text = "—"
                        unitLayout3.gone()
                    } else {
                        textView7.text = bean3.strUnit
                        unitLayout3.visible()
                    }
                } else {
                    unitLayout3.gone()
                }
                textView6.text = bean3.content
                // The length filter also applies to `setText`. With `maxLength` 4 and `inputValue`
                // "12345", the field holds "1234", so `setSelection(5)` throws; the catch below
                // logs it instead of crashing the bind.
                valueEt.setText(bean3.inputValue)
                try {
                    valueEt.setSelection(bean3.inputValue.length)
                } catch (e: Exception) {
                    LogTool.writeError(TAG, "valueEt.setSelection error:" + e.message)
                }
                // Typed text reaches `bean3.inputValue` only when the field loses focus. Until
                // then the bean keeps the old value. Gaining focus reports the position instead.
                valueEt.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        backIndexListener?.invoke(holder.layoutPosition)
                    } else {
                        bean3.inputValue = valueEt.text.toString()
                    }
                }
                if (bean3.tips.length == 0) {
                    tvTips2.gone()
                } else {
                    tvTips2.visible()
                    tvTips2.text = bean3.tips
                }
            }
            // A step row edits a number through a `UIAddSubButton` whose delegate is the bean's
            // `addSubBean`.
            UIActionTestTypeEnum.UIActionTestTypeSTEP -> {
                val bean4 = item as UIActionTextStepBean
                val textView8 = holder.getView<TextView>(R.id.item_name)
                val uiAddSubButton = holder.getView<UIAddSubButton>(R.id.addsub_btn)
                val valueLayout3 = holder.getView<ConstraintLayout>(R.id.value_layout)
                val textView9 = holder.getView<TextView>(R.id.tv_unit)
                val unitLayout4 = holder.getView<ConstraintLayout>(R.id.unit_layout)
                val tvName4 = holder.getView<TextView>(R.id.tv_value_name)
                val tvUnitName4 = holder.getView<TextView>(R.id.tv_unit_name)
                val tvTips3 = holder.getView<TextView>(R.id.tv_tips)
                if (headerBean?.row?.size!! > 1) {
                    tvName4.text = headerBean?.row?.get(1)
                } else {
                    tvName4.text = UIConfig.STD_TEXT_DATA_STREAM_NUMBER
                }
                if (headerBean?.row?.size!! > 2) {
                    tvUnitName4.text = headerBean?.row?.get(2)
                } else {
                    tvUnitName4.text = UIConfig.STD_TEXT_DATA_STREAM_UNIT
                }
                // The button's inner edit field is the one handed to the keyboard hook and watched
                // for focus below.
                val editText = uiAddSubButton.mEditView
                bindCustomerKeyboard?.invoke(editText, bean4, holder.layoutPosition)
                if (mHasUnit) {
                    if (bean4.strUnit.length == 0) {
                        textView9.text = "—"
                        unitLayout4.gone()
                    } else {
                        textView9.text = bean4.strUnit
                        unitLayout4.visible()
                    }
                } else {
                    unitLayout4.gone()
                }
                textView8.text = bean4.content
                // On focus loss the typed value is validated against the step range before it is applied
                uiAddSubButton.mEditView.setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        // 'N' validates as an integer and 'F' as a double. Any other flag does
                        // nothing on focus loss.
                        val chFlag = bean4.chFlag
                        if (chFlag == 'N') {
                            val integerBean = bean4.addSubBean as UIAddSubIntegerInterface
                            var longValue: Long? = null
                            // Empty text, or text that fails to parse (such as "12a"), leaves the
                            // value null and leads to the "illegal" toast.
                            if (uiAddSubButton.mEditView.text.toString().length != 0) {
                                try {
                                    longValue = uiAddSubButton.mEditView.text.toString().toLong()
                                } catch (e: Exception) {
                                }
                            }
                            if (longValue == null) {
                                ToastUtils.showLong("The input value is illegal")
                            } else if (longValue > integerBean.max) {
                                ToastUtils.showLong("The input value range is within " + integerBean.min + "~" + integerBean.max)
                            } else if (longValue < integerBean.min) {
                                ToastUtils.showLong("The input value range is within " + integerBean.min + "~" + integerBean.max)
                            } else {
                                integerBean.result = longValue
                            }
                            // `refreshText` is called on every outcome, rejected ones included.
                            uiAddSubButton.refreshText()
                        } else if (chFlag == 'F') {
                            val floatBean = bean4.addSubBean as UIAddSubFloatInterface
                            var doubleValue: Double? = null
                            if (uiAddSubButton.mEditView.text.toString().length != 0) {
                                try {
                                    doubleValue = uiAddSubButton.mEditView.text.toString().toDouble()
                                } catch (e: Exception) {
                                }
                            }
                            if (doubleValue == null) {
                                ToastUtils.showLong("The input value is illegal")
                            } else if (doubleValue > floatBean.max) {
                                ToastUtils.showLong("The input value range is within " + floatBean.min + "~" + floatBean.max)
                            } else if (doubleValue < floatBean.min) {
                                ToastUtils.showLong("The input value range is within " + floatBean.min + "~" + floatBean.max)
                            } else {
                                floatBean.result = doubleValue
                            }
                            uiAddSubButton.refreshText()
                        }
                    } else {
                        // Gaining focus reports the row position, as input rows do.
                        backIndexListener?.invoke(holder.layoutPosition)
                    }
                }
                // The position is read at click time and forwarded to `addButtonClickListener`
                // after a debug log.
                uiAddSubButton.clickListener = {
                    LogTool.writeDebug(TAG, "addSubButton click :" + holder.layoutPosition)
                    addButtonClickListener?.invoke(holder.layoutPosition)
                }
                // The button works on the same `addSubBean` object whose `result` the focus
                // handler sets, so both paths change one shared value.
                uiAddSubButton.addSubDelegate = bean4.addSubBean
                // Each text refresh from the button copies its text into `bean4.inputValue`,
                // keeping the bean in step with what the field shows.
                uiAddSubButton.mRefreshData = { it: String ->
                    bean4.inputValue = it
                    LogTool.writeDebug(TAG, "addSubButton RefreshData EditView.text:" + it)
                }
                LogTool.writeDebug(TAG, "addSubButton mEditView value: " + bean4.addSubBean.getResult())
                // Flag '0' disables the button and shows the stored `inputValue`. Any other flag
                // enables it and shows the delegate's `getResult()`, so the `result` field decides
                // the text for editable rows.
                if (bean4.chFlag == '0') {
                    uiAddSubButton.setIsEnable(false)
                    uiAddSubButton.mEditView.setText(bean4.inputValue)
                } else {
                    uiAddSubButton.setIsEnable(true)
                    uiAddSubButton.mEditView.setText(bean4.addSubBean.getResult())
                }
                // `tips` is null-checked here, unlike the select and input rows. Null or empty
                // hides the tips line.
                if (bean4.tips == null || bean4.tips.length == 0) {
                    tvTips3.gone()
                } else {
                    tvTips3.visible()
                    tvTips3.text = bean4.tips
                }
            }
            else -> {
            }
        }
    }
}
