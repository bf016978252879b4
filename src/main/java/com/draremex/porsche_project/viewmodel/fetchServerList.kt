/*
 * Passes the request string to getServerList and returns its response unchanged, the same type
 * ServerListSaver collects.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.ServerListInfo
import java.util.ArrayList

suspend fun fetchServerList(
    service: ApiService,
    requestString: String
): BaseResponse<ArrayList<ServerListInfo>> {
    return service.getServerList(requestString)
}
