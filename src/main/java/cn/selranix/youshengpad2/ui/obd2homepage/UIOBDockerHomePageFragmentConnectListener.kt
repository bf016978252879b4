/*
 * Receives the connection callbacks for one connection attempt, identified by the index it was
 * built with, and drives the home page fragment through them. The connect and notify callbacks
 * first check that this attempt is still the manager's current one and that the manager is still
 * CONNECTING, so results from an older attempt are dropped. Every outcome except a successful
 * notify ends by dismissing the Lua loading view. Successes switch the disconnect layout to
 * kTypeConnect and report the connect log. Failures show the fragment's Bluetooth failure dialog
 * and upload Important logs. retry reschedules this same listener while its counters last.
 */
package cn.selranix.youshengpad2.ui.obd2homepage

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.YSNetworkConfigAndroid
import cn.selranix.youshengpad2.ui.YSUploadManager
import com.blankj.utilcode.util.ThreadUtils
import com.talmedex.eventBus.DisconnectLayoutType
import com.talmedex.eventBus.EventbusConnectSuccess
import com.talmedex.eventBus.EventbusDisconnectLayoutType
import com.talmedex.eventBus.EventbusOBDDisconnectClick
import com.talmedex.log.YsprotocolLog
import com.talmedex.ysconnect.YSBleReadWriteCharacteristicAndService
import com.talmedex.ysconnect.YSConnectManager
import com.talmedex.ysconnect.YSConnectResultInterface
import com.talmedex.ysconnect.YSConnectStatus
import com.talmedex.ysconnect.YSConnectType
import com.talmedex.ysluacore.lua.YSLuaManager
import org.greenrobot.eventbus.EventBus

/**
 * nowConnectIndex is fixed at construction; the guarded callbacks compare it with
 * YSConnectManager.shared.connectIndex to tell whether the manager has since started another
 * attempt.
 */
class UIOBDockerHomePageFragmentConnectListener(
    private val fragment: UIOBDockerHomePageFragment,
    private val nowConnectIndex: Long,
) :

    YSConnectResultInterface() {

    override val connectIndex: Long get() {
        return nowConnectIndex
    }

    override val readWriteCharacteristicAndService: YSBleReadWriteCharacteristicAndService get() {
        return YSBleReadWriteCharacteristicAndService(
            "0000FFF1",
            "0000FFF0",
            "0000FFF2",
            "0000FFF0"
        );
    }

    /**
     * Spends the SPP counter first and the BLE counter only once the SPP counter is 0; each spent
     * try reconnects this same listener, so the same connectIndex, on the UI thread after 1000 ms.
     * Example: with counters 1 and 2, the first three calls schedule reconnects and return true,
     * and the fourth returns false.
     */
    override fun retry(): Boolean {
        if (sppRetryCount > 0) {
            sppRetryCount--
            ThreadUtils.runOnUiThreadDelayed({
                // If the manager has no connect delegate when the delay ends, nothing is
                // reconnected even though true was already returned.
                YSConnectManager.shared.connectDelegate?.connect(this)
            }, 1000)
            return true;
        }
        if (bleRetryCount > 0) {
            bleRetryCount--
            ThreadUtils.runOnUiThreadDelayed({
                YSConnectManager.shared.connectDelegate?.connect(this)
            }, 1000)
            return true;
        }
        return false;

    }

    override fun onConnectSuccess() {
        // Drops callbacks from a superseded attempt: if the manager's index has changed since this
        // listener was made, none of the steps below run.
        if (connectIndex != YSConnectManager.shared.connectIndex) {
            LogTool.writeDebug(
                UIOBDockerHomePageFragment.TAG,
                "onConnectSuccess ConnectIndex not match"
            );
            return;
        }
        // A result that arrives after the manager has left CONNECTING changes nothing.
        if (YSConnectManager.shared.connectStatus != YSConnectStatus.CONNECTING) {
            LogTool.writeDebug(
                UIOBDockerHomePageFragment.TAG,
                "onConnectSuccess ConnectStatus not match CONNECTING"
            );
            return;
        }

        // The layout change and the upload report run on the UI thread; the reported name falls
        // back to an empty string when no delegate is set.
        ThreadUtils.runOnUiThread(Runnable {
            fragment.setDisconnectLayoutState(EventbusDisconnectLayoutType().also {
                it.disconnectLayoutType =
                    DisconnectLayoutType.kTypeConnect
            });
            YSUploadManager.shared.reportOBDConnectLog(
                YSConnectManager.shared.connectDelegate?.name ?: ""
            )
        })
        // Only WIFI connections switch the network config to use cellular data.
        if (YSConnectManager.shared.connectDelegate?.connectType == YSConnectType.WIFI) {
            YSNetworkConfigAndroid.getInstance().SetIsUseCellularData(true)
        }
        EventBus.getDefault().post(EventbusConnectSuccess())
        YSLuaManager.getInstance().dismissLoading()
    }

    /**
     * Has the same two guards as onConnectSuccess. A failure from the current attempt while it is
     * still connecting shows the dialog, hides loading and uploads only Important logs.
     */
    override fun onConnectFailed() {
        if (connectIndex != YSConnectManager.shared.connectIndex) {
            LogTool.writeDebug(
                UIOBDockerHomePageFragment.TAG,
                "onConnectFailed ConnectIndex not match"
            );
            return;
        }
        if (YSConnectManager.shared.connectStatus != YSConnectStatus.CONNECTING) {
            LogTool.writeDebug(
                UIOBDockerHomePageFragment.TAG,
                "onConnectFailed ConnectStatus not match CONNECTING"
            );
            return;
        }
        fragment.bluetoothFailDialog()
        YSLuaManager.getInstance().dismissLoading()
        LogTool.uploadLog(YsprotocolLog.LogType.Important);
    }

    override fun onNotifySuccess() {
        if (connectIndex != YSConnectManager.shared.connectIndex) {
            LogTool.writeDebug(
                UIOBDockerHomePageFragment.TAG,
                "onNotifySuccess ConnectIndex not match"
            );
            return;
        }

        if (YSConnectManager.shared
                .connectStatus !== YSConnectStatus.CONNECTING
        ) {
            LogTool.writeDebug(
                UIOBDockerHomePageFragment.TAG,
                "onNotifySuccess ConnectStatus not match CONNECTING"
            );
            return;
        }

        // Unlike the other callbacks, this one neither dismisses loading nor changes the layout.
        // It only starts connectELM327 on the delegate, and does nothing if there is none.
        YSConnectManager.shared.connectDelegate?.connectELM327();
    }

    override fun onNotifyFailed() {
        if (connectIndex != YSConnectManager.shared.connectIndex) {
            LogTool.writeDebug(
                UIOBDockerHomePageFragment.TAG,
                "onNotifySuccess ConnectIndex not match"
            );
            return;
        }

        if (YSConnectManager.shared
                .connectStatus !== YSConnectStatus.CONNECTING
        ) {
            LogTool.writeDebug(
                UIOBDockerHomePageFragment.TAG,
                "onNotifySuccess ConnectStatus not match CONNECTING"
            );
            return;
        }
        fragment.bluetoothFailDialog()
        YSLuaManager.getInstance().dismissLoading()
        LogTool.uploadLog(YsprotocolLog.LogType.Important);
    }

    /**
     * Neither ELM327 callback checks connectIndex or connectStatus, so they act on whichever
     * attempt calls them.
     */
    override fun onConnectELM327Success() {
        ThreadUtils.runOnUiThread(Runnable {
            fragment.setDisconnectLayoutState(EventbusDisconnectLayoutType().also {
                it.disconnectLayoutType =
                    DisconnectLayoutType.kTypeConnect
            });
            YSUploadManager.shared.reportOBDConnectLog(
                YSConnectManager.shared.connectDelegate?.name ?: ""
            )
        })
        YSLuaManager.getInstance().dismissLoading()
    }

    override fun onConnectELM327Failed() {
        fragment.bluetoothFailDialog()
        YSLuaManager.getInstance().dismissLoading()
        LogTool.uploadLog(YsprotocolLog.LogType.Important);
    }

    /**
     * Disconnect is unguarded as well, and it uploads all logs rather than only Important ones.
     */
    override fun onDisconnect() {
        EventBus.getDefault().post(EventbusOBDDisconnectClick())
        YSLuaManager.getInstance().dismissLoading();
        LogTool.uploadAllLog();
    }

}
