package com.stripe.core.bbpos.hardware

import com.stripe.core.bbpos.mappers.DeviceInfoCache
import com.stripe.core.hardware.reactive.ReaderInfo
import com.stripe.jvmcore.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/** Whether the reader is connected. */
data class ReaderStatus(val connected: Boolean)

/** Turns the reader's status reports into a stream that starts with the latest one. */
class ReactiveReaderStatusListener(
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
) {
    private val statuses = BehaviorSubject.create<ReaderStatus>()
    val readerStatus: Observable<ReaderStatus> = statuses.hide()

    fun onReaderStatus(status: ReaderStatus) {
        logger.d("onReaderStatus", "status" to status)
        statuses.onNext(status)
    }
}

/** Reads the reader's information from what it last reported. */
class ReaderInfoController(private val deviceInfoCache: DeviceInfoCache) {
    fun readerInfo(): ReaderInfo = deviceInfoCache.deviceInfo.let {
        ReaderInfo(serialNumber = it["serialNumber"], firmwareVersion = it["firmwareVersion"])
    }
}
