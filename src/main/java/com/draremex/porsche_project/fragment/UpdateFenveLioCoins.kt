/*
 * Puts the user's integral value and the coins icon on the coins item of the FenveLio profile
 * binding.
 */
package com.draremex.porsche_project.fragment

import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentFenvelioProfileNewBinding
import com.talmedex.LoginModel

/**
 * The value flag is never read. A null userInfo shows the text "null".
 */
internal suspend fun ProfileFragment.updateFenveLioCoins(binding: FragmentFenvelioProfileNewBinding, value: Boolean) {
    binding.itemCoins.setItemContent(LoginModel.userInfo?.integral.toString(), R.drawable.ic_m_coins_fenvelio)
}
