/*
 * Binds name/value rows into item_car_model_confirm views. Each row shows its content text, or a
 * lock icon in its place when the row is locked. Two separate checks decide the lock:
 * isShowUpGrade locks rows for users who are not mechanics, and two OBD2 function types lock rows
 * for users without rights. Demo mode (UIMainFragment.isDemo) skips both checks. The function-type
 * check runs after the upgrade check, so for those two types its result is what stays on screen.
 * The divider under each row is hidden only on the last row.
 */
package cn.selranix.youshengpad2.ui.versioninfo

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.selranix.youshengpad2.adapter.LauncherRecyclerViewAdapter
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.fenvelio.fenvelio.R
import com.talmedex.LoginModel

class UIVersionListAdapter(context: Context) :
    LauncherRecyclerViewAdapter<UIVersionListBean>(context) {
    /**
     * When false, the upgrade branch only sets the content text and leaves the visibility of the
     * text and the lock icon unchanged.
     */
    var isShowUpGrade = false
    var functionType: UIConfig.FunctionType? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return LinearViewHolder()
    }

    inner class LinearViewHolder : ViewHolder(R.layout.item_car_model_confirm) {
        private val mtvType: TextView = itemView.findViewById(R.id.tv_type)
        private val mtvTypeDetail: TextView = itemView.findViewById(R.id.tv_type_detail)
        private val mLineView: View = itemView.findViewById(R.id.view_line)

        //私家版升级日志锁,VIP功能锁
        private val mLockIcon: View = itemView.findViewById(R.id.ic_lock)

        override fun onBindView(position: Int) {
            val bean = getItem(position) ?: return
            mtvType.text = bean.name


            if (!isShowUpGrade) mtvTypeDetail.text = bean.content
            else {
                if (!UIMainFragment.isDemo) {
                    // Null user info counts as not a mechanic, so the row is locked.
                    if (LoginModel.userInfo?.isMechanic() != true) {
                        mtvTypeDetail.gone()
                        mLockIcon.visible()
                    } else {
                        mtvTypeDetail.visible()
                        mLockIcon.gone()
                        mtvTypeDetail.text = bean.content
                    }
                } else {
                    mtvTypeDetail.visible()
                    mLockIcon.gone()
                    mtvTypeDetail.text = bean.content
                }
            }

            if (functionType === UIConfig.FunctionType.FenveLio_OBD2OnBoardMonitorTest || functionType === UIConfig.FunctionType.FenveLio_OBD2O2SensorTest) {
                if (!UIMainFragment.isDemo) {
                    //增加VIP接口判断
                    if (LoginModel.userInfo?.hasRights() != true) {
                        mtvTypeDetail.gone()
                        mLockIcon.visible()
                    } else {
                        mtvTypeDetail.visible()
                        mLockIcon.gone()
                        mtvTypeDetail.text = bean.content
                    }
                } else {
                    mtvTypeDetail.visible()
                    mLockIcon.gone()
                    mtvTypeDetail.text = bean.content
                }
            }

            // For data of size 3, only position 2 satisfies 3 == 2 + 1 and loses its divider. When
            // data is null, the sizes never match, so every row keeps its divider.
            if (data?.size == position + 1) {
                mLineView.gone()
            } else {
                mLineView.visible()
            }
        }
    }
}
