/*
 * Fetches banner entries on the IO dispatcher and republishes each response's result, possibly
 * null, through bannerLiveData as a list of CarInfo.
 */
package com.draremex.porsche_project.viewmodel

import androidx.lifecycle.viewModelScope
import com.base.jetpackmvvm.base.viewmodel.BaseViewModel
import com.base.jetpackmvvm.ext.network.launchFlow
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.entity.CarInfo
import java.sql.DriverManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class UpdateViewModel : BaseViewModel() {
    val bannerLiveData: MutableSharedFlow<List<CarInfo?>?> = DefaultMutableSharedFlow()

    fun getBanner() {
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow(false) {
                it.getBanners()
            }.catch {
                // Errors only go to java.sql.DriverManager's log writer, which prints nothing
                // unless one has been set; nothing is emitted on failure.
                DriverManager.println("捕获异常 : ${it.message}")
            }.collect {
                bannerLiveData.ioEmit(it.result)
            }
        }
    }
}
