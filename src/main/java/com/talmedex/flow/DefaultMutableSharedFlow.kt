/*
 * Sets up a shared flow with preset buffering, plus helpers that emit on the IO dispatcher and
 * collect on the Main dispatcher. The flow replays the latest value to each new collector and
 * keeps five more slots. When those slots are full, emit suspends rather than dropping values.
 * Collection is tied to the caller's scope.
 */
package com.talmedex.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * 1、设置一个容量，不然emit了没人collect可能就卡着了
 * 2、限定缓冲区上限
 * 3、emit是挂起函数。当缓冲区满了之后调用emit方法，就挂起，直到有空位置。
 */
fun <T> DefaultMutableSharedFlow() = MutableSharedFlow<T>(1, 5, BufferOverflow.SUSPEND)

/**
 * 发射数据:在IO线程发射
 */
fun <T> MutableSharedFlow<T>.ioEmit(value: T) {
    // Each call starts its own coroutine in a new scope, so two quick calls may reach the flow in
    // either order.
    CoroutineScope(Dispatchers.IO).launch {
        try {
            emit(value)
        } catch (e: Exception) {
        }
    }
}

/**
 * 接受数据:在主线程接受
 */
fun <T> MutableSharedFlow<T>.mainCollect(
    coroutineScope: CoroutineScope,
    block: suspend (value: T) -> Unit
) {
    coroutineScope.launch(Dispatchers.Main) {
        // Collecting a shared flow never completes, so this coroutine runs until coroutineScope is
        // cancelled.
        this@mainCollect.collect {
            block(it)
        }
    }
}

/** Call forms of [mainCollect] and [ioEmit] that take the flow as the first argument. */
@JvmName("mainCollectFlow") fun <T> mainCollect(flow: MutableSharedFlow<T>, coroutineScope: CoroutineScope, block: suspend (value: T) -> Unit) = flow.mainCollect(coroutineScope, block)
@JvmName("ioEmitFlow") fun <T> ioEmit(flow: MutableSharedFlow<T>, value: T) = flow.ioEmit(value)
