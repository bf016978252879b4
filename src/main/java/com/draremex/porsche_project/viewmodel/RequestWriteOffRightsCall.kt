/*
 * Holds one write-off request string; invoking it with an ApiService returns the writeOffRights
 * response, whose result type allows null.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.func.WriteOffRightsBean

class RequestWriteOffRightsCall(private val requestString: String) {
    suspend operator fun invoke(service: ApiService): BaseResponse<WriteOffRightsBean?> {
        return service.writeOffRights(requestString)
    }
}
