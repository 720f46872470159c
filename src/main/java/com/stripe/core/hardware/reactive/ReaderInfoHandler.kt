/*
 * Turns the reader's status stream into reader information. Only connected statuses pass, the read
 * then moves to the io scheduler, and each result is logged at info level. Every connected status
 * triggers a read, repeats included, and each subscriber runs the chain, and so the reads,
 * separately.
 */
package com.stripe.core.hardware.reactive

import com.stripe.core.bbpos.hardware.ReactiveReaderStatusListener
import com.stripe.core.bbpos.hardware.ReaderInfoController
import com.stripe.jvmcore.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler

data class ReaderInfo(val serialNumber: String?, val firmwareVersion: String?)

/** Gives the reader's information, read on [io], each time the reader connects. */
class ReaderInfoHandler(
    private val io: Scheduler,
    private val readerInfoController: ReaderInfoController,
    private val readerStatusListener: ReactiveReaderStatusListener,
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
) {
    /**
     * If readerInfo() throws, the error ends this stream.
     */
    val readerInfo: Observable<ReaderInfo> = readerStatusListener.readerStatus
        .filter { it.connected }
        .observeOn(io)
        .map { readerInfoController.readerInfo() }
        .doOnNext { logger.i("readerInfo", "serialNumber" to it.serialNumber, "firmwareVersion" to it.firmwareVersion) }
}
