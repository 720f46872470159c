/*
 * Supplies the reader info handler and the reader status listener, each built anew on every
 * injection since neither provider is scoped. Each gets a logger made by LoggerFactory for its own
 * class, and the handler runs with the injected Scheduler, the reader info controller and the
 * status listener.
 */
package com.stripe.core.bbpos.hardware.dagger

import com.stripe.core.bbpos.hardware.ReactiveReaderStatusListener
import com.stripe.core.bbpos.hardware.ReaderInfoController
import com.stripe.core.hardware.reactive.ReaderInfoHandler
import com.stripe.jvmcore.logging.HealthLoggerBuilder
import com.stripe.jvmcore.logging.terminal.log.LoggerFactory
import dagger.Module
import dagger.Provides
import io.reactivex.rxjava3.core.Scheduler

@Module
object BbposReaderModule {
    @Provides
    fun provideReaderInfoHandler(
        io: Scheduler,
        readerInfoController: ReaderInfoController,
        readerStatusListener: ReactiveReaderStatusListener,
        healthLoggerBuilder: HealthLoggerBuilder,
        loggerFactory: LoggerFactory,
    ): ReaderInfoHandler =
        ReaderInfoHandler(io, readerInfoController, readerStatusListener, loggerFactory.create(ReaderInfoHandler::class))
}

@Module
abstract class BbposReaderStatusModule {
    companion object {
        @Provides
        fun provideReactiveReaderStatusListener(loggerFactory: LoggerFactory): ReactiveReaderStatusListener =
            ReactiveReaderStatusListener(loggerFactory.create(ReactiveReaderStatusListener::class))
    }
}
