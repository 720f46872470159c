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
