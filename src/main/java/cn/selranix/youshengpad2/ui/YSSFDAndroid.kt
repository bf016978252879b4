/*
 * Passes native calls about a security lock to the UI. IsShow records whether the lock page shows
 * for an ECU title, and SetCountDown stores that ECU's countdown in seconds in sfdEcuMap. The
 * first SetCountDown starts one shared Timer that ticks every second, lowers each positive
 * countdown by one and emits on countDownLiveData. All three writers lock on sfdEcuMap itself.
 * Each change is announced on one of three shared flows, which only ever carry true as a refresh
 * signal, so listeners must read the state back from this object.
 */
package cn.selranix.youshengpad2.ui

import android.os.CountDownTimer
import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.interfaces.YSSFDAndroidInterface
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import kotlinx.coroutines.flow.MutableSharedFlow
import java.util.Timer
import java.util.TimerTask

class YSSFDAndroid : YSSFDAndroidInterface() {
    var countDownTimer: CountDownTimer? = null
    //是否展示安全锁页面
    var isShowSfd: Boolean = false
    private var timer: Timer? = null // 计时器
    private var timerTask: TimerTask? = null // 定时任务
    var strECUTitle: String = ""
    var sfdShowLiveData: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()
    var setCountDownLiveData: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()
    var countDownLiveData: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()
    //key:strECUTitle,value:countDownTime(秒)
    var sfdEcuMap: MutableMap<String, Int> =  HashMap()

    companion object {
        const val TAG = "YSSFDAndroid"

        // 单例
        private var sharedInstance: YSSFDAndroid = YSSFDAndroid()
        val instance: YSSFDAndroid
            // The synchronized getter returns whatever JniInit last stored, which may replace the
            // instance created here.
            @Synchronized get() = sharedInstance

        // 将YSSFDAndroid类注册到JNI层
        @JvmStatic
        fun registerJNI() {
            JNIInit(YSSFDAndroid::class.java.getName())
        }

        // JNI初始化函数
        protected external fun JNIInit(classPath: String?)
    }


    /*
    IsShow函数用于设置安全锁的strECUTitle以及是否显示
    显示时将该ECU的倒计时置为0,否则移除该ECU,随后通知界面刷新
     */
    override fun IsShow(strECUTitle: String, bShow: Boolean) {
        LogTool.writeDebug(TAG, "IsShow strECUTitle:$strECUTitle,bShow:$bShow")
        this.strECUTitle = strECUTitle
        this.isShowSfd = bShow
        //重置或设置ecu
        synchronized(sfdEcuMap) {
        if (isShowSfd) {
            sfdEcuMap[strECUTitle] = 0
        } else {
            //如果包含该ecu,则移除
            if (sfdEcuMap.containsKey(strECUTitle)) {
                sfdEcuMap.remove(strECUTitle)
            }
        }
        }
        sfdShowLiveData.ioEmit(true)
    }

    override fun JniInit(tempNativePointer: Long) {
        super.JniInit(tempNativePointer)
        // After this, instance returns the object the native side initialized, so UI code and
        // native calls share one state.
        sharedInstance = this
    }

    /**
     *   设置ECU的倒计时(分钟),并启动每秒递减的计时器
     */
    override fun SetCountDown(strECUTitle: String, nCountDownMinute: Int) {
        LogTool.writeDebug(
            TAG,
            "SetCountDown strECUTitle:" + strECUTitle + ",nCountDownMinute:" + nCountDownMinute
        )

        // Example: 5 minutes is stored as 300 seconds; a repeat call for the same title restarts
        // its count, and the tick task picks it up without a new timer.
        synchronized(sfdEcuMap) { sfdEcuMap[strECUTitle] = nCountDownMinute * 60 } //将分钟转换为秒
        setCountDownLiveData.ioEmit(true)

        // The timer is created only once; later calls just update the map because the running task
        // already visits every key on each tick.
        if (timer == null) {
            initTimer()
            timer!!.schedule(timerTask!!, 0, 1000)
        }
    }


    override fun destructor() {
        strECUTitle = ""
        isShowSfd = false
    }

    protected fun initTimer() {
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                synchronized(sfdEcuMap) {
                for (key in sfdEcuMap.keys) {
                    val countDownTime = sfdEcuMap[key]!!
                    // Counts stop at 0 instead of going negative; an entry set to 0 by IsShow
                    // stays 0 until SetCountDown gives it a value.
                    if (countDownTime > 0) {
                        //每秒减一
                        sfdEcuMap[key] = countDownTime - 1
                    }
                }
                }
                countDownLiveData.ioEmit(true)
            }
        }
    }
}
