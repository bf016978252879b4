/*
 * Full-screen, title-less DialogFragment showing a network error layout whose OK view only
 * dismisses it.
 */
package com.draremex.porsche_project.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.base.jetpackmvvm.ext.view.onClick
import com.draremex.porsche_project.R

class NetworkErrorDialog : DialogFragment() {

    var ok: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is created, so the style takes effect.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_network_error, container, false)

        // If the layout has no view with id ok, ok stays null and no dismiss handler is attached.
        ok = view?.findViewById(R.id.ok)
        ok?.let {
            it.onClick {
                dismiss()
            }
        }

        return view
    }

    override fun onStart() {
        super.onStart()
    }
}
