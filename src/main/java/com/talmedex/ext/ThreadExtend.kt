/*
 * Provides two lazily created shared thread pools, an unbounded one for I/O and a bounded one for
 * network work, plus coroutine dispatchers wrapping each. Threads in each pool are named with that
 * pool's own counter.
 */
package com.talmedex.ext

import java.util.concurrent.Executors
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * net thread pool dispatcher
 */
val netDispatcher: ExecutorCoroutineDispatcher by lazy { netPool.asCoroutineDispatcher() }

/**
 * io thread pool dispatcher
 */
val ioDispatcher: ExecutorCoroutineDispatcher by lazy { ioPool.asCoroutineDispatcher() }

/**
 * io thread pool
 */
val ioPool: ExecutorService by lazy {
    Executors.newCachedThreadPool(object : ThreadFactory {

        val count = AtomicInteger(0)

        override fun newThread(r: Runnable?): Thread {
            return Thread(r, "Io-" + count.getAndIncrement())
        }
    })
}

/**
 * net thread pool
 */
val netPool: ThreadPoolExecutor by lazy {
    val cpuCount = Runtime.getRuntime().availableProcessors()
    // Core size is at most 2 and the maximum is 2 × CPUs + 1, for example 9 on 4 cores. Extra
    // threads start only after the 128-slot queue fills, and idle threads above the core size stop
    // after 30 seconds.
    ThreadPoolExecutor(
        cpuCount.coerceAtMost(2),
        2 * cpuCount + 1,
        30, TimeUnit.SECONDS,
        LinkedBlockingQueue(128),
        object : ThreadFactory {

            val count = AtomicInteger(0)

            override fun newThread(r: Runnable?): Thread {
                return Thread(r, "Net-" + count.getAndIncrement())
            }
        })
}
