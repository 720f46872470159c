/*
 * Dagger module that wires the firmware stack-trace components as singletons. The repository and
 * the observer share the @AppScope coroutine scope. The observer also gets the repository, the
 * event logger and callbacks into the active reader and the device controller, so traces can carry
 * a serial number and be cleared on the device. The hard-fault handler gets its own logger.
 */
package com.stripe.stripeterminal.internal.common.dagger

import com.stripe.core.bbpos.hardware.api.DeviceControllerWrapper
import com.stripe.firmware.stacktrace.DefaultFirmwareStackTraceObserver
import com.stripe.firmware.stacktrace.DefaultFirmwareStackTraceRepository
import com.stripe.firmware.stacktrace.DefaultHardFaultMessageHandler
import com.stripe.firmware.stacktrace.FirmwareStackTraceObserver
import com.stripe.firmware.stacktrace.FirmwareStackTraceRepository
import com.stripe.firmware.stacktrace.HardFaultMessageHandler
import com.stripe.jvmcore.dagger.AppScope
import com.stripe.jvmcore.logging.terminal.log.LoggerFactory
import com.stripe.loggingmodels.StructuredEventLogger
import com.stripe.stripeterminal.internal.common.TerminalStatusManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope

@Module
object FirmwareStackTraceModule {

    @Provides
    @Singleton
    fun provideFirmwareStackTraceObserver(
        @AppScope scope: CoroutineScope,
        firmwareStackTraceRepository: FirmwareStackTraceRepository,
        structuredEventLogger: StructuredEventLogger,
        deviceControllerWrapper: DeviceControllerWrapper,
        terminalStatusManager: TerminalStatusManager,
    ): FirmwareStackTraceObserver {
        // The first lambda yields null when no reader is active. The second passes a crash id,
        // given as a hex string, to the device controller to clear that stack trace.
        return DefaultFirmwareStackTraceObserver(
            scope,
            firmwareStackTraceRepository,
            structuredEventLogger,
            { terminalStatusManager.activeReader?.serialNumber },
            { crashIdHex: String ->
                deviceControllerWrapper.clearStackTrace(crashIdHex)
            }
        )
    }

    @Provides
    @Singleton
    fun provideFirmwareStackTraceRepository(
        @AppScope scope: CoroutineScope,
    ): FirmwareStackTraceRepository {
        return DefaultFirmwareStackTraceRepository(scope)
    }

    @Provides
    @Singleton
    fun provideHardFaultMessageHandler(
        loggerFactory: LoggerFactory
    ): HardFaultMessageHandler {
        // The logger is created for the handler's own class.
        return DefaultHardFaultMessageHandler(
            loggerFactory.create(DefaultHardFaultMessageHandler::class)
        )
    }
}
