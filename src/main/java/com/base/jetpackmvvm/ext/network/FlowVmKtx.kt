package com.base.jetpackmvvm.ext.network

import android.text.TextUtils
import com.base.jetpackmvvm.base.event.DialogLoadingEvent
import com.base.jetpackmvvm.base.viewmodel.BaseViewModel
import com.blankj.utilcode.util.StringUtils
import com.talmedex.flow.ioEmit
import com.talmedex.network.createApiService
import com.talmedex.network.getApiService
import com.talmedex.ysbase.R
import com.talmedex.ysnetwork.ApiException
import com.talmedex.ysnetwork.ApiService
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.ExceptionHandle
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

/**
 * Shows the layout loader as soon as this is called, before anyone collects, and hides it when the
 * flow ends. The request runs on the IO dispatcher. A failed response becomes an ApiException, and
 * any error is passed through catchException and then rethrown to the collector.
 */
suspend fun <T> BaseViewModel.launchFlow(
    showLayoutLoading: Boolean = true,
    isToastError: Boolean = true,
    timeout: Long = 10,
    request: suspend (ApiService) -> BaseResponse<T>
): Flow<BaseResponse<T>> {
    if (showLayoutLoading) {
        showLayoutLoading()
    }
    return flow {
        // The default timeout reuses the shared service; any other gets its own
        val apiService = if (timeout == 10L) {
            getApiService()
        } else {
            createApiService(timeout)
        }
        val response = request(apiService)
        if (response.isSuccess) {
            emit(response)
        } else {
            // A null errmsg becomes an empty message. errcode is asserted non-null here.
            throw ApiException(response.errmsg ?: "", response.errcode!!)
        }
    }.flowOn(Dispatchers.IO)
        .onCompletion {
            if (showLayoutLoading) {
                hideLayoutLoading()
            }
            if (it != null) {
                throw catchException(this@launchFlow, it, isToastError)
            }
        }
}

/**
 * Collects each value into block. The empty catch swallows upstream errors, which onCompletion has
 * already reported.
 */
suspend inline fun <R> Flow<R>.next(noinline block: suspend (R) -> Unit) {
    this.catch { }.collect {
        block.invoke(it)
    }
}

/**
 * Passes any upstream error to block and does not rethrow it, so the flow then completes normally.
 */
inline fun <R> Flow<R>.onError(noinline block: (Throwable) -> Unit): Flow<R> {
    return catch {
        block.invoke(it)
    }
}

/**
 * Returns the same throwable it receives. Cancellation skips message handling. Other errors are
 * turned into text by ExceptionHandle, which is emitted on requestErrorEvent only when toasting is
 * on and the text is non-empty.
 */
fun catchException(vm: BaseViewModel, e: Throwable, isToastError: Boolean): Throwable {
    e.printStackTrace()
    if (e is CancellationException) {
        return e
    } else {
        val errMsg = ExceptionHandle.handleException(e)
        if (isToastError && !TextUtils.isEmpty(errMsg)) {
            vm.requestErrorEvent.ioEmit(errMsg)
        }
    }
    return e
}

/**
 * Works like launchFlow but shows a dialog with loadingStr instead of the layout loader, and
 * always uses the shared service.
 */
suspend fun <T> BaseViewModel.postFlow(
    showDialogLoading: Boolean = true,
    isToastError: Boolean = true,
    loadingStr: String = StringUtils.getString(R.string.loading),
    request: suspend (ApiService) -> BaseResponse<T>
): Flow<BaseResponse<T>> {
    if (showDialogLoading) {
        showDialogLoading(DialogLoadingEvent(loadingStr, true))
    }
    return flow {
        val apiService = getApiService()
        val response = request(apiService)
        if (response.isSuccess) {
            emit(response)
        } else {
            throw ApiException(response.errmsg ?: "", response.errcode!!)
        }
    }.flowOn(Dispatchers.IO)
        .onCompletion {
            if (showDialogLoading) {
                // Closing uses an event with an empty message and a false flag, which is the
                // reverse of the opening event.
                cloaseDialogLoading(DialogLoadingEvent("", false))
            }
            if (it != null) {
                throw catchException(this@postFlow, it, isToastError)
            }
        }
}

/**
 * Works like the view model variant but touches no loading UI and posts no error event.
 */
suspend fun <T> launchFlow(
    showLayoutLoading: Boolean = true,
    isToastError: Boolean = true,
    timeout: Long = 10,
    request: suspend (ApiService) -> BaseResponse<T>
): Flow<BaseResponse<T>> {
    return flow {
        // For example, a timeout of 30 builds a fresh service through createApiService(30).
        val apiService = if (timeout == 10L) {
            getApiService()
        } else {
            createApiService(timeout)
        }
        val response = request(apiService)
        if (response.isSuccess) {
            emit(response)
        } else {
            throw ApiException(response.errmsg ?: "", response.errcode!!)
        }
    }.flowOn(Dispatchers.IO)
        .onCompletion {
            if (it != null) {
                throw catchException(it, isToastError)
            }
        }
}

/**
 * Logs the error and runs handleException, whose returned text is not used here.
 */
fun catchException(e: Throwable, isToastError: Boolean): Throwable {
    e.printStackTrace()
    if (e is CancellationException) {
        return e
    } else {
        ExceptionHandle.handleException(e)
    }
    return e
}
