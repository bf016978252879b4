/*
 * Shows a full-screen bottom-sheet that checks network connectivity and plays a different Lottie
 * animation for each phase of the check. A reload tap plays a one-shot start animation, and when
 * that animation ends the update listener switches to a looping connecting animation and sets the
 * status to CONNECTING. Meanwhile a worker thread fetches a probe URL and then pings the cached IP
 * of the TCP host twice. The ping callbacks change the shared status to CONNECT_SUCCESS or
 * CONNECT_FAIL, but only while it is still CONNECTING. On success the dialog calls goNext and
 * dismisses itself, and the cancel button calls cancel and dismisses it.
 */
package com.draremex.porsche_project.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import cn.selranix.logtool.LogTool
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.RenderMode
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.draremex.porsche_project.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.spectrum.android.ping.Ping
import com.talmedex.network.ysdns.DNSCache
import com.talmedex.ysnetwork.HttpConstant
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL
import java.util.stream.Collectors
import kotlin.concurrent.thread

class FenveLioNetworkErrorDialog : BottomSheetDialogFragment() {
    /**
     * Phases of one check: START_CONNECT goes to CONNECTING when the start animation ends, and
     * CONNECTING then goes to CONNECT_FAIL or CONNECT_SUCCESS.
     */
    enum class FenveLioNetworkErrorDialogStatus {
        START_CONNECT, CONNECTING, CONNECT_FAIL, CONNECT_SUCCESS
    }

    private var lottieView: LottieAnimationView? = null


    /**
     * Read and written on the UI thread and on the worker and ping threads, and every result
     * handler checks it before changing the animation.
     */
    private var status = FenveLioNetworkErrorDialogStatus.START_CONNECT

    /**
     * Runs before dismissal when the user taps the cancel button.
     */
    var cancel: (() -> Unit)? = null
    /**
     * Runs on the UI thread after the second successful ping, just before the dialog dismisses
     * itself.
     */
    var goNext: (() -> Unit)? = null
    /**
     * Extra condition tested on each answered ping; if it returns false the check fails even
     * though the host replied.
     */
    var extraCheck: () -> Boolean = { true }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val contentView =
            inflater.inflate(R.layout.dialog_fenvelio_network_error, container, false)
        // Back presses and outside taps do not close the dialog, so only the cancel button or a
        // successful check closes it.
        isCancelable = false


        lottieView = contentView.findViewById(R.id.center_lottie)
        lottieView?.renderMode = RenderMode.HARDWARE
        lottieView?.addAnimatorUpdateListener { animation ->
            if (animation.animatedValue !is Float) {
                return@addAnimatorUpdateListener
            }
            val progress = animation.animatedValue as? Float ?: return@addAnimatorUpdateListener
            // Only the end of the start animation matters here; the connecting animation loops
            // forever, and the fail and success animations run when the status is no longer
            // START_CONNECT.
            if (progress == 1f) {
                when (status) {
                    FenveLioNetworkErrorDialogStatus.START_CONNECT -> {
                        networkErrorConnecting?.let {
                            lottieView?.setComposition(it)
                        }
                        // Loops the connecting animation until a ping result replaces it.
                        lottieView?.repeatCount = LottieDrawable.INFINITE

                        lottieView?.setImageAssetsFolder("network_error_connecting/images/")
                        lottieView?.playAnimation()
                        status = FenveLioNetworkErrorDialogStatus.CONNECTING
                    }

                    else -> {

                    }
                }
            }
        }
        contentView.findViewById<TextView>(R.id.btn_reload)?.clickNoRepeat {
            // Taps are ignored while a check is running or after success, so a retry can only
            // start from START_CONNECT or CONNECT_FAIL.
            if (status == FenveLioNetworkErrorDialogStatus.CONNECT_SUCCESS || status == FenveLioNetworkErrorDialogStatus.CONNECTING) {
                return@clickNoRepeat
            }
            lottieView?.setImageAssetsFolder("network_error_start_connect/images/")
            networkErrorStartConnect?.let {
                lottieView?.setComposition(it)
            }
            // Plays the start animation once so its progress reaches 1f and the listener can move
            // to CONNECTING.
            lottieView?.repeatCount = 0
            lottieView?.playAnimation()
            status = FenveLioNetworkErrorDialogStatus.START_CONNECT

            DNSCache.shared.refreshDNS()
            thread(start = true) {
                // Waits two seconds before probing. Any ping result that arrives while status is
                // still START_CONNECT is dropped by the status checks.
                Thread.sleep(2000)
                try {
                    val url = URL("https://www.gstatic.com/generate_204")
                    val con: HttpURLConnection = url.openConnection() as HttpURLConnection
                    con.requestMethod = "GET"
                    con.connectTimeout = 10_000
                    con.readTimeout = 10_000
                    // Reading the response forces the request to complete, so a connect failure,
                    // read failure or 10-second timeout throws here and is handled by the outer
                    // catch as CONNECT_FAIL.
                    val result: String =
                        BufferedReader(
                            InputStreamReader(con.inputStream)
                        ).lines().collect(Collectors.joining("\n"))

                    val arr = DNSCache.shared.getIPWithHost(HttpConstant.TCP_BASE_URL).split(".")
                    val ba = ByteArray(arr.size)
                    for ((index, value) in arr.withIndex()) {
                        ba[index] = value.toInt().toByte()
                    }



                    val ip = InetAddress.getByAddress(ba)

                    // The first ping passes a success block, so its success only triggers the
                    // second ping, and CONNECT_SUCCESS needs both pings to be answered and pass
                    // extraCheck.
                    ping(ip) {
                        // Ping the same address once more, this time without a success callback
                        try {
                            val ip = InetAddress.getByAddress(ba)

                            ping(ip)
                        } catch (e: Exception) {
                            // Any exception while building the address or pinging again becomes
                            // CONNECT_FAIL, but only if the check is still CONNECTING.
                            LogTool.writeDebug(TAG, "setDefaultNetwork Ping Exception: $e")
                            if (status == FenveLioNetworkErrorDialogStatus.CONNECTING) {
                                status = FenveLioNetworkErrorDialogStatus.CONNECT_FAIL
                                ThreadUtils.runOnUiThread {
                                    lottieView?.setImageAssetsFolder("network_error_connect_fail/images/")
                                    networkErrorConnectFail?.let {
                                        lottieView?.setComposition(it)
                                    }
                                    lottieView?.repeatCount = 0
                                    lottieView?.playAnimation()
                                }
                            }
                        }
                    }
                    return@thread

                } catch (e: Exception) {
                    LogTool.writeDebug(TAG, "setDefaultNetwork Ping Exception: $e")
                    if (status == FenveLioNetworkErrorDialogStatus.CONNECTING) {
                        status = FenveLioNetworkErrorDialogStatus.CONNECT_FAIL
                        ThreadUtils.runOnUiThread {
                            lottieView?.setImageAssetsFolder("network_error_connect_fail/images/")
                            networkErrorConnectFail?.let {
                                lottieView?.setComposition(it)
                            }
                            lottieView?.repeatCount = 0
                            lottieView?.playAnimation()
                        }
                    }
                    return@thread
                }
            }
        }

        contentView.findViewById<TextView>(R.id.btn_cancel)?.clickNoRepeat {
            cancel?.invoke()
            try {
                dismissAllowingStateLoss()
            } catch (e: Exception) {

            }
        }

        return contentView
    }


    /**
     * Guards against showing the same instance twice; it is set in show and cleared in onDismiss.
     */
    private var isAdded = false
    override fun onDismiss(dialog: DialogInterface) {
        isAdded = false
        super.onDismiss(dialog)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (isAdded) {
            return
        }
        isAdded = true
        // Each showing starts from START_CONNECT so that an earlier CONNECT_SUCCESS or CONNECTING
        // does not block the reload button.
        status = FenveLioNetworkErrorDialogStatus.START_CONNECT
        super.show(manager, tag)
    }


    /**
     * Sends one ping to ip on the calling thread. With no successBlock, an answered ping that
     * passes extraCheck finishes the check as a success; with a successBlock, that block runs on
     * the ping thread instead, and the status stays CONNECTING.
     */
    private fun ping(ip: InetAddress, successBlock: (() -> Unit)? = null) {
        val pingCenter = Ping(ip, object : Ping.PingListener {
            override fun onPing(timeMs: Long, count: Int) {
                LogTool.writeDebug(TAG, "Default Ping #$count " + "ms: $timeMs ip: ${ip.hostAddress}")
                if (status == FenveLioNetworkErrorDialogStatus.CONNECTING) {
                    if (extraCheck()) {
                        if (successBlock == null) {
                            status = FenveLioNetworkErrorDialogStatus.CONNECT_SUCCESS
                            ThreadUtils.runOnUiThread {
                                lottieView?.setImageAssetsFolder("network_error_connect_success/images/")
                                networkErrorConnectSuccess?.let {
                                    lottieView?.setComposition(it)
                                }
                                lottieView?.repeatCount = 0
                                lottieView?.playAnimation()

                                goNext?.invoke()
                                try {
                                    dismissAllowingStateLoss()
                                } catch (e: Exception) {

                                }
                            }
                        } else {
                            // Runs on the ping thread, not on the UI thread.
                            successBlock.invoke()
                        }
                    } else {
                        // The host replied but extraCheck rejected it, so the check fails.
                        status = FenveLioNetworkErrorDialogStatus.CONNECT_FAIL
                        ThreadUtils.runOnUiThread {
                            lottieView?.setImageAssetsFolder("network_error_connect_fail/images/")
                            networkErrorConnectFail?.let {
                                lottieView?.setComposition(it)
                            }
                            lottieView?.repeatCount = 0
                            lottieView?.playAnimation()
                        }
                    }
                }
            }

            // A failed ping ends the check as CONNECT_FAIL whether or not a successBlock was
            // passed.
            override fun onPingException(e: Exception, count: Int) {
                LogTool.writeDebug(TAG, "Default Ping #$count" + " ip: ${ip.hostAddress}")
                if (status == FenveLioNetworkErrorDialogStatus.CONNECTING) {
                    status = FenveLioNetworkErrorDialogStatus.CONNECT_FAIL
                    ThreadUtils.runOnUiThread {
                        lottieView?.setImageAssetsFolder("network_error_connect_fail/images/")
                        networkErrorConnectFail?.let {
                            lottieView?.setComposition(it)
                        }
                        lottieView?.repeatCount = 0
                        lottieView?.playAnimation()
                    }
                }
            }
        })
        // One echo per call, so the listener gets at most one onPing or onPingException.
        pingCenter.setCount(1)
        pingCenter.run()
    }


    companion object {
        /**
         * Computed once on first use.
         */
        val TAG: String by lazy {
            FenveLioNetworkErrorDialog::class.java.simpleName
        }


        /**
         * Each composition is parsed synchronously from assets on first use and then shared by all
         * dialog instances. The value is null if parsing fails, and every use is wrapped in let,
         * so in that case the view keeps its current composition. The matching image folder is set
         * separately before each use.
         */
        private val networkErrorConnecting: LottieComposition? by lazy {
            LottieCompositionFactory.fromAssetSync(
                Utils.getApp(),
                "network_error_connecting/data.json"
            ).value
        }

        private val networkErrorStartConnect: LottieComposition? by lazy {
            LottieCompositionFactory.fromAssetSync(
                Utils.getApp(),
                "network_error_start_connect/data.json"
            ).value
        }

        val networkErrorConnectFail: LottieComposition? by lazy {
            LottieCompositionFactory.fromAssetSync(
                Utils.getApp(),
                "network_error_connect_fail/data.json"
            ).value
        }

        val networkErrorConnectSuccess: LottieComposition? by lazy {
            LottieCompositionFactory.fromAssetSync(
                Utils.getApp(),
                "network_error_connect_success/data.json"
            ).value
        }
    }
}
