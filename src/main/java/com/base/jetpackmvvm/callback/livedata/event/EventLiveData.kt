/*
 * Counts every value set, so that each wrapped observer skips the value that was current when it
 * subscribed.
 */
package com.base.jetpackmvvm.callback.livedata.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * LiveData for events: an observer gets only the values set after it started observing, so a
 * value set earlier is not replayed to it.
 */
class EventLiveData<T> : MutableLiveData<T>() {

    private var version = 0

    override fun setValue(value: T?) {
        // postValue also ends up here on the main thread, so posted values are counted too.
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Example: an observer subscribing at version 2 ignores the held value; the next setValue
        // makes the version 3, and that value is delivered.
        val startVersion = version
        super.observe(owner) { value ->
            if (version > startVersion) {
                observer.onChanged(value)
            }
        }
    }
}
