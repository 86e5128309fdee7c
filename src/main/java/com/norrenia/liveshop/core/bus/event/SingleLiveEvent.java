/*
 * Wraps each observer so it fires only while a pending flag is set, and clears the flag when a
 * value is delivered.
 */
package com.norrenia.liveshop.core.bus.event;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 一次性事件：每个设置的值只交给观察者一次（重新订阅、旋转屏幕不会重放）。
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, t -> {
            // Atomic take of the flag: with several observers, only the first to run receives each
            // value.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        // Set before super.setValue dispatches, so observers see it; postValue also ends here, on
        // the main thread.
        pending.set(true);
        super.setValue(t);
    }

    /**
     * 没有值的事件
     */
    @MainThread
    public void call() {
        setValue(null);
    }
}
