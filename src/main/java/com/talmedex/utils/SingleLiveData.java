/*
 * Turns a LiveData into a one-shot event: setValue raises a shared pending flag, and each
 * registered observer is wrapped so that it forwards a change only if it can atomically clear that
 * flag.
 */
package com.talmedex.utils;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <ul>SingleLiveData - 每次设置的值只分发给一个订阅者一次</ul>
 */
public class SingleLiveData<T> extends MutableLiveData<T> {
    private static final String TAG = "SingleLiveData";
    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        if (hasActiveObservers()) {
            // Only the first wrapper to clear the shared flag delivers; every other observer
            // receives nothing.
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }
        // Observe the internal MutableLiveData
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // compareAndSet clears the flag as it delivers, so a replay of the stored value to
                // a re-subscribing observer finds it false and is dropped.
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        // The flag is raised before dispatch so the wrappers see it; postValue also ends up in
        // this override on the main thread.
        mPending.set(true);
        super.setValue(t);
    }

    @MainThread
    public void call() {
        // Fires an event with a null payload.
        setValue(null);
    }
}
