/*
 * Gives every page ViewModel one loading channel. The helper methods only post into
 * UiLoadingChange's EventLiveData, so a page that starts observing later never receives a loading
 * state posted before it subscribed.
 */
package com.base.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel
import com.base.jetpackmvvm.base.event.DialogLoadingEvent
import com.base.jetpackmvvm.callback.livedata.event.EventLiveData
import com.talmedex.flow.DefaultMutableSharedFlow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Requests post their loading state here (from any thread); BaseVmVbActivity/BaseVmVbFragment
 * observe loadingChange and call showLoading/dismissLoading. Error messages of failed requests are
 * emitted on requestErrorEvent.
 */
open class BaseViewModel : ViewModel() {

    /**
     * by lazy is synchronized, so callers on several threads share one instance.
     */
    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    /**
     * Messages of failed requests, for the page to show.
     */
    val requestErrorEvent: MutableSharedFlow<String> = DefaultMutableSharedFlow()

    inner class UiLoadingChange {
        // true: show the in-page loading, false: hide it
        val showLayoutLoading = EventLiveData<Boolean>()

        // open or close the loading dialog
        val dialogLoading = EventLiveData<DialogLoadingEvent>()
    }

    /**
     * postValue delivers on the main thread; several posts made before it runs reach observers
     * only as the last value.
     */
    fun showLayoutLoading() {
        loadingChange.showLayoutLoading.postValue(true)
    }

    fun hideLayoutLoading() {
        loadingChange.showLayoutLoading.postValue(false)
    }

    fun showDialogLoading(event: DialogLoadingEvent) {
        loadingChange.dialogLoading.postValue(event)
    }

    /**
     * Posts exactly as showDialogLoading does; the dialog closes only when the event carries show
     * = false.
     */
    fun cloaseDialogLoading(event: DialogLoadingEvent) {
        loadingChange.dialogLoading.postValue(event)
    }
}
