/*
 * Builds the top bar of a screen. It inflates a fixed layout, binds its child views, and fills
 * them from shared vehicle and SFD singletons and from the logged-in user's data. The view is its
 * own LifecycleOwner: window attach, visibility changes and detach drive a LifecycleRegistry. That
 * lifecycle's scope runs the collectors that init starts for the car-info path, the VIN, user-info
 * changes and the SFD countdown. init does the one-time wiring and first fill, refresh re-reads
 * the VIN and car-info path whenever the window becomes visible, and the public setters let a host
 * screen configure the title bar and the avatar.
 */
package cn.selranix.youshengpad2.ui.topview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.youshengpad2.ui.YSSFDAndroid
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.draremex.porsche_project.weight.TitleBarFenveLio
import com.google.android.material.imageview.ShapeableImageView
import com.fenvelio.fenvelio.R
import com.talmedex.LoginModel
import com.talmedex.base.BaseConfig
import com.talmedex.config.ConfigLoader
import com.talmedex.flow.mainCollect

class UINewTopView : ConstraintLayout, LifecycleOwner {
    private lateinit var mContext: Context
    /**
     * Backs the lifecycle property. Its state changes only in the window callbacks below, so
     * lifecycleScope follows this view's attachment and visibility rather than any activity or
     * fragment.
     */
    private val mRegistry = LifecycleRegistry(this)

    /**
     * Backing store for functionName, so the getter returns the last title that was set.
     */
    private var currentFunctionName: String = ""

    lateinit var titleBar: TitleBarFenveLio
    private lateinit var imageVCIState: ImageView
    private lateinit var tvVoltage: TextView
    private lateinit var tvBrandName: TextView
    private lateinit var imageNetwork: ImageView
    private lateinit var userAvatar: ShapeableImageView

    private lateinit var countTimeView: LinearLayout
    private lateinit var countMinute: TextView
    private lateinit var countSymbol: TextView
    private lateinit var countSecond: TextView
    private lateinit var sfdContent: TextView
    private lateinit var sfdLocked: ImageView
    private lateinit var sfdPoint: ImageView

    lateinit var sfdView: ConstraintLayout
    lateinit var sfdBetaView: ConstraintLayout

    lateinit var carInfoView: ConstraintLayout
    lateinit var infoView: ConstraintLayout
    private lateinit var tvVin: TextView
    private lateinit var tvCarInfo: TextView

    /**
     * All three constructors call init, so inflation and wiring happen the same way whether the
     * view is built in code or from XML.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }


    @SuppressLint("MissingPermission")
    private fun init(context: Context) {
        mContext = context
        // Inflating with attachToRoot true makes the layout's views children of this
        // ConstraintLayout, which the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.layout_ui_new_top_view, this, true)

        titleBar = findViewById(R.id.title_view)
        imageVCIState = findViewById(R.id.iv_vci)
        tvVoltage = findViewById(R.id.tv_voltage)
        tvBrandName = findViewById(R.id.brand_name)
        imageNetwork = findViewById(R.id.iv_network)

        carInfoView = findViewById(R.id.car_info_view)
        infoView = findViewById(R.id.info_view)
        tvVin = findViewById(R.id.tv_vin)
        tvCarInfo = findViewById(R.id.tv_car_info)
        userAvatar = findViewById(R.id.user_header)


        sfdView = findViewById(R.id.sfd_view)
        sfdBetaView = findViewById(R.id.sfd_beta_view)
        sfdContent = findViewById(R.id.tv_sfd_content)
        countTimeView = findViewById(R.id.count_time_view)
        countMinute = findViewById(R.id.count_minute)
        countSymbol = findViewById(R.id.count_symbol)
        countSecond = findViewById(R.id.count_second)
        sfdLocked = findViewById(R.id.iv_sfd_locked)
        sfdPoint = findViewById(R.id.iv_point)

        // The info panel starts hidden regardless of car data, and nothing in this class shows it
        // again.
        infoView.gone()

        // With no shared car info the view stops here. Only the lookups above have run, and no
        // collectors, network listener or SFD state are set up.
        if (YSCarInfoAndroid.shared() == null) {
            return
        }
        val ysEcu = ConfigLoader.getVehicle2nd(YSCarInfoAndroid.shared().GetVehicleName())
        // The name map is tried first with the language code as returned, then lowercased; for
        // example, a code "ZH" falls back to the key "zh".
        var carName = ysEcu.carName[YSCarInfoAndroid.shared().GetLanguage()]
        if (carName == null) {
            carName = ysEcu.carName[YSCarInfoAndroid.shared().GetLanguage().lowercase()]
        }
        val versionMotorSure = ysEcu.version_MotorSure
        initBluetoothData()
        refresh()
        NetworkUtils.registerNetworkStatusChangedListener(networkListener)
        // The avatar reloads only when the emitted flag is true. A false emission leaves the
        // current image in place.
        LoginModel.userInfoChangeLiveData.mainCollect(lifecycleScope) {
            //头像
            if (it) {
                Glide.with(Utils.getApp()).load(LoginModel.userInfo?.headimgurl).centerCrop()
                    .placeholder(com.talmedex.ysbase.R.drawable.img_avatar_logo)
                    .into(userAvatar)
            }
        }
        val build: String = BaseConfig.FLAVOR.lowercase()
        // Only flavors starting with vwsfd change the beta badge; for any other flavor it keeps
        // the visibility set in the layout.
        if (build.startsWith("vwsfd")) {
            if (YSSFDAndroid.instance.strECUTitle.isNotEmpty()) {
                sfdBetaView.visible()
            } else {
                sfdBetaView.gone()
            }
        }

        // Sets the initial SFD state by reading the current ECU title's entry once. A positive
        // value shows the panel in the unlocked countdown look. Zero, a negative value or a
        // missing entry hides the panel.
        if (YSSFDAndroid.instance.sfdEcuMap.containsKey(YSSFDAndroid.instance.strECUTitle)) {
            val value = YSSFDAndroid.instance.sfdEcuMap[YSSFDAndroid.instance.strECUTitle]
            value?.let {
                if (value > 0) {
                    sfdView.visible()
                    sfdLocked.gone()
                    countTimeView.visible()
                    sfdPoint.setImageResource(com.talmedex.ysbase.R.drawable.ic_sfd_point_lock)
                    sfdContent.text = StringUtils.getString(R.string.sfd_unlocked)
                    setCountDownStatus(value)
                } else {
                    sfdView.gone()
                }
            }
        } else {
            sfdView.gone()
        }
        // On each countdown emission the current ECU entry is read again, and the emitted value
        // itself is not used. A positive value reveals the panel, and any value present goes to
        // setCountDownStatus, so reaching zero switches to the locked look without hiding the
        // panel.
        YSSFDAndroid.instance.countDownLiveData.mainCollect(lifecycleScope) {
            if (YSSFDAndroid.instance.sfdEcuMap.containsKey(YSSFDAndroid.instance.strECUTitle)) {
                val value = YSSFDAndroid.instance.sfdEcuMap[YSSFDAndroid.instance.strECUTitle]
                value?.let {
                    if (value > 0) {
                        sfdView.visible()
                    }
                    setCountDownStatus(value)
                }
            }
        }
    }

    private fun initBluetoothData() {
        setVCIState()
        // These collectors keep the car-info line and the VIN line in step with the shared
        // car-info flows. refresh sets the same lines from values read directly.
        YSCarInfoAndroid.shared().catInfoPathLiveData.mainCollect(lifecycleScope) {
            setCarInfoPath(it)
        }
        YSCarInfoAndroid.shared().vinLiveData.mainCollect(lifecycleScope) {
            setVin(it)
        }
    }

    private fun setCarInfoPath(carInfo: String) {
        // An empty path shows a dash after the label, as "<label>: - "; otherwise the line reads
        // "<label>: <path>".
        if (carInfo.isEmpty()) {
            tvCarInfo.text =
                StringUtils.getString(R.string.vehicle_identification) + ": - "
        } else {
            tvCarInfo.text =
                StringUtils.getString(R.string.vehicle_identification) + ": " + carInfo
        }
    }

    /**
     * time is a number of seconds. Zero shows the locked icon and text and hides the timer; any
     * other value shows the unlocked look with an mm:ss readout. Above 180 the digits use
     * color_62c495, and at 180 or below they use color_DF3D3E. For example, 185 shows 03:05 in
     * color_62c495 and 125 shows 02:05 in color_DF3D3E.
     */
    private fun setCountDownStatus(time: Int) {
        if (time == 0) {
            sfdLocked.visible()
            countTimeView.gone()
            sfdPoint.setImageResource(com.talmedex.ysbase.R.drawable.ic_sfd_point_unlock)
            sfdContent.text = StringUtils.getString(R.string.sfd_locked)
        } else {
            sfdLocked.gone()
            countTimeView.visible()
            sfdPoint.setImageResource(com.talmedex.ysbase.R.drawable.ic_sfd_point_lock)
            sfdContent.text = StringUtils.getString(R.string.sfd_unlocked)
            if (time > 180) {
                countMinute.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_62c495))
                countSecond.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_62c495))
                countSymbol.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_62c495))
            } else {
                countMinute.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_DF3D3E))
                countSecond.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_DF3D3E))
                countSymbol.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_DF3D3E))
            }
            val minutes = time / 60
            val seconds = time % 60
            // %02d pads each part to two digits, so 65 seconds shows as 01 and 05. Minutes above
            // 99 simply widen the field.
            val minuteText = String.format("%02d", minutes)
            val secondText = String.format("%02d", seconds)
            countMinute.text = minuteText
            countSecond.text = secondText
        }
    }

    @SuppressLint("MissingPermission")
    private fun setNetwork() {
    }

    /**
     * Both connection and disconnection call setNetwork with no argument; the network type passed
     * to onConnected is not forwarded. The listener is registered in init and unregistered in
     * onDetachedFromWindow.
     */
    private val networkListener: NetworkUtils.OnNetworkStatusChangedListener =
        object : NetworkUtils.OnNetworkStatusChangedListener {
            override fun onConnected(networkType: NetworkUtils.NetworkType?) {
                setNetwork()
            }

            override fun onDisconnected() {
                setNetwork()
            }
        }


    /**
     * Keeps only the first two dot-separated parts. For example, "2.5.13" gives "2.5", and a
     * string with no dot, such as "7", gives "7.0".
     */
    fun cutVersionString(versionString: String): String {

        val versions = versionString.split(".")
        return when (versions.size) {
            0 -> "V0.0"
            1 -> "${versions[0]}.0"
            else -> {
                val part1 = versions[0]
                val part2 = versions[1]
                "$part1.$part2"
            }
        }

    }


    /**
     * Uses the same label-plus-dash pattern as setCarInfoPath, applied to the VIN line.
     */
    private fun setVin(vin: String) {
        if (vin.isEmpty()) {
            tvVin.text = StringUtils.getString(R.string.app_vin) + ": - "
        } else {
            tvVin.text = StringUtils.getString(R.string.app_vin) + ": " + vin
        }
    }

    private fun setVCIState() {
    }

    private fun setVoltage(tempVoltage: Long) {
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching only moves the registry to CREATED. STARTED and RESUMED come from
        // onWindowVisibilityChanged.
        mRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // DESTROYED cancels lifecycleScope, which ends every collector started in init. The
        // network listener is released here as well.
        mRegistry.currentState = Lifecycle.State.DESTROYED
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener)
    }


    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        when (visibility) {
            View.VISIBLE -> {
                // Events are sent in lifecycle order, START before RESUME and PAUSE before STOP,
                // as LifecycleRegistry expects. Each time the window becomes visible, refresh also
                // re-reads the text fields.
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                refresh()
            }
            View.INVISIBLE, View.GONE -> {
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }

        }
    }


    fun refresh() {
        // Skipped in the layout editor preview, so no shared car data is read there.
        if (isInEditMode) {
            return
        }
        setNetwork()
        setVCIState()

        // The network and VCI steps run even without car info; only the VIN and path lines need
        // it.
        if (YSCarInfoAndroid.shared() == null) {
            return
        }
        setVin(YSCarInfoAndroid.shared().carInfoStruct.m_strVin)
        setCarInfoPath(YSCarInfoAndroid.shared().GetCarInfoPath())
    }


    fun setTitleBarBackListener(listener: OnClickListener?) {
        // Wrapping the listener allows null: the back image still gets a handler, and that handler
        // does nothing.
        titleBar.setBackImageListener { v -> listener?.onClick(v) }
    }


    fun getTitleTextView(): TextView {
        // Throws NullPointerException if the title bar has no middle title view.
        return titleBar.mMidTitle!!
    }

    /**
     * 设置右侧按钮
     */

    fun setTitleBarRightImgOneListener(res: Int, listener: OnClickListener?) {
        // Sets the first right-side image resource and its click listener in a single call on the
        // title bar.
        titleBar.setRightImgOneImageRes(res, listener)
    }

    /**
     * 设置右侧按钮
     */

    fun setTitleBarRightImgTwoListener(res: Int, listener: OnClickListener?) {
        // Does the same for the second right-side image.
        titleBar.setRightImgTwoImageRes(res, listener)
    }

    fun setUserAvatar(listener: OnClickListener?) {
        userAvatar.visible()
        // Glide is bound to the application context, so the load is not cancelled along with this
        // view's lifecycle. The placeholder shows while the load is pending.
        Glide.with(Utils.getApp()).load(LoginModel.userInfo?.headimgurl).centerCrop()
            .placeholder(com.talmedex.ysbase.R.drawable.img_avatar_logo)
            .into(userAvatar)
        userAvatar.onClick {
            listener?.onClick(it)
        }
    }

    fun clearListener() {
    }

    /**
     * Exposing the registry here lets lifecycleScope in this view follow the window-driven states.
     */
    override val lifecycle: Lifecycle
        get() = mRegistry

    /**
     * Setting stores the name and pushes it into the title bar. Reading returns the stored value,
     * not the title bar's current text.
     */
    var functionName: String
        get() = currentFunctionName
        set(value) {
            currentFunctionName = value
            titleBar?.setTitle(currentFunctionName)
        }

    companion object {
        private const val TAG = "UINewTopView"
        /**
         * A string constant that shares its name with the instance property functionName. The two
         * are separate members.
         */
        const val functionName = "functionName"
    }
}
