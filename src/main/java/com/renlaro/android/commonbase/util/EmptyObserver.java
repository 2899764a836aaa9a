package com.renlaro.android.commonbase.util;

import jg.i_2;

import app.disposable.b_2;

/**
 * Every callback ignores its argument and does nothing.
 */
public class EmptyObserver implements i_2<Object> {
    public EmptyObserver() {
    }

    @Override
    public void i(b_2 d) {
    }

    @Override
    public void r(Object t) {
    }

    @Override
    public void q(Throwable e) {
    }

    @Override
    public void g() {
    }
}
