/*
 * Decides when to show a limited-time promotion page and runs its countdown. The promotion is kept
 * in memory and as JSON in DSUtils storage. Storage also holds the countdown end time in epoch
 * seconds and a flag recording whether the page was already triggered. triggerPage checks these
 * stored values plus purchase and user state, then rolls a percentage chance. On success it pushes
 * the page and starts a Timer, which ticks the remaining milliseconds into millisUntilFinished
 * each second and clears the stored end time at zero.
 */
package cn.selranix.youshengpad2.ui.limitedtime

import android.util.Log
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.base.jetpackmvvm.ext.util.toJson
import com.blankj.utilcode.util.GsonUtils
import com.draremex.porsche_project.viewmodel.LoginViewModel
import com.fenvelio.billinghelper.BillingHelper
import com.fenvelio.fenvelio.R
import com.talmedex.LoginModel
import com.talmedex.eventBus.EventbusCountDown
import com.talmedex.eventBus.EventbusTriggerSuccess
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.entity.PromotionBean
import com.talmedex.ysstorage.DSUtils
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.flow.MutableSharedFlow
import org.greenrobot.eventbus.EventBus

class LimitedTimeOfferManager {
    companion object {
        const val promotionKey = "Promotion"
        const val startCountDownKey = "PromotionCountdown"
        const val hasTriggerKey = "PromotionTrigger"
        /**
         * Created when the companion loads, so the init block reads storage at that moment.
         */
        var instance = LimitedTimeOfferManager()
    }

    private val TAG = "LimitedTimeOfferManager"
    /**
     * Null until valid data comes from init or save; triggerPage returns early while it is null.
     */
    var promotionBean: PromotionBean? = null
    private var timer: Timer? = null
    private val _millisUntilFinished = DefaultMutableSharedFlow<Long>()
    val millisUntilFinished: MutableSharedFlow<Long> = _millisUntilFinished

    private fun hasPromotionBeanData(): Boolean {
        return promotionBean != null
    }

    /**
     * True while the stored end time lies in the future; a cleared value of 0 always reads as
     * inactive.
     */
    private fun isActivating() = DSUtils.getLong(startCountDownKey, 0L) > System.currentTimeMillis() / 1000

    private fun isValidData(data: PromotionBean?): Boolean {
        if (data == null) return false
        // Compared in whole seconds, so a promotion whose endTime equals the current second still
        // counts as valid.
        return data.endTime >= ((System.currentTimeMillis() / 1000))
    }

    private fun read(): PromotionBean? {
        val jsonString = DSUtils.getString(promotionKey)
        return GsonUtils.fromJson(jsonString, PromotionBean::class.java)
    }

    init {
        val data = read()
        // Stored data whose endTime has passed is not loaded, leaving promotionBean null.
        if (isValidData(data)) {
            promotionBean = data
        }
    }

    fun isShowEntry() = isActivating()

    /**
     * 保存promotion数据
     */
    fun save(bean: PromotionBean) {
        // While a countdown runs, the current promotion is kept and the new bean is neither stored
        // nor kept in memory.
        if (isActivating()) return
        promotionBean = bean
        val jsonString = bean.toJson()
        DSUtils.putString(promotionKey, jsonString)
        // Clearing the trigger flag lets triggerPage show the page again for the newly saved
        // promotion.
        DSUtils.putBoolean(hasTriggerKey, false)
    }

    private fun startCountDown(durationInMillis: Long) {
        timer?.cancel()
        timer = Timer()
        // A non-positive duration leaves the new Timer idle with nothing scheduled.
        if (durationInMillis <= 0) return
        var duration = durationInMillis
        val period: Long = 1000
        // The first tick runs at once, so 3000 ms emits 3000, 2000, 1000 and 0 one second apart
        // before stopping.
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                ioEmit(_millisUntilFinished, duration)
                if (duration <= 0) {
                    cancel()
                    // Clearing the stored end makes isActivating, and so isShowEntry, false.
                    DSUtils.putLong(startCountDownKey, 0)
                    EventBus.getDefault().post(EventbusCountDown())
                } else {
                    duration -= period
                }
            }
        }, 0, period)
    }

    /**
     * 开始新的倒计时并记录结束时间
     */
    private fun startNewCountDown() {
        // countdownTime is in seconds: 60 gives a 60000 ms timer and a stored end 60 seconds after
        // now.
        startCountDown(promotionBean!!.countdownTime * 1000L)
        DSUtils.putLong(startCountDownKey, (System.currentTimeMillis() / 1000) + promotionBean!!.countdownTime)
    }

    fun startPreCountDown() {
        // Resumes a stored countdown: an end of 1000 s with now at 940 s gives 60000 ms; a cleared
        // or past end gives zero or less, so nothing is scheduled.
        val preEndSeconds = DSUtils.getLong(startCountDownKey, 0L) - System.currentTimeMillis() / 1000
        startCountDown(preEndSeconds * 1000)
    }

    fun stopCountDown() {
        timer?.cancel()
        DSUtils.putLong(startCountDownKey, 0)
        EventBus.getDefault().post(EventbusTriggerSuccess())
    }

    /**
     * 开启一段倒计时，同时开启限时优惠页面
     */
    fun triggerPage(entryTrigger: EntryTrigger, pushToStack: (Int, Fragment) -> Unit) {
        // Each guard returns silently: a purchase this lifecycle, a running countdown, an earlier
        // trigger, no promotion data or a pro user all skip the page.
        if (BillingHelper.isThisLifecyclePurchased) return
        if (isActivating()) return
        if (DSUtils.getBoolean(hasTriggerKey, false)) return
        if (!hasPromotionBeanData()) return
        val userInfo = LoginModel.userInfo
        if (userInfo != null && userInfo.isOBD2Pro()) return

        // Type 1 promotions never fire from MECHANIC and type 2 never from OBD2PRO; other types
        // accept either entry.
        if (promotionBean!!.type == 1 && entryTrigger == EntryTrigger.MECHANIC) return
        if (promotionBean!!.type == 2 && entryTrigger == EntryTrigger.OBD2PRO) return

        val randNumber = (1..100).random()
        Log.i(TAG, "triggerPage: randNumber:${randNumber}, activeRate: ${promotionBean!!.activeRate}")

        // activeRate works as a percentage: with 30, draws 1 to 30 pass; 0 never passes and 100 or
        // more always does.
        if (randNumber <= promotionBean!!.activeRate) {
            val page =
                ARouter.getInstance().build("/app/main/LimitedTimeOfferFragment").withString("PromotionNameKey", promotionBean!!.name)
                    .withString("PromotionOfferKey", promotionBean!!.nameHighlight).withString("PayTextKey",
                        promotionBean!!.payText)
                    .withInt("IncludesTypeKey", promotionBean!!.type)
                    .navigation() as LimitedTimeOfferFragment
            pushToStack(R.id.root_layout, page)
            startNewCountDown()
            // Posted sticky so subscribers registering later still receive it; setting the flag
            // next makes later calls stop at the hasTriggerKey check.
            EventBus.getDefault().postSticky(EventbusTriggerSuccess())
            DSUtils.putBoolean(hasTriggerKey, true)
            val vm = LoginViewModel()
            vm.setPromotionActive(promotionBean!!.id.toString())
        }

    }
}
