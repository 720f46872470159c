package com.stripe.firmware.stacktrace

import com.stripe.jvmcore.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.loggingmodels.StructuredEventLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/** The crash dumps that readers report, each given once to whoever collects [stackTraces]. */
interface FirmwareStackTraceRepository {
    val stackTraces: Flow<FirmwareStackTrace>

    fun report(stackTrace: FirmwareStackTrace)
}

class DefaultFirmwareStackTraceRepository(private val scope: CoroutineScope) : FirmwareStackTraceRepository {
    private val traces = Channel<FirmwareStackTrace>(Channel.UNLIMITED)
    override val stackTraces: Flow<FirmwareStackTrace> = traces.receiveAsFlow()

    override fun report(stackTrace: FirmwareStackTrace) {
        scope.launch { traces.send(stackTrace) }
    }
}

interface FirmwareStackTraceObserver

/** Logs each crash dump with the reader's serial number, then clears it on the reader. */
class DefaultFirmwareStackTraceObserver(
    scope: CoroutineScope,
    repository: FirmwareStackTraceRepository,
    structuredEventLogger: StructuredEventLogger,
    serialNumber: () -> String?,
    clearStackTrace: (crashIdHex: String) -> Unit,
) : FirmwareStackTraceObserver {
    init {
        scope.launch {
            repository.stackTraces.collect { trace ->
                structuredEventLogger.log(
                    "firmware_stack_trace",
                    mapOf(
                        "serial_number" to serialNumber().orEmpty(),
                        "crash_id" to trace.crashIDHex,
                        "cfsr" to trace.cfsr.toUInt().toString(16),
                        "addr0" to trace.addr0.toUInt().toString(16),
                        "addr1" to trace.addr1.toUInt().toString(16),
                    ),
                )
                clearStackTrace(trace.crashIDHex)
            }
        }
    }
}

/** Reads the reader's hard fault messages. */
interface HardFaultMessageHandler {
    /** The stack trace in [message], or null when it holds none. */
    fun parse(message: String): FirmwareStackTrace?
}

/** A hard fault message is four hexadecimal words: crash id, CFSR and two addresses, comma separated. */
class DefaultHardFaultMessageHandler(
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
) : HardFaultMessageHandler {
    override fun parse(message: String): FirmwareStackTrace? {
        val words = message.split(',').map { it.trim() }
        val values = words.map { it.toLongOrNull(16)?.toInt() }
        if (values.size != 4 || null in values) {
            logger.e("Unreadable hard fault message", null, "message" to message)
            return null
        }
        return FirmwareStackTrace(words[0].uppercase(), values[0]!!, values[1]!!, values[2]!!, values[3]!!)
    }
}
