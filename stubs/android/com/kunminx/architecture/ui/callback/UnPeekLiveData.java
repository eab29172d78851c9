// Stand-in for UnPeekLiveData (com.kunminx.architecture.ui.callback): a LiveData that gives an
// observer only the values set after it started observing, never the one held before.
package com.kunminx.architecture.ui.callback;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

public class UnPeekLiveData<T> extends LiveData<T> {
    private final Map<Observer<? super T>, Observer<T>> wrappers = new HashMap<>();
    private int version;

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        final int startVersion = version;
        Observer<T> wrapper = new Observer<T>() {
            @Override
            public void onChanged(T value) {
                if (version > startVersion) {
                    observer.onChanged(value);
                }
            }
        };
        wrappers.put(observer, wrapper);
        super.observe(owner, wrapper);
    }

    @Override
    public void removeObserver(Observer<? super T> observer) {
        // LiveData itself removes the wrapper when the owner is destroyed.
        Observer<T> wrapper = wrappers.remove(observer);
        if (wrapper == null) {
            wrappers.values().remove(observer);
        }
        super.removeObserver(wrapper != null ? wrapper : observer);
    }

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }
}
