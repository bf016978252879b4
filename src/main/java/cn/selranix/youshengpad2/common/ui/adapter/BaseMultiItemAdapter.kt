/*
 * Base multi-layout list adapter with the load-more module, where each item's MultiItemEntity type
 * picks its layout and subclasses do the binding.
 */
package cn.selranix.youshengpad2.common.ui.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 通用的多布局adapter
 */
abstract class BaseMultiItemAdapter<T : MultiItemEntity> : BaseMultiItemQuickAdapter<T, BaseViewHolder>(), LoadMoreModule {
    /**
     * Empty on purpose; each subclass binds its own item types.
     */
    override fun convert(holder: BaseViewHolder, item: T) {
        //这里不做实现，各个实现类需要根据自己的门面进行具体实现
    }
}
