/*
 * Reads an "actionID" string extra and shows one fragment in root_layout in notification mode, or
 * closes right away. "1" and "2" open PricingFragment2 on the Mechanic or OBD2Pro tab, "3" opens
 * the message list and "4" opens the feedback list. Any other value, or a missing extra, falls
 * through to finish().
 */
package cn.selranix.youshengpad2.notificationactivity

import android.os.Bundle

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import cn.selranix.youshengpad2.ui.func.PricingTabEnum
import cn.selranix.youshengpad2.ui.func.SourceTagEnum

import com.draremex.porsche_project.databinding.UiMainActivityLayoutBinding
import com.draremex.porsche_project.fragment.FeedbackListFragment
import com.draremex.porsche_project.fragment.MessageListFragment
import com.draremex.porsche_project.fragment.pricingnew.PricingFragment2
import com.talmedex.base.DiagBaseActivity

class NotificationActivity : DiagBaseActivity() {
    companion object {
        private const val TAG = "NotificationActivity"
    }

    /**
     * The binding is inflated lazily, on its first use in setContentView, which comes after
     * super.onCreate.
     */
    private val binding by lazy { UiMainActivityLayoutBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            LogTool.writeDebug(TAG, "onCreate: " + savedInstanceState.getSerializable("state"))
            savedInstanceState.getSerializable("state") == "normal"
        } else {
            null
        }
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // getStringExtra returns null when the extra is absent, and null matches no branch of the
        // when.
        val actionID = intent.getStringExtra("actionID")
        LogTool.writeDebug(TAG, "onCreate: actionID = $actionID")
        when (actionID) {
            "1" -> {
                // The fields are set before the transaction, so the fragment holds them once it is
                // attached.
                val fragment = PricingFragment2()
                fragment.isNotificationMode = true
                fragment.sourceTag = SourceTagEnum.FromNone
                fragment.fromFunctionName = "Notification"
                fragment.initTab = PricingTabEnum.Mechanic
                // After recreation this still runs, and replace swaps out any fragment the manager
                // restored for a fresh one.
                supportFragmentManager.beginTransaction()
                    .replace(com.fenvelio.fenvelio.R.id.root_layout, fragment)
                    .commit()
                // Returning here skips the finish() call at the end.
                return
            }

            "2" -> {
                val fragment = PricingFragment2()
                fragment.isNotificationMode = true
                fragment.sourceTag = SourceTagEnum.FromNone
                fragment.fromFunctionName = "Notification"
                fragment.initTab = PricingTabEnum.OBD2Pro
                supportFragmentManager.beginTransaction()
                    .replace(com.fenvelio.fenvelio.R.id.root_layout, fragment)
                    .commit()
                return
            }

            "3" -> {
                // It is typed as DiagBaseFragment because isNotificationMode is reached through
                // that base type. The message and feedback fragments take no source or tab setup.
                val fragment: DiagBaseFragment = MessageListFragment()
                fragment.isNotificationMode = true
                supportFragmentManager.beginTransaction()
                    .replace(com.fenvelio.fenvelio.R.id.root_layout, fragment)
                    .commit()
                return
            }

            "4" -> {
                val fragment: DiagBaseFragment = FeedbackListFragment()
                fragment.isNotificationMode = true
                supportFragmentManager.beginTransaction()
                    .replace(com.fenvelio.fenvelio.R.id.root_layout, fragment)
                    .commit()
                return
            }
        }
        // This is reached only for an unrecognised or missing actionID, and closes an activity
        // that would otherwise stay empty.
        finish()
    }
}
