/*
 * Renders a grouped, expandable list of OBD adapter choices on top of GroupedRecyclerViewAdapter,
 * with no group headers or footers. Each FenveLioOBDAdapterBean in dataSet is one group. Row 0 of
 * a group stands for the group and shows its first sub-entry; when isExpend is set, rows 1..n
 * repeat every sub-entry. Blank groups get an empty layout, and the first four groups get a
 * distinct main row with an expand arrow. Other rows show an icon for the transport, an image
 * resolved through FenveLioSelectOBDAliasConfig, and a staged connection animation driven by each
 * sub-entry's isConnecting. A WeakHashMap of per-bind tokens lets the 800 ms delayed animation
 * step skip holders that were rebound in the meantime.
 */
package com.draremex.porsche_project.adapter

import android.content.Context
import android.widget.ImageView
import androidx.core.content.ContextCompat
import cn.selranix.logtool.LogTool
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.ThreadUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.ui.bean.FenveLioOBDAdapterBean
import com.draremex.porsche_project.ui.bean.FenveLioOBDAdapterSubBean
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter
import com.donkingliang.groupedadapter.holder.BaseViewHolder
import com.talmedex.config.FenveLioSelectOBDAliasConfig
import com.talmedex.ysconnect.OBDAdapterBean
import java.util.WeakHashMap

class FenveLioSelectOBDAdapterAdapter(context: Context) : GroupedRecyclerViewAdapter(context) {

    companion object {
        private val TAG by lazy { FenveLioSelectOBDAdapterAdapter::class.java.simpleName }

        /**
         * getChildViewType returns these values and getChildLayout maps them back to a layout, so
         * the two methods must stay in step.
         */
        private const val VIEW_TYPE_BLANK = 3
        private const val VIEW_TYPE_MAIN = 2
        private const val VIEW_TYPE_SECONDARY = 1
    }


    /**
     * Each element is one group. The default setter only swaps the reference and issues no notify
     * call.
     */
    var dataSet: List<FenveLioOBDAdapterBean> = ArrayList()


    /**
     * Invoked only from the hint icon on row 0 of groups past index 3 whose iconName is
     * "img_other". It receives that row's adapter bean and the tapped ImageView.
     */
    var clickHint: ((adapter: OBDAdapterBean, imageView: ImageView) -> Unit)? = null

    /**
     * Maps each holder to the token from its most recent bind. The keys are weak, so holders the
     * RecyclerView drops do not stay in the map.
     */
    private val bindTokens = WeakHashMap<BaseViewHolder, Any>()

    override fun getGroupCount(): Int {

        return dataSet.size
    }

    /**
     * Example: an expanded group with three sub-entries yields 4 rows, namely row 0 plus rows 1–3
     * for subList[0..2], so subList[0] appears twice. A collapsed group always yields the single
     * row 0.
     */
    override fun getChildrenCount(groupPosition: Int): Int {

        return if (dataSet[groupPosition].isExpend) {
            dataSet[groupPosition].subList.size + 1
        } else {
            1
        }
    }

    /**
     * Headers and footers are switched off for every group, so the zero layout ids below are never
     * inflated.
     */
    override fun hasHeader(groupPosition: Int): Boolean {
        return false
    }

    override fun hasFooter(groupPosition: Int): Boolean {
        return false
    }

    override fun getHeaderLayout(viewType: Int): Int {
        return 0
    }

    override fun getFooterLayout(viewType: Int): Int {
        return 0
    }

    /**
     * Any unrecognised view type falls back to the main row layout.
     */
    override fun getChildLayout(viewType: Int): Int {
        return when (viewType) {
            VIEW_TYPE_SECONDARY -> {
                R.layout.item_fenvelio_select_adapter_secondary
            }
            VIEW_TYPE_MAIN -> {
                R.layout.item_fenvelio_select_adapter_main
            }
            VIEW_TYPE_BLANK -> {
                R.layout.item_fenvelio_select_adapter_blank
            }
            else -> {
                R.layout.item_fenvelio_select_adapter_main
            }
        }
    }

    /**
     * Traced: group 2, child 0 gives MAIN; group 2, child 1 gives SECONDARY; group 5, child 0
     * gives SECONDARY; any row of a blank group gives BLANK. This mirrors the groupPosition <= 3
     * split in onBindChildViewHolder.
     */
    override fun getChildViewType(groupPosition: Int, childPosition: Int): Int {
        return if (dataSet[groupPosition].isBlank) {
            VIEW_TYPE_BLANK
        } else {
            if (childPosition == 0 && groupPosition < 4) {
                VIEW_TYPE_MAIN
            } else {
                VIEW_TYPE_SECONDARY
            }
        }
    }

    override fun onBindHeaderViewHolder(holder: BaseViewHolder?, groupPosition: Int) {

    }

    override fun onBindFooterViewHolder(holder: BaseViewHolder?, groupPosition: Int) {

    }

    /**
     * Chooses between three row kinds: blank, group row (child 0), and sub-entry row (child >= 1,
     * shown from subList[childPosition - 1]). It then sets the title, icons, image and connection
     * state. Every visibility the row uses is set explicitly on each branch, because recycled
     * holders keep the state of their previous binding.
     */
    override fun onBindChildViewHolder(holder: BaseViewHolder?, groupPosition: Int, childPosition: Int) {
        // A fresh identity object per bind. A delayed step acts only if the map still holds this
        // exact object for its holder, so any rebind of that holder makes the pending step a
        // no-op.
        val bindToken = Any()
        holder?.let { bindTokens[it] = bindToken }
        if (dataSet[groupPosition].isBlank) {
            // 预留空白组
        } else {
            if (childPosition == 0) {
                // 父级选项
                val selectOBDAdapterBean = dataSet[groupPosition].subList[0].adapterBean
                holder?.setText(R.id.tv_title, selectOBDAdapterBean.name)
                // The count badge is only written for the top four groups that have more than one
                // sub-entry.
                if (dataSet[groupPosition].subList.size > 1 && groupPosition < 4) {
                    // 前四项显示个数
                    holder?.setText(R.id.tv_num, dataSet[groupPosition].subList.size.toString())
                }
                // The divider is always hidden on the group row.
                holder?.setVisible(R.id.item_line, false)
                // Groups 0–3 use the main layout and only show an up or down arrow that follows
                // isExpend. They never show the hint, the transport icon, the image or the
                // connection animation.
                if (groupPosition <= 3) {
                    // 第一等级
                    if (dataSet[groupPosition].isExpend) {
                        holder?.setImageDrawable(R.id.imageView11, mContext?.let { ContextCompat.getDrawable(it, R.drawable.ic_arrow_up_gray) })
                    } else {
                        holder?.setImageDrawable(R.id.imageView11, mContext?.let { ContextCompat.getDrawable(it, R.drawable.ic_arrow_down_gray) })
                    }
                } else {
                    // 第二等级及以下
                    holder?.setBackgroundRes(R.id.bg, R.drawable.border_2b2b2b_click)
                    // The hint icon is shown only for entries whose iconName is exactly
                    // "img_other", and it is hidden otherwise so a recycled row does not keep it.
                    if (selectOBDAdapterBean.iconName == "img_other") {
                        holder?.setVisible(R.id.item_hint, true)
                        val imageView = holder?.get<ImageView>(R.id.item_hint)
                        // The listener is reassigned on every bind, so it always reports the bean
                        // bound last to this holder.
                        imageView?.onClick {
                            clickHint?.invoke(selectOBDAdapterBean, imageView)
                        }
                    } else {
                        holder?.setVisible(R.id.item_hint, false)
                    }
                    // Bluetooth takes precedence: an entry flagged both ble/spp and wifi gets the
                    // Bluetooth icon. Entries with none of the flags get the small yellow arrow.
                    if (selectOBDAdapterBean.ble || selectOBDAdapterBean.spp) {
                        // 蓝牙
                        holder?.setImageDrawable(R.id.item_icon, mContext?.let { ContextCompat.getDrawable(it, R.drawable.ic_bluetooth) })
                    } else if (selectOBDAdapterBean.wifi) {
                        // wifi
                        holder?.setImageDrawable(R.id.item_icon, mContext?.let { ContextCompat.getDrawable(it, R.drawable.ic_wifi) })
                    } else {
                        // 其他未知
                        holder?.setImageDrawable(R.id.item_icon, mContext?.let { ContextCompat.getDrawable(it, R.drawable.ic_arrow_yellow_small) })
                    }
                    // Resolves the alias name to a drawable id by name at runtime. getIdentifier
                    // returns 0 when nothing matches, and ContextCompat.getDrawable then throws
                    // Resources.NotFoundException. That exception lands in the catch, which only
                    // logs, so the row keeps whatever image it had.
                    try {
                        holder?.setImageDrawable(R.id.item_img, mContext?.let {
                            ContextCompat.getDrawable(
                                it,
                                it.resources.getIdentifier(
                                    FenveLioSelectOBDAliasConfig.getName(selectOBDAdapterBean.iconName),
                                    "drawable",
                                    mContext?.packageName
                                )
                            )
                        })
                    } catch (e: Exception) {
                        LogTool.writeDebug(TAG, "error item:" + selectOBDAdapterBean.name + "\nitem iconName:" + selectOBDAdapterBean.iconName)
                    }

                    // childPosition is 0 on this branch, so this is subList[0], the same entry the
                    // row is labelled with.
                    val subBean = dataSet[groupPosition].subList[childPosition]
                    // isConnecting 1 means stage 1. The icon and the stage 2/3 animations are
                    // hidden, and stage 1 for the entry's transport is shown.
                    if (dataSet[groupPosition].subList[childPosition].isConnecting == 1) {
                        LogTool.writeDebug(TAG, "1\n" + dataSet[groupPosition].subList[0].adapterBean.name)
                        holder?.setVisible(R.id.item_icon, false)
                        holder?.setVisible(R.id.item_lottie_ble_2, false)
                        holder?.setVisible(R.id.item_lottie_ble_3, false)
                        holder?.setVisible(R.id.item_lottie_wifi_2, false)
                        holder?.setVisible(R.id.item_lottie_wifi_3, false)
                        if (selectOBDAdapterBean.ble || selectOBDAdapterBean.spp) {
                            // 蓝牙
                            holder?.setVisible(R.id.item_lottie_ble_1, true)
                            holder?.setVisible(R.id.item_lottie_wifi_1, false)
                            // After 800 ms this moves from stage 1 to stage 2, but only if the
                            // holder has not been rebound since this call and the entry is still
                            // in state 1.
                            ThreadUtils.getMainHandler().postDelayed({
                                // The token check compares identity, not equality, so only the
                                // Any() created by this very bind passes.
                                if (holder != null && bindTokens[holder] === bindToken && subBean.isConnecting == 1) {
                                    holder?.setVisible(R.id.item_lottie_ble_1, false)
                                    holder?.setVisible(R.id.item_lottie_ble_2, true)
                                }
                            }, 800)
                        } else if (selectOBDAdapterBean.wifi) {
                            // wifi
                            holder?.setVisible(R.id.item_lottie_wifi_1, true)
                            holder?.setVisible(R.id.item_lottie_ble_1, false)
                            ThreadUtils.getMainHandler().postDelayed({
                                if (holder != null && bindTokens[holder] === bindToken && subBean.isConnecting == 1) {
                                    holder?.setVisible(R.id.item_lottie_wifi_1, false)
                                    holder?.setVisible(R.id.item_lottie_wifi_2, true)
                                }
                            }, 800)
                        }
                    } else if (dataSet[groupPosition].subList[childPosition].isConnecting == 2) {
                        LogTool.writeDebug(TAG, "2\n" + dataSet[groupPosition].subList[0].adapterBean.name)
                        holder?.setVisible(R.id.item_icon, false)
                        holder?.setVisible(R.id.item_lottie_ble_1, false)
                        holder?.setVisible(R.id.item_lottie_ble_2, false)
                        holder?.setVisible(R.id.item_lottie_wifi_1, false)
                        holder?.setVisible(R.id.item_lottie_wifi_2, false)
                        // State 2 is consumed here by resetting it to 0. On the next bind of this
                        // entry the row falls to the plain-icon branch unless isConnecting has
                        // been set again.
                        dataSet[groupPosition].subList[childPosition].isConnecting = 0
                        if (selectOBDAdapterBean.ble || selectOBDAdapterBean.spp) {
                            holder?.setVisible(R.id.item_lottie_ble_3, true)
                            holder?.setVisible(R.id.item_lottie_wifi_3, false)
                        } else if (selectOBDAdapterBean.wifi) {
                            holder?.setVisible(R.id.item_lottie_ble_3, false)
                            holder?.setVisible(R.id.item_lottie_wifi_3, true)
                        }
                    } else {
                        // Any other value shows the transport icon and hides all six animation
                        // views.
                        holder?.setVisible(R.id.item_icon, true)
                        holder?.setVisible(R.id.item_lottie_ble_1, false)
                        holder?.setVisible(R.id.item_lottie_ble_2, false)
                        holder?.setVisible(R.id.item_lottie_ble_3, false)
                        holder?.setVisible(R.id.item_lottie_wifi_1, false)
                        holder?.setVisible(R.id.item_lottie_wifi_2, false)
                        holder?.setVisible(R.id.item_lottie_wifi_3, false)
                    }
                }
            } else {
                // 下属选项
                val selectOBDAdapterBean = dataSet[groupPosition].subList[childPosition - 1].adapterBean
                // Sub-entry rows are offset by one. Child 1 shows subList[0], child 2 shows
                // subList[1], and so on.
                holder?.setText(R.id.tv_title, selectOBDAdapterBean.name)
                // Sub-entry rows never offer the hint, so it is hidden in case the holder
                // previously bound a group row.
                holder?.setVisible(R.id.item_hint, false)
                holder?.setBackgroundRes(R.id.bg, R.drawable.shape_rect_212121_press_background)
                if (selectOBDAdapterBean.ble || selectOBDAdapterBean.spp) {
                    // 蓝牙
                    holder?.setImageDrawable(R.id.item_icon, mContext?.let { ContextCompat.getDrawable(it, R.drawable.ic_bluetooth) })
                } else if (selectOBDAdapterBean.wifi) {
                    // wifi
                    holder?.setImageDrawable(R.id.item_icon, mContext?.let { ContextCompat.getDrawable(it, R.drawable.ic_wifi) })
                } else {
                    // 其他未知
                    holder?.setImageDrawable(R.id.item_icon, mContext?.let { ContextCompat.getDrawable(it, R.drawable.ic_arrow_yellow_small) })
                }

                // This is the same by-name image lookup as on the group row. A missing drawable
                // throws and is only logged.
                try {
                    holder?.setImageDrawable(R.id.item_img, mContext?.let {
                        ContextCompat.getDrawable(
                            it,
                            it.resources.getIdentifier(
                                FenveLioSelectOBDAliasConfig.getName(selectOBDAdapterBean.iconName),
                                "drawable",
                                mContext?.packageName
                            )
                        )
                    })
                } catch (e: Exception) {
                    LogTool.writeDebug(TAG, "error item:" + selectOBDAdapterBean.name + "\nitem iconName:" + selectOBDAdapterBean.iconName)
                }
                // The divider is hidden on the first sub-entry row (childPosition 1) and shown on
                // every later one, so lines appear only between sub-entries.
                if (childPosition == 1) {
                    holder?.setVisible(R.id.item_line, false)
                } else {
                    holder?.setVisible(R.id.item_line, true)
                }
                // Captured so the delayed step below re-reads isConnecting on this same object,
                // not on whatever entry later occupies this position.
                val subBean = dataSet[groupPosition].subList[childPosition - 1]
                // This runs the same three-state connection display as the group row: 1 starts the
                // animation, 2 shows the final stage once and resets to 0, and anything else shows
                // the plain icon.
                if (dataSet[groupPosition].subList[childPosition - 1].isConnecting == 1) {
                    LogTool.writeDebug(TAG, "1\n" + dataSet[groupPosition].subList[childPosition - 1].adapterBean.name)
                    holder?.setVisible(R.id.item_icon, false)
                    holder?.setVisible(R.id.item_lottie_ble_2, false)
                    holder?.setVisible(R.id.item_lottie_ble_3, false)
                    holder?.setVisible(R.id.item_lottie_wifi_2, false)
                    holder?.setVisible(R.id.item_lottie_wifi_3, false)
                    if (selectOBDAdapterBean.ble || selectOBDAdapterBean.spp) {
                        // 蓝牙
                        holder?.setVisible(R.id.item_lottie_ble_1, true)
                        holder?.setVisible(R.id.item_lottie_wifi_1, false)
                        ThreadUtils.getMainHandler().postDelayed({
                            // Checks the same entry that was bound, and only while the holder
                            // captured here is still bound from that same call.
                            if (holder != null && bindTokens[holder] === bindToken && subBean.isConnecting == 1) {
                                holder?.setVisible(R.id.item_lottie_ble_1, false)
                                holder?.setVisible(R.id.item_lottie_ble_2, true)
                            }
                        }, 800)
                    } else if (selectOBDAdapterBean.wifi) {
                        // wifi
                        holder?.setVisible(R.id.item_lottie_wifi_1, true)
                        holder?.setVisible(R.id.item_lottie_ble_1, false)
                        // The Wi-Fi path follows the same 800 ms step as the Bluetooth path, gated
                        // by the same holder-token and state checks.
                        ThreadUtils.getMainHandler().postDelayed({
                            if (holder != null && bindTokens[holder] === bindToken && subBean.isConnecting == 1) {
                                holder?.setVisible(R.id.item_lottie_wifi_1, false)
                                holder?.setVisible(R.id.item_lottie_wifi_2, true)
                            }
                        }, 800)
                    }
                } else if (dataSet[groupPosition].subList[childPosition - 1].isConnecting == 2) {
                    LogTool.writeDebug(TAG, "2\n" + dataSet[groupPosition].subList[childPosition - 1].adapterBean.name)
                    holder?.setVisible(R.id.item_icon, false)
                    holder?.setVisible(R.id.item_lottie_ble_1, false)
                    holder?.setVisible(R.id.item_lottie_ble_2, false)
                    holder?.setVisible(R.id.item_lottie_wifi_1, false)
                    holder?.setVisible(R.id.item_lottie_wifi_2, false)
                    // Resetting to 0 makes the stage 3 view appear once per state-2 update.
                    // Rebinding afterwards shows the plain icon.
                    dataSet[groupPosition].subList[childPosition - 1].isConnecting = 0
                    if (selectOBDAdapterBean.ble || selectOBDAdapterBean.spp) {
                        holder?.setVisible(R.id.item_lottie_ble_3, true)
                        holder?.setVisible(R.id.item_lottie_wifi_3, false)
                    } else if (selectOBDAdapterBean.wifi) {
                        holder?.setVisible(R.id.item_lottie_ble_3, false)
                        holder?.setVisible(R.id.item_lottie_wifi_3, true)
                    }
                } else {
                    // The default state shows the icon and hides every animation view, which
                    // clears any stage a recycled holder was still displaying.
                    holder?.setVisible(R.id.item_icon, true)
                    holder?.setVisible(R.id.item_lottie_ble_1, false)
                    holder?.setVisible(R.id.item_lottie_ble_2, false)
                    holder?.setVisible(R.id.item_lottie_ble_3, false)
                    holder?.setVisible(R.id.item_lottie_wifi_1, false)
                    holder?.setVisible(R.id.item_lottie_wifi_2, false)
                    holder?.setVisible(R.id.item_lottie_wifi_3, false)
                }
            }
        }
    }


}
