/*
 * Base single-layout list adapter with the load-more module, leaving item binding to subclasses.
 */
package cn.selranix.youshengpad2.common.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 通用的adapter
 */
abstract class BaseCommonAdapter<T>(layoutRes: Int) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutRes), LoadMoreModule {
    /**
     * Empty on purpose; subclasses override this to bind their views.
     */
    override fun convert(holder: BaseViewHolder, item: T) {
        //这里不做实现，各个实现类需要根据自己的门面进行具体实现
    }
}
