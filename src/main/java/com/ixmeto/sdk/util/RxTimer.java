/*
 * Schedules one delayed callback on the Android main thread through an RxJava timer.
 */
package com.ixmeto.sdk.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 延时执行：milliseconds 毫秒后在主线程回调一次
 */
public class RxTimer {

    public void timer(long milliseconds, IRxNext next) {
        // timer emits a single 0 after the delay on a background scheduler, and observeOn moves
        // delivery to the main thread; the Disposable is discarded, so a pending call cannot be
        // cancelled through this class.
        Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next::doNext);
    }

    public interface IRxNext {
        void doNext(long number);
    }
}
