/*
 * Stores a promotion through the LimitedTimeOfferManager singleton, doing nothing when the
 * promotion is null.
 */
package com.draremex.porsche_project.fragment

import cn.selranix.youshengpad2.ui.limitedtime.LimitedTimeOfferManager
import com.talmedex.ysnetwork.entity.PromotionBean

internal suspend fun HomeFragment.saveLimitedTimeOffer(it: PromotionBean?) {
    it ?: return
    LimitedTimeOfferManager.instance.save(it)
}
