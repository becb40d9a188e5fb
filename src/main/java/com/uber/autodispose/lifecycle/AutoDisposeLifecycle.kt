/*
 * Kotlin extension functions that bind each RxJava 2 stream type to a LifecycleScopeProvider in
 * one call. Each function builds the AutoDispose converter for the provider and passes it to the
 * stream's as() operator, returning the matching subscribe proxy. Subscribing then goes through
 * that proxy. Because the functions are inline, each call site compiles straight to the as() call.
 * @CheckReturnValue flags callers that ignore the proxy, since nothing is subscribed until a
 * subscribe method is called on it.
 */
package com.uber.autodispose.lifecycle

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.CompletableSubscribeProxy
import com.uber.autodispose.FlowableSubscribeProxy
import com.uber.autodispose.MaybeSubscribeProxy
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.ParallelFlowableSubscribeProxy
import com.uber.autodispose.SingleSubscribeProxy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.parallel.ParallelFlowable

@CheckReturnValue
inline fun <T : Any> Flowable<T>.autoDisposable(
  provider: LifecycleScopeProvider<*>
): FlowableSubscribeProxy<T> {
  return `as`(AutoDispose.autoDisposable(provider))
}

@CheckReturnValue
inline fun <T : Any> Observable<T>.autoDisposable(
  provider: LifecycleScopeProvider<*>
): ObservableSubscribeProxy<T> {
  return `as`(AutoDispose.autoDisposable(provider))
}

@CheckReturnValue
inline fun <T : Any> Single<T>.autoDisposable(
  provider: LifecycleScopeProvider<*>
): SingleSubscribeProxy<T> {
  return `as`(AutoDispose.autoDisposable(provider))
}

@CheckReturnValue
inline fun <T : Any> Maybe<T>.autoDisposable(
  provider: LifecycleScopeProvider<*>
): MaybeSubscribeProxy<T> {
  return `as`(AutoDispose.autoDisposable(provider))
}

@CheckReturnValue
inline fun Completable.autoDisposable(
  provider: LifecycleScopeProvider<*>
): CompletableSubscribeProxy {
  // Completable has no element type to infer from, so the converter's type argument is given
  // explicitly as Any.
  return `as`(AutoDispose.autoDisposable<Any>(provider))
}

@CheckReturnValue
inline fun <T : Any> ParallelFlowable<T>.autoDisposable(
  provider: LifecycleScopeProvider<*>
): ParallelFlowableSubscribeProxy<T> {
  return `as`(AutoDispose.autoDisposable(provider))
}
