/*
 * A bottom-anchored dialog that collects a VIN through a custom on-screen keyboard and offers
 * stored vehicles as quick picks. convertView binds the views, fills the vehicle list and hint
 * text through initData, and attaches a text watcher. The watcher uppercases the input, updates
 * the counter and enables the done button only at the configured length. The keyboard is attached
 * last. initData reads mVinCodeLength when it sets the hint and counter, so setVINCodeLength fully
 * applies only when called before the views are built.
 */
package com.draremex.porsche_project.ui.dialog

import android.content.DialogInterface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import cn.selranix.youshengpad2.ui.input.keyboard.CustomerKeyboard
import cn.selranix.youshengpad2.ui.readvin.UIVehicleAdapter
import cn.selranix.ysandroidsdk.interfaces.YSCarInfoStruct

import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.google.gson.reflect.TypeToken
import com.talmedex.base.BaseDialog
import com.talmedex.ext.vertical
import com.talmedex.utils.FastClickUtils
import com.talmedex.utils.JsonUtils
import com.talmedex.widget.ViewHolder
import com.talmedex.ysstorage.DSUtils

class VinInputDialog:BaseDialog() {
    /**
     * Expected VIN length, 17 by default. The hint, the "(n/len)" counter and the done-button
     * check all read this value.
     */
    private var mVinCodeLength = 17

    /**
     * Receives the trimmed VIN and this dialog. Nothing here dismisses the dialog, so the listener
     * decides whether to close it.
     */
    private var mDoneListener: ((vin: String, dialog: BaseDialog) -> Unit)? = null

    private lateinit var mTitle: TextView
    private lateinit var mInputTips: TextView
    private lateinit var mVinEt: EditText
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mDoneBtn: TextView
    private lateinit var mDeleteBtn: ImageView
    private lateinit var mMyVehicleLayout: ConstraintLayout

    private lateinit var keyboardPlace: LinearLayout
    private lateinit var rootView: LinearLayout
    private lateinit var contentLayout: ConstraintLayout
    /**
     * Stays null until initCustomerKeyboard runs at the end of convertView. The nullable calls let
     * onDismiss run even if the keyboard was never created.
     */
    private var customerKeyboard: CustomerKeyboard? = null

    private lateinit var mVehicleAdapter: UIVehicleAdapter

    private fun initCustomerKeyboard() {
        customerKeyboard = CustomerKeyboard(requireContext(), keyboardPlace, rootView, contentLayout, null).apply {
            setCloseListener {

            }
        }
        // Binds the VIN field to the keyboard so its keys type into mVinEt.
        customerKeyboard?.putVinEdit(mVinEt)
        //点击键盘外消失键盘
        contentLayout.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    customerKeyboard?.closeKeyboard()
                }
            }
            // Returning false leaves the touch unconsumed, so it still reaches normal handling
            // after the keyboard closes.
            false
        }
    }

    // the adapter's data setter is internal to BaseQuickAdapter
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    private fun initData() {
        val carInfoStr = DSUtils.getString("CAR_INFO_STRUCT", "")
        // A missing or empty stored list hides the "my vehicle" section. Otherwise the stored JSON
        // is parsed into the adapter.
        if (carInfoStr.isNullOrEmpty()) {
            mMyVehicleLayout.gone()
        } else {
            mMyVehicleLayout.visible()
            val carInfoModelList: MutableList<YSCarInfoStruct> = JsonUtils.fromJsonWithType(carInfoStr, object : TypeToken<List<YSCarInfoStruct>>() {}.type)
            mVehicleAdapter.setNewInstance(carInfoModelList)
        }

        mTitle.text = StringUtils.getString(R.string.diag_enter_vin)
        mVinEt.hint  = String.format(StringUtils.getString(R.string.diag_vin_input),mVinCodeLength)

        // With an empty field and the default length this shows "(0/17)".
        mInputTips.text = "(" + mVinEt.text.toString().trim().length + "/" + mVinCodeLength + ")"
    }

    override fun intLayoutId(): Int {
        return R.layout.dialog_vin_input
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        setGravity(Gravity.BOTTOM)
        mTitle = holder.findView(R.id.tv_title)
        mInputTips = holder.findView(R.id.tv_input_tips)
        mVinEt = holder.findView(R.id.et_vin)
        mRecyclerView = holder.findView(R.id.vehicle_recycler_view)
        mDoneBtn = holder.findView(R.id.btn_done)
        mDeleteBtn = holder.findView(R.id.tv_delete)
        mMyVehicleLayout = holder.findView(R.id.layout_my_vehicle)

        keyboardPlace = holder.findView(R.id.keyboard_place)
        rootView = holder.findView(R.id.root_view)
        contentLayout = holder.findView(R.id.content_layout)

        mVehicleAdapter = UIVehicleAdapter()
        mRecyclerView.vertical().adapter = mVehicleAdapter

        // Must come after the adapter and mMyVehicleLayout are assigned, because initData uses
        // both.
        initData()

        // input vin
        mVinEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The button is enabled only when the text is non-blank and its untrimmed length
                // equals mVinCodeLength. For example, 16 characters with a length of 17 keeps it
                // dimmed and disabled.
                if (TextUtils.isEmpty(s.toString().trim()) || TextUtils.isEmpty(mVinEt.text.toString().trim())  || mVinEt.text.length != mVinCodeLength) {
                    mDoneBtn.alpha = 0.4f
                    mDoneBtn.isEnabled = false

                } else {
                    mDoneBtn.alpha = 1f
                    mDoneBtn.isEnabled = true
                }
                // The watcher is detached before setText so that replacing the text does not
                // re-enter afterTextChanged endlessly. It is reattached right after.
                mVinEt.removeTextChangedListener(this)
                val upStr = mVinEt.text.toString().uppercase()
                mVinEt.setText(upStr)
                // setText resets the caret, so it is moved back to the end of the uppercased text.
                mVinEt.setSelection(upStr.length)
                mVinEt.addTextChangedListener(this)
                mInputTips.text = "(" + mVinEt.text.toString().trim().length + "/" + mVinCodeLength + ")"
                if (mVinEt.text.toString().trim().isNotEmpty()) {
                    mDeleteBtn.visible()
                }else{
                    mDeleteBtn.gone()
                }
            }
        })

        mDoneBtn.onClick {
            // Taps that FastClickUtils reports as fast clicks under the "dialog" key are ignored.
            if (FastClickUtils.isFastClick("dialog"))return@onClick
            mDoneListener?.invoke(mVinEt.text.toString().trim(),dialog)
        }

        mDeleteBtn.setOnClickListener {
            // Clearing goes through the watcher, which disables the done button and hides this
            // delete button.
            mVinEt.setText("")
        }

        // Sets the initial button state, since the watcher only fires on later edits.
        if (TextUtils.isEmpty(mVinEt.text.toString().trim())) {
            mDoneBtn.alpha = 0.4f
            mDoneBtn.isEnabled = false
        } else {
            mDoneBtn.alpha = 1f
            mDoneBtn.isEnabled = true
        }

        mVehicleAdapter.setOnItemClickListener { _, _, position ->
            val item = mVehicleAdapter.data[position]
            // Copying a stored vehicle's VIN into the field triggers the watcher, so the button
            // state and counter update as if it had been typed.
            mVinEt.setText(item.m_strVin)
        }

        // Runs last because the keyboard needs mVinEt and the layouts found above.
        initCustomerKeyboard()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Marks the keyboard's page inactive before the dialog itself is dismissed.
        customerKeyboard?.setPageIsActive(false)
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        setGravity(Gravity.BOTTOM)
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        val window: Window = dialog!!.window!!
        // Makes the dialog full width and as tall as its content, which pairs with the bottom
        // gravity.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Returns this so the setters can be chained when building the dialog.
     */
    fun setDoneListener(result: (vin: String, dialog: BaseDialog) -> Unit): VinInputDialog {
        mDoneListener = result
        return this
    }

    fun setVINCodeLength(length:Int): VinInputDialog {
        mVinCodeLength = length
        return this
    }
}
