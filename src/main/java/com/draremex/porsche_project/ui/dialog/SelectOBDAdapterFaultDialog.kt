/*
 * Shows a centered fault dialog whose image, title, text and buttons are adjusted in convertView
 * by the TYPE string read from the fragment arguments, then initData wires both buttons. Callers
 * pass optional OK and cancel callbacks through the two setters. These must be set before the view
 * is built, because initData chooses each button's behavior by whether its callback is null at
 * that moment. Every button path ends by dismissing the dialog.
 */
package com.draremex.porsche_project.ui.dialog

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.draremex.porsche_project.R
import com.talmedex.base.BaseDialog
import com.talmedex.widget.ViewHolder

class SelectOBDAdapterFaultDialog : BaseDialog() {

	private lateinit var btnOK: TextView
	private lateinit var btnCancel: TextView
	private lateinit var img: ImageView
	private lateinit var title: TextView
	private lateinit var text: TextView

	/**
	 * Each callback is read twice: once in initData to choose the handler, and again on each
	 * click. So replacing a non-null callback later still takes effect, but one that was null when
	 * the view was built is ignored.
	 */
	private var btCancelClickListener: (() -> Unit)? = null
	private var btOKClickListener: (() -> Unit)? = null

	companion object {
		private const val TAG = "SelectOBDAdapterFaultDialog"
		const val TYPE = "type"
		const val EMAIL = "email"
        const val BLUETOOTH_FAULT = "bluetooth_fault"
        const val WIFI_CONNECT = "wifi_connect"
	}

	override fun intLayoutId(): Int {
		return R.layout.dialog_select_obdadapter_fault
	}

	override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
		setMargin(45)
		setGravity(Gravity.CENTER)
		btnOK = holder.findView(R.id.btn_ok) as TextView
		btnCancel = holder.findView(R.id.btn_cancel) as TextView
		img = holder.findView(R.id.center_image) as ImageView
		title = holder.findView(R.id.tv_title) as TextView
		text = holder.findView(R.id.tv_text) as TextView

		// A missing or unmatched type passes through the when with no changes, leaving the layout
		// as declared.
		val type = arguments?.getString(TYPE)
		when (type) {
			EMAIL -> {
				btnOK.text = getString(R.string.email)
				title.gravity = Gravity.CENTER
				img.gone()
				title.text = getString(R.string.connection_issue)
				text.text = getString(R.string.connection_issue_tips)
			}
			BLUETOOTH_FAULT -> {
				img.setImageResource(R.drawable.img_bluetooth_fault)
				val params = img.layoutParams
				// Converts 55 dp to pixels to make the image square. The other types keep their
				// layout size or, for WIFI_CONNECT, a zero width.
				params.width = ConvertUtils.dp2px(55f)
				params.height = ConvertUtils.dp2px(55f)
				img.layoutParams = params
			}
			WIFI_CONNECT -> {
				title.gravity = Gravity.CENTER
				btnOK.text = getString(R.string.app_confirm)
				btnCancel.visible()
				img.setImageResource(R.drawable.img_wifi_connect)
				val params = img.layoutParams
				params.width = 0
				img.layoutParams = params
				title.text = getString(R.string.connection_wifi_title)
				text.gone()
			}
		}
		initData()
	}

	private fun initData() {
		if (btOKClickListener == null) {
			btnOK.onClick {
				// The type is read from the arguments again at click time. Only EMAIL opens a mail
				// composer; other types just close the dialog.
				if (arguments?.getString(TYPE) == EMAIL) {
					val intent = Intent(Intent.ACTION_SENDTO)
					intent.data = Uri.parse("mailto:support@service.example")
					try {
						startActivity(intent)
					} catch (e: ActivityNotFoundException) {
						ToastUtils.showShort("No app available to send email")
					}
					dismiss()
				} else {
					dismiss()
				}
			}
		} else {
			btnOK.onClick {
				btOKClickListener?.invoke()
				dismiss()
			}
		}
		if (btCancelClickListener == null) {
			btnCancel.onClick {
				dismiss()
			}
		} else {
			btnCancel.onClick {
				btCancelClickListener?.invoke()
				dismiss()
			}
		}
	}

	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
	}

	fun setClickCancelListener(listener:()-> Unit){
		this.btCancelClickListener = listener
	}

	fun setClickOKListener(listener:()-> Unit){
		this.btOKClickListener = listener
	}
}
