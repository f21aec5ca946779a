/*
 * Handles a Health Connect availability response. On failure it logs a warning with the response
 * error. On success it opens the Play Store listing for the current provider package, with a url
 * parameter pointing at the onboarding screen. The intent is started from
 * GarlerexHealthConnectConnector.currentApplication, so that property must be set before this
 * runs. Any exception from building or starting the activity is logged as an error and is not
 * rethrown.
 */
package com.garlerex.connector.module_hconnect

import android.content.Intent
import android.net.Uri
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexResponse

class HealthConnectOnboardingLauncher protected constructor(): (GarlerexResponse<*>) -> Unit  {
    override fun invoke(garlerexResponse: GarlerexResponse<*>) {
        if (!garlerexResponse.isSuccess) {
            Logger.warn(
                simpleNameOf(null),
                null,
                UnavailableReasonMessage(
                    garlerexResponse
                )
            )
        } else {
            try {
                with(GarlerexHealthConnectConnector.currentApplication.applicationContext) {
                    startActivity(
                        Intent(Intent.ACTION_VIEW).apply {
                            // Setting the package restricts the intent to the Play Store app; if
                            // it cannot be resolved, startActivity throws and the catch below logs
                            // the exception.
                            setPackage("com.android.vending")
                            // Started from the application context, so it needs a task of its own.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            data =
                                Uri.parse("market://details?id=${GarlerexHealthConnectConnector.currentProviderPackageName}&url=healthconnect%3A%2F%2Fonboarding")
                            putExtra("overlay", true)
                            putExtra(
                                "callerId",
                                GarlerexHealthConnectConnector.currentApplication.applicationContext.packageName
                            )
                        }
                    )
                }
            } catch (e: Exception) {
                Logger.error(
                    simpleNameOf(null),
                    e,
                    RedirectExceptionMessage
                )
            }
        }
    }
}
