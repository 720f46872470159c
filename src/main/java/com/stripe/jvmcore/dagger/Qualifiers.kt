package com.stripe.jvmcore.dagger

import javax.inject.Qualifier

/** The dispatcher for blocking I/O. */
@Qualifier
annotation class IO

/** The scope that the monitor log system runs on. */
@Qualifier
annotation class MonitorLogs

/** The scope that lives as long as the application. */
@Qualifier
annotation class AppScope

/** Bindings for the reader app's RPC service. */
@Qualifier
annotation class Aidl

/** The application's own Context. */
@Qualifier
annotation class ForApplication
