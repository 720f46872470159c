/*
 * A Dagger component that builds the hand-off client from HandoffClientModule plus the build-value
 * and SDK-int modules. Because it is @Singleton, bindings with that scope are shared, so objects
 * taken from one component instance see the same singletons.
 */
package com.stripe.stripeterminal.handoffclient.dagger

import com.stripe.core.device.dagger.BuildValuesModule
import com.stripe.core.device.dagger.SdkIntModule
import com.stripe.jvmcore.logging.terminal.log.LoggerFactory
import com.stripe.stripeterminal.handoffclient.HandoffConnectionTokenProviderImpl
import com.stripe.stripeterminal.handoffclient.HandoffReaderController
import dagger.Component
import javax.inject.Singleton

/** The hand-off client: its reader controller, its connection token provider and its loggers. */
@Singleton
@Component(modules = [HandoffClientModule::class, BuildValuesModule::class, SdkIntModule::class])
interface HandoffClientComponent {
    /**
     * Only these three objects can be pulled from the graph; everything else stays inside it.
     */
    fun getHandoffConnectionTokenProvider(): HandoffConnectionTokenProviderImpl

    fun getHandoffReaderController(): HandoffReaderController

    fun getLoggerFactory(): LoggerFactory
}
