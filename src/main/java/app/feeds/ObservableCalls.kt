package app.feeds

import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 * The four-callback doOnEach that Observable keeps private, built from its public operators.
 */
fun <T> Observable<T>.doOnEach(
    onNext: Consumer<in T>,
    onError: Consumer<in Throwable>,
    onComplete: Action,
    onAfterTerminate: Action
): Observable<T> = doOnNext(onNext).doOnError(onError).doOnComplete(onComplete).doAfterTerminate(onAfterTerminate)
