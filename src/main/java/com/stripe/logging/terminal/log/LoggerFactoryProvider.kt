package com.stripe.logging.terminal.log

import com.stripe.jvmcore.logging.terminal.log.LoggerFactory

/**
 * Picks the LoggerFactory that the terminal uses, given its default one.
 */
fun interface LoggerFactoryProvider {
    fun loggerFactory(default: LoggerFactory): LoggerFactory
}
