/*
 * Ends a bound stream through application-wide activity callbacks: the given activity's destroy
 * event makes takeUntil complete the stream, and disposing it unregisters the callbacks. The watch
 * starts at subscription, so a stream bound after the activity is already destroyed does not end
 * this way.
 */
package com.dhh.rxlifecycle2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Cancellable;

/**
 * Stand-in for RxLifecycle (com.dhh.rxlifecycle2; not served): ties a stream to an activity,
 * ending it when the activity is destroyed.
 */
public class RxLifecycle {
    private final Activity activity;

    private RxLifecycle(Activity activity) {
        this.activity = activity;
    }

    /** The lifecycle of activity. */
    public static RxLifecycle with(Activity activity) {
        return new RxLifecycle(activity);
    }

    /** A transformer that disposes the stream when the activity is destroyed. */
    public <T> ObservableTransformer<T, T> bindOnDestroy() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.takeUntil(destroyed());
            }
        };
    }

    private Observable<Activity> destroyed() {
        return Observable.create(new ObservableOnSubscribe<Activity>() {
            @Override
            public void subscribe(final ObservableEmitter<Activity> emitter) {
                final Application application = activity.getApplication();
                final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityDestroyed(Activity destroyed) {
                        if (destroyed == activity) {
                            emitter.onNext(destroyed);
                        }
                    }

                    @Override
                    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity a) {
                    }

                    @Override
                    public void onActivityResumed(Activity a) {
                    }

                    @Override
                    public void onActivityPaused(Activity a) {
                    }

                    @Override
                    public void onActivityStopped(Activity a) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                    }
                };
                application.registerActivityLifecycleCallbacks(callbacks);
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        application.unregisterActivityLifecycleCallbacks(callbacks);
                    }
                });
            }
        });
    }
}
