/*
 * Sets a flag once, a fixed time after start, and lets callers read and clear it in one step. The
 * single timer emission is produced on the io scheduler and delivered on the Android main thread,
 * where the flag is written.
 */
package com.seltatia.styles.ads;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FlagTimer {

    private boolean flagged;
    private Observable<Long> timer;
    private Subscription subscription;

    public FlagTimer(long timeout, TimeUnit timeUnit) {
        this.timer = Observable.timer(timeout, timeUnit)
                               .subscribeOn(Schedulers.io())
                               .observeOn(AndroidSchedulers.mainThread());
    }

    public void start() {
        subscription = timer.subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                onTimer(aLong);
            }

            public void onTimer(Long aLong) {
                flagged = true;
            }
        });
    }

    public void stop() {
        // Calling stop before start does nothing.
        if (subscription == null) {
            return;
        }
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Returns true at most once per timer emission, since every read resets the flag.
     */
    public boolean consumeFlag() {
        boolean value = flagged;
        flagged = false;
        return value;
    }
}
