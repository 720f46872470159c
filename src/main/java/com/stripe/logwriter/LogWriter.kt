package com.stripe.logwriter

import android.util.Log

/** A sink for log lines. */
interface LogWriter {
    fun d(tag: String, message: String)

    fun i(tag: String, message: String)

    fun e(tag: String, message: String, throwable: Throwable? = null)
}

/** Writes to the platform log (Android's logcat). */
class PlatformLogWriter : LogWriter {
    override fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    override fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    override fun e(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}

/** Forwards every line to [delegate]. */
class ProxyLogWriter(private val delegate: LogWriter) : LogWriter by delegate
