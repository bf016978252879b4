/*
 * Each emitted news-read response, whatever it holds, only triggers viewModel.getHomeInfo(); the
 * response content is never read.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.BaseResponse

import kotlinx.coroutines.flow.FlowCollector

class HomeSupportTicketsNewsReadCollector(private val viewModel: LoginViewModel) : FlowCollector<BaseResponse<Any>> {
    override suspend fun emit(response: BaseResponse<Any>) {
        viewModel.getHomeInfo()
    }
}
