/*
 * A single row of an input page. init copies title, hint, default text, tips and length limit from
 * a UIInputBean, then hands the edit field to the CustomerKeyboard given by setKeyboard, in the
 * layout the bean's type flag picks. valueString reads the entry back.
 */
package cn.selranix.youshengpad2.ui.input

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import cn.selranix.youshengpad2.ui.input.keyboard.CustomerKeyboard

import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.draremex.porsche_project.databinding.ViewFuncEngineInputBinding

/**
 * One row of an input page: the explanation, the edit field (typed through the custom keyboard
 * chosen by the item's type flag) and its tips.
 */
class UIInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewFuncEngineInputBinding.inflate(LayoutInflater.from(context), this, true)
    private var keyboard: CustomerKeyboard? = null

    /** The text currently in the edit field. */
    val valueString: String
        get() = binding.funcEngineEdittext.text?.toString() ?: ""

    /**
     * Must be called before init; otherwise keyboard is still null there and no keyboard is
     * attached to the field.
     */
    fun setKeyboard(keyboard: CustomerKeyboard) {
        this.keyboard = keyboard
    }

    fun init(bean: UIInputBean) {
        binding.explain.text = bean.title
        // The filters assigned below replace any the field already had, so an earlier bean's
        // length limit does not carry over.
        val edit = binding.funcEngineEdittext
        edit.hint = bean.hint
        // maxLength stays -1 when the engine gave none: no limit then.
        edit.filters = if (bean.maxLength > 0) arrayOf(InputFilter.LengthFilter(bean.maxLength)) else arrayOf()
        edit.setText(bean.value)
        edit.setSelection(edit.text?.length ?: 0)
        if (bean.tips.isNullOrEmpty()) {
            binding.funcEngineTextview.gone()
        } else {
            binding.funcEngineTextview.text = bean.tips
            binding.funcEngineTextview.visible()
        }
        // The field is re-enabled on every init, so a row reused after a '0' item becomes editable
        // again. A flag outside the listed ones attaches no keyboard and leaves the field
        // editable.
        edit.isEnabled = true
        // The type flag picks the keyboard: N digits, F decimal, X hexadecimal, I VIN, C letters;
        // 0 makes the field read-only.
        when (bean.type) {
            'N' -> keyboard?.putNumOnlyEdit(edit)
            'F' -> keyboard?.putNumFloatEdit(edit)
            'X' -> keyboard?.putHexadecimalEdit(edit)
            'I' -> keyboard?.putVinEdit(edit)
            'C' -> keyboard?.putEditText(edit)
            '0' -> edit.isEnabled = false
        }
    }
}
