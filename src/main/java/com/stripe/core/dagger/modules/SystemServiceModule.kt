/*
 * Looks up Android system services by class on the injected Context for the Dagger graph. Each
 * lookup ends in !!, so a service that getSystemService returns null for throws
 * NullPointerException at injection instead of passing null on. None of the providers is scoped,
 * so every injection repeats the lookup.
 */
package com.stripe.core.dagger.modules

import android.app.AlarmManager
import android.content.Context
import android.hardware.SensorManager
import android.hardware.camera2.CameraManager
import android.os.BatteryManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import dagger.Module
import dagger.Provides

/** Android's system services, from the Context. */
@Module
object SystemServiceModule {
    @Provides
    fun provideAlarmManager(context: Context): AlarmManager = context.getSystemService(AlarmManager::class.java)!!

    @Provides
    fun provideBatteryManager(context: Context): BatteryManager = context.getSystemService(BatteryManager::class.java)!!

    @Provides
    fun provideCameraManager(context: Context): CameraManager = context.getSystemService(CameraManager::class.java)!!

    @Provides
    fun provideSensorManager(context: Context): SensorManager = context.getSystemService(SensorManager::class.java)!!

    @Provides
    fun provideSubscriptionManager(context: Context): SubscriptionManager =
        context.getSystemService(SubscriptionManager::class.java)!!

    /**
     * ConnectivityModule's cellular callback takes this TelephonyManager.
     */
    @Provides
    fun provideTelephonyManager(context: Context): TelephonyManager =
        context.getSystemService(TelephonyManager::class.java)!!
}
