/*
 * Runs work on the RxJava io scheduler and delivers its completion or value on the Android main
 * thread. Errors go to ErrorLogger or ErrorLoggerFallback.
 */
package com.garlerex.connector.sdk.rx

import android.annotation.SuppressLint
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun runInBackground(task: () -> Unit) {
    Observable.fromCallable { task() }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(NoOpConsumer, ErrorLogger)
}

@SuppressLint("CheckResult")
infix fun <T : Any> (() -> T).runInBackgroundWithCallback(callback: (T) -> Unit) {
    // The returned Disposable is dropped, so this work cannot be cancelled once started.
    Observable.fromCallable { this() }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(CallbackConsumer(callback), ErrorLoggerFallback)
}
