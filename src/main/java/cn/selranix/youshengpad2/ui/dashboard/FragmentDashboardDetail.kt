/*
 * Shows one dashboard value as a scrolling line chart filled down to the left axis minimum, with a
 * title bar button that pauses and resumes live updates. initView binds the views and styles the
 * chart, then initData loads the stored info and history for dashboardID and subscribes to the
 * live value and info flows. Info JSON sets dataInfo and the left axis bounds. Each raw value is
 * converted through ConversionUnit2 using dataInfo.originUnit and appended by addEntry. mStop is
 * shared between the title button and both collectors, and dataInfo must exist before any value is
 * plotted.
 */
package cn.selranix.youshengpad2.ui.dashboard

import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.YSDashboardChartDataAndroid
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ColorUtils
import com.draremex.porsche_project.databinding.FragmentDashboardDetailBinding
import com.draremex.porsche_project.weight.TitleBarFenveLio
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.gson.Gson
import com.talmedex.flow.mainCollect
import com.talmedex.utils.ScreenUtils

/**
 * Route path used to open this screen through ARouter.
 */
@Route(path = FragmentDashboardDetail.AROUTE_KEY)
class FragmentDashboardDetail : UIDiagBaseFragment() {

    companion object {
        private val TAG: String by lazy { FragmentDashboardDetail::class.java.simpleName }
        const val AROUTE_KEY = "/app/main/FragmentDashboardDetail"
    }

    /**
     * Inflated once on first use; getViewBinding and mViewBinding both hand out this same
     * instance.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentDashboardDetailBinding.inflate(layoutInflater)
    }

    val tempLayoutId: Int by lazy {
        0
    }

    private lateinit var mLineChart: LineChart
    private lateinit var mTitle: TitleBarFenveLio
    /**
     * Backing list given to mLineDataSet; later points are added through the chart's LineData, not
     * through this list directly.
     */
    private var mLineData: ArrayList<Entry>? = null
    private lateinit var mLineDataSet: LineDataSet
    /**
     * Set only by setDataInfo; the readers of originUnit in observeAllData check isInitialized
     * first, and addValueAll is only reached after that check.
     */
    private lateinit var dataInfo: InfoData
    /**
     * True while paused; flipped by the title bar's right icon and read by both live collectors.
     */
    private var mStop = false

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    @JvmField
    @Autowired(name = "Title")
    var titleString = ""

    @JvmField
    @Autowired(name = "dashboardID")
    var dashboardID = ""

    val mViewBinding by lazy {
        getViewBinding() as FragmentDashboardDetailBinding
    }

    /**
     * Nullable, and every use goes through ?., so a null instance leaves the chart empty with no
     * collectors started.
     */
    private  val mDashboardChartDataSingleton : YSDashboardChartDataAndroid ? by lazy {
        YSDashboardChartDataAndroid.instance
    }



    /**
     * The x position is the current entry count, so points are spaced one unit apart in arrival
     * order; the time argument plays no part in placement.
     */
    private fun addEntry(iVal: Float, time: Long) {

        val data = mLineChart.data

        //获取数据集中的数据数量
        val set = data.getDataSetByIndex(0).entryCount
        // With 40 entries already in set 0, the new point lands at x = 40.
        val index = set
        //添加一个元素
        val entry = Entry(index.toFloat(), iVal)

        mLineChart.lineData.addEntry(entry, 0)


        // Labels read x as seconds: x = 75 gives 75 / 60 = 1 and 75 % 60 = 15, shown as "01:15".
        mLineChart.xAxis.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val minutes = (value / 60).toInt()
                val seconds = (value % 60).toInt()
                val minuteString = if (minutes < 10) "0${minutes}" else "$minutes"
                val secondString = if (seconds < 10) "0${seconds}" else "$seconds"
                return "$minuteString:$secondString"
            }
        })
        //更新数据
        mLineChart.lineData.notifyDataChanged()

        //通知数据变化
        mLineChart.notifyDataSetChanged()
        // Keeps a 30-unit window, replacing the 20 set in initLineBar once the first point
        // arrives.
        mLineChart.setVisibleXRange(30f, 30f)

        //移动到最新一个点的位置
        mLineChart.moveViewToX(index - 29.toFloat())
    }

    private fun addValueAll(data: String) {
        // A null data list ends the call with nothing added; a malformed string makes Gson throw
        // here instead.
        val dataItem = Gson().fromJson(data, DataList::class.java)

        if(dataItem.data == null) {
            return
        }

        dataItem.data?.forEach { dl ->
            val result = YSSDKAndroidHelper.getInstance()
                .ConversionUnit2(dataInfo.originUnit, "${dl.value}")
            // A null conversion result skips that item; a strValue that is not a number makes
            // toFloat throw.
            result?.let {
                addEntry(it.strValue.toFloat(), dl.time)
            }
        }
    }

    private fun initLineBar() {
        // Starts empty; the chart only gains points through addEntry.
        mLineData = ArrayList<Entry>()
        mLineDataSet = LineDataSet(mLineData, "")
        //设置线条的颜色
        mLineDataSet.setColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_F6D13A))
        //显示圆点
        mLineDataSet.setDrawFilled(true)
        //应有背景
        val drawable = ContextCompat.getDrawable(requireContext(), com.talmedex.ysbase.R.drawable.linechart_background)
        //设置背景
        mLineDataSet.setFillDrawable(drawable)
        //下界
        mLineDataSet.setFillFormatter(object : IFillFormatter {
            // The fill reaches down to the left axis minimum at draw time, so it follows the
            // bounds that setDataInfo sets later.
            override fun getFillLinePosition(dataSet: ILineDataSet?, dataProvider: LineDataProvider?): Float {

                return mLineChart.axisLeft.axisMinimum
            }
        })
        mLineDataSet.setDrawCircles(false)
        mLineDataSet.setDrawCircleHole(false)
        //禁止双指缩放
        mLineChart.setScaleEnabled(false)
        // Replaced with 30 by addEntry.
        mLineChart.setVisibleXRange(20f, 20f)
        //不显示悬空文字
        mLineChart.setDrawMarkers(false)
        //设置背景
        mLineChart.setDrawGridBackground(true)
        //设置背景颜色
        mLineChart.setGridBackgroundColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_0E0E0E))
        //设置描述
        val description = mLineChart.description
        description.setEnabled(false)
        //设置详情
        val legend = mLineChart.legend
        legend.setForm(Legend.LegendForm.NONE)

        //设置详情的字体大小
        legend.setTextSize(12f)

        mLineChart.setDoubleTapToZoomEnabled(false)
        //设置右边的y轴
        val rightAxis = mLineChart.axisRight
        rightAxis.setDrawGridLines(false)


        //设置x轴
        val xAxis = mLineChart.xAxis
        xAxis.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_ffffff))
        xAxis.mLabelHeight = 40
        xAxis.setTextSize(11f)
        // Axis labels are at least 5 x units apart, which is 5 seconds in the formatter's terms.
        xAxis.setGranularity(5f)
        xAxis.mAxisMaximum = 60f
        //枚举，用于当在X轴上的刻度开始的位置。
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)


        //Y轴的样式
        //设置右边的Y轴值不显示
        mLineChart.axisRight.setEnabled(false)
        val leftYAxis = mLineChart.axisLeft
        leftYAxis.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_ffffff))
        leftYAxis.setTextSize(11f)


        //线条样式
        //设置每个线的样式
        mLineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        mLineDataSet.setLineWidth(2f)
        //禁止左右Y轴的自动伸缩
        mLineChart.axisLeft.setAxisMinimum(0f)
        mLineChart.axisRight.setAxisMinimum(0f)

        mLineChart.setDrawMarkers(true);


        mLineChart.setMarker(
            MyMarkerView(
                requireContext(),
                com.fenvelio.fenvelio.R.layout.custom_marker_view
            )
        )

        //设置线条的集合
        mLineChart.setData(LineData(mLineDataSet))

        //设置曲线不显示数据
        (mLineChart.data as LineData).setDrawValues(false)
    }

    /**
     * The info is applied before the stored history on purpose, because addValueAll and the live
     * collector read dataInfo.originUnit. If no info is stored yet, the stored history and any
     * live points that come before the info are skipped.
     */
    private fun observeAllData(dashboardID: String) {
        val info = mDashboardChartDataSingleton?.getDashboardInfo(dashboardID)

        info?.let {
            Log.i(TAG, "DashboardID: $dashboardID, observeAllData: info: $info")
            setDataInfo(info)
        }

        val ad = mDashboardChartDataSingleton?.getDashboardDatas(dashboardID)

        ad?.takeIf { ::dataInfo.isInitialized }?.let {
            Log.i(TAG, "DashboardID: $dashboardID,  observeAllData: AllData: $ad")
            addValueAll(ad)
        }

        // Each emission only triggers a re-read of getDashboardCurrentData, and the emitted value
        // itself is not read. Points are placed by count, not by the time passed in.
        mDashboardChartDataSingleton?.getDashboardDataLiveData(dashboardID)?.mainCollect(this.lifecycleScope) {
            if (!mStop) {
                val cd = mDashboardChartDataSingleton?.getDashboardCurrentData(dashboardID)
                // Values that arrive before any info are dropped rather than queued.
                cd?.takeIf { ::dataInfo.isInitialized }?.let {
                    Log.i(TAG, "DashboardID: $dashboardID,  observeAllData: CurData: $cd")
                    val convCurData = YSSDKAndroidHelper.getInstance()
                        .ConversionUnit2(dataInfo.originUnit, "${cd}")
                    convCurData?.let {
                        addEntry(
                            it.strValue.toFloat(),
                            System.currentTimeMillis()
                        )
                    }
                }
            }
        }

        // Info updates re-run setDataInfo, so the axis bounds follow the latest info; updates that
        // come while paused are not applied.
        mDashboardChartDataSingleton?.getDashboardInfoLiveData(dashboardID)?.mainCollect(this.lifecycleScope) {
            if (!mStop) {
                mDashboardChartDataSingleton?.getDashboardInfo(dashboardID)?.let {
                    Log.i(TAG, "DashboardID: $dashboardID, observeAllData: info: $it")
                    setDataInfo(it)
                }
            }
        }
    }

    private fun setDataInfo(infoData: String) {
        // Replaces dataInfo wholesale, so later conversions use the new originUnit, while points
        // already plotted keep their old values.
        dataInfo = InfoData.convInfoData(Gson().fromJson(infoData, InfoData::class.java))
        //设置最大值
        mLineChart.axisLeft.setAxisMaximum(dataInfo.max.toFloat())
        //设置最小值
        mLineChart.axisLeft.setAxisMinimum(dataInfo.min.toFloat())
        val max = dataInfo.max
        Log.i(
            TAG, "setDataInfo: wtf ID: $dashboardID,titel: $titleString," +
                    " max: $max,  min: ${dataInfo.min}"
        )
    }

    override fun initView() {
        // mLineChart must be assigned before initLineBar and before initData, since addEntry and
        // setDataInfo both use it.
        mLineChart = mViewBinding.lineChart
        mTitle = mViewBinding.titleView

        initLineBar()
        mTitle.setTitle(titleString)

        mTitle.setBackImageListener {
            popToStack()
        }

        mTitle.setRightImeSize(
            ScreenUtils.dipToPxInt(activity, 17f),
            ScreenUtils.dipToPxInt(activity, 20f)
        )
        mTitle.setRightImgOneImageRes(com.talmedex.ysbase.R.drawable.ic_right_run) {
            // Pausing only gates the collectors; values emitted while paused are never replayed.
            mStop = !mStop

            if (mStop) {
                mTitle.setRightImgOneImageRes(com.talmedex.ysbase.R.drawable.ic_right_stop)
            } else {
                mTitle.setRightImgOneImageRes(com.talmedex.ysbase.R.drawable.ic_right_run)
            }
        }
    }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun initData() {
        // Relies on initView having set mLineChart and on dashboardID being filled before this
        // call.
        observeAllData(dashboardID)
    }
}
