// Puts the stand-in for the phone's Health Connect (HealthConnectDevice) in place: with
// @Config(shadows = [ShadowHealthConnectClient::class]), HealthConnectClient.getSdkStatus and
// getOrCreate answer from [device] for its provider package. Each test (each Application) gets a
// fresh device that has Health Connect, no records and no permissions granted.
package com.google.android.apps.healthdata

import android.app.Application
import android.content.Context
import androidx.health.connect.client.HealthConnectClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(className = "androidx.health.connect.client.HealthConnectClient\$Companion", isInAndroidSdk = false)
class ShadowHealthConnectClient {

    @Implementation
    fun getSdkStatus(context: Context, providerPackageName: String): Int =
        if (providerPackageName == HealthConnectDevice.PACKAGE) device.sdkStatus else HealthConnectClient.SDK_UNAVAILABLE

    @Implementation
    fun getOrCreate(context: Context, providerPackageName: String): HealthConnectClient {
        check(getSdkStatus(context, providerPackageName) == HealthConnectClient.SDK_AVAILABLE) { "Service not available" }
        return device
    }

    companion object {
        private var current: Pair<Application, HealthConnectDevice>? = null

        /** The phone's Health Connect in the running test: put records, grant permissions or set sdkStatus on it. */
        @JvmStatic
        val device: HealthConnectDevice
            get() = RuntimeEnvironment.getApplication().let { app ->
                current?.takeIf { it.first === app }?.second ?: HealthConnectDevice().also { current = app to it }
            }
    }
}
