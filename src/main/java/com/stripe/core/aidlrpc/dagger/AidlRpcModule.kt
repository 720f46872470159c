/*
 * Supplies, as singletons, the reader app's package name, built from the hardware maker's enum
 * name in lower case after "com.stripe.core.readerapp.", and the reader server, whose class name
 * is that package followed by ".AidlRpcService".
 */
package com.stripe.core.aidlrpc.dagger

import com.stripe.core.aidlrpc.AidlServers
import com.stripe.core.aidlrpc.AppPackageName
import com.stripe.core.device.HardwareManufacturer
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object AidlRpcModule {
    /** Each maker's readers carry their own build of the reader app. */
    @Provides
    @Singleton
    @JvmName("provideReaderAppPackageName\$aidlrpc_release")
    internal fun provideReaderAppPackageName(hardwareManufacturer: HardwareManufacturer) =
        AppPackageName.Reader("com.stripe.core.readerapp.${hardwareManufacturer.name.lowercase()}")

    /**
     * Takes the package name provided above, so the server and the package always name the same
     * app.
     */
    @Provides
    @Singleton
    @JvmName("provideReaderAidlServer\$aidlrpc_release")
    internal fun provideReaderAidlServer(appPackageName: AppPackageName.Reader) = AidlServers.Reader(appPackageName.value)
}
