/*
 * Pairs MainViewModel with the home layout binding and holds a BluetoothAdapter that starts from
 * an empty list. The item click listener registered in initView and the createObserver override
 * have empty bodies, and lazyLoadData only calls the base implementation.
 */
package com.draremex.porsche_project.fragment

import android.os.Bundle
import com.draremex.porsche_project.databinding.FragmentHomeBinding
import com.draremex.porsche_project.ui.adapter.BluetoothAdapter
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.draremex.porsche_project.weight.DefineLoadMoreView
import com.talmedex.base.BaseFragment

class CommunicationFragment : BaseFragment<MainViewModel, FragmentHomeBinding>() {

    private val homeAdapter by lazy { BluetoothAdapter(arrayListOf()) }

    override fun createObserver() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        homeAdapter.setOnItemClickListener { adapter, view, position ->

        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()

    }
    private var footView: DefineLoadMoreView? = null

}
