package com.stripe.jvmcore.dagger

import dagger.Lazy
import dagger.internal.DoubleCheck

/** A Lazy of [transform] applied to this Lazy's value, computed on the first get() and kept. */
fun <T, R> Lazy<T>.lazilyMap(transform: (T) -> R): Lazy<R> = DoubleCheck.lazy { transform(get()) }
