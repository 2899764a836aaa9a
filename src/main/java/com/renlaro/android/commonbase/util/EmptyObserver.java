/*
 * Does nothing for every RxJava event it receives, so a source can be subscribed for its side
 * effects alone, with items and errors discarded.
 */
package com.renlaro.android.commonbase.util;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

public class EmptyObserver implements Observer<Object> {
    public EmptyObserver() {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
