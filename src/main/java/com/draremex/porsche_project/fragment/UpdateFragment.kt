/*
 * Binds UpdateViewModel to the update layout through BaseFragment; initView does no setup, so
 * nothing beyond the inflated layout is prepared.
 */
package com.draremex.porsche_project.fragment

import android.os.Bundle
import com.draremex.porsche_project.databinding.FragmentUpdateBinding
import com.draremex.porsche_project.viewmodel.UpdateViewModel
import com.talmedex.base.BaseFragment

class UpdateFragment : BaseFragment<UpdateViewModel, FragmentUpdateBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
    }
}
