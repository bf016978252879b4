/*
 * Bottom-sheet dialog that lists three permission rows (Notification, Bluetooth, Location), each
 * with a toggle showing whether XXPermissions reports that row's permissions as granted. When the
 * view is created, the dialog writes the current grant state into permissionList and hands copies
 * of the rows to the adapter. The adapter's enableClickListener drives all later changes. Turning
 * a row on requests its permissions and, once all are granted, re-checks and resubmits the list;
 * turning it off only resubmits. onStart stretches the window to full size at the bottom of the
 * screen.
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
import androidx.recyclerview.widget.RecyclerView
import cn.selranix.logtool.LogTool
import com.blankj.utilcode.util.Utils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.ui.adapter.PermissionsAdapter
import com.draremex.porsche_project.ui.adapter.PermissionsData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.talmedex.widget.WrapContentLinearLayoutManager

class PermissionsDialog : BottomSheetDialogFragment() {


    companion object {
        private val TAG by lazy { PermissionsDialog::class.java.simpleName }
    }

    /**
     * Null until onCreateView finds it in the inflated layout.
     */
    var recyclerView: RecyclerView? = null
    /**
     * Created with the fragment rather than the view; its click callback is assigned in
     * onCreateView.
     */
    var adapter: PermissionsAdapter = PermissionsAdapter()

    /**
     * These stored entries are the source of truth. Each isEnable starts false and is overwritten
     * by checkPermission. ACCESS_FINE_LOCATION appears in both the Bluetooth and Location rows, so
     * a single grant can change the state of two rows.
     */
    private val permissionList = mutableListOf(
        PermissionsData(
            "Notification",
            "Allow to use Notification", R.drawable.ic_notification_close, false,
            listOf(
                Permission.POST_NOTIFICATIONS
            ),
        ),
        PermissionsData(
            "Bluetooth",
            "Allow to use Bluetooth", R.drawable.ic_bluetooth, false,
            mutableListOf(Permission.ACCESS_FINE_LOCATION).apply { addAll(Permission.Group.BLUETOOTH) }
                .toList()
        ),
        PermissionsData(
            "Location",
            "Allow to use Location", R.drawable.ic_location, false,
            listOf(
                Permission.ACCESS_FINE_LOCATION
            )
        )
    )

    /**
     * Updates the stored entries in place, using the application context, so no attached activity
     * is needed.
     */
    private fun checkPermission() {
        permissionList.forEach {
            it.isEnable = XXPermissions.isGranted(Utils.getApp(), it.permissions)
        }

    }

    /**
     * Submits fresh copies, so the adapter never holds the same instances that checkPermission and
     * the click handler later mutate.
     */
    private fun submitList() {
        val list = permissionList.map {
            it.copy()
        }
        adapter.submitList(list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme)
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val root = inflater.inflate(
            R.layout.dialog_fenvelio_permissions_dialog,
            container,
            false,
        )

        recyclerView = root.findViewById(R.id.recycler_view)
        val linearLayoutManager = WrapContentLinearLayoutManager(context)
        recyclerView?.layoutManager = linearLayoutManager
        recyclerView?.adapter = adapter
        // Grant state is refreshed before the first submission so each toggle opens matching the
        // current system state.
        checkPermission()

        submitList()

        recyclerView?.requestLayout()

        // item is the adapter's copy, not the stored entry, so the matching stored entry is looked
        // up by name. The row names are distinct.
        adapter.enableClickListener = { item, enable ->
            item.isEnable = enable
            if (!enable) {
                item.isEnable = false
                permissionList.find { it.name == item.name }?.let {
                    it.remark = it.remark + "1"
                }
                submitList()
            } else {
                // requireActivity throws if the fragment is detached. The callback acts only when
                // allGranted is true, so after a denial or partial grant nothing is resubmitted.
                XXPermissions.with(requireActivity()).permission(item.permissions)
                    .request { _: MutableList<String>, allGranted: Boolean ->
                        if (allGranted) {
                            // Re-checks every row, not just this one, because the rows share
                            // permissions.
                            checkPermission()
                            permissionList.find { it.name == item.name }?.let {
                                it.remark = it.remark + "2"
                            }
                            submitList()
                        }
                    }
            }
        }

        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        LogTool.writeDebug(TAG, "catch dismiss")
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // The window is null until the dialog exists. It is stretched to full width and height,
        // anchored at the bottom, and given the bottom animation.
        dialog?.window?.let { window ->
            window.attributes = window.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
                gravity = Gravity.BOTTOM
                windowAnimations = R.style.BottomAnimationDialog
            }
        }
    }

}
