/*
 * Refreshes the coins item and the review reward banner on the standard profile binding from
 * LoginModel.userInfo.
 */
package com.draremex.porsche_project.fragment

import android.view.View
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentProfileNewBinding
import com.talmedex.LoginModel
import com.talmedex.glide.GlideHelper

/**
 * The value flag is not used.
 */
internal suspend fun ProfileFragment.updateProfileCoinsAndBanner(binding: FragmentProfileNewBinding, value: Boolean) {
    binding.itemCoins.setItemContent(LoginModel.userInfo?.integral.toString(), R.drawable.ic_m_coins_fenvelio)
    // Only an isReview of 1 shows the banner. 0, any other number or a null userInfo hides it with
    // GONE, so it takes no layout space.
    if (LoginModel.userInfo?.isReview == 1) {
        binding.coinRewardBanner.visibility = View.VISIBLE
        // The banner image is loaded from reviewImgUrl with a fade.
        GlideHelper.loadImageWithFade(binding.coinRewardBanner, LoginModel.userInfo?.reviewImgUrl)
    } else {
        binding.coinRewardBanner.visibility = View.GONE
    }
}
