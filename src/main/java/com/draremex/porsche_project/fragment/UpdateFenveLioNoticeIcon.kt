/*
 * Switches the notice button icon on the FenveLio profile binding by a flag.
 */
package com.draremex.porsche_project.fragment

import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentFenvelioProfileNewBinding

/**
 * True sets ic_new and false sets ic_new_un. Only the binding is touched, and nothing here
 * suspends.
 */
internal suspend fun ProfileFragment.updateFenveLioNoticeIcon(binding: FragmentFenvelioProfileNewBinding, value: Boolean) {
    if (value){
        binding.btnNotice.setImageResource(R.drawable.ic_new)
    }else{
        binding.btnNotice.setImageResource(R.drawable.ic_new_un)
    }
}
