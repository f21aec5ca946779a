/*
 * Provides a stored composable, no-argument, Unit-returning value that forwards to
 * OCDoctorCardOnlineAppointmentStatusTitlePreview, so callers reach that preview indirectly
 * through the lambda.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable

@Suppress("unused")
object DeeyopencontractuicomponentsdoctorcardDefaultGroupOCDoctorCardOnlineAppointmentStatusTitlePreviewlandscapeNight3Kt {
    val `OnlineAppointmentStatusTitleLandscapeNight3Lambda`: @Composable () -> Unit = {
        OCDoctorCardOnlineAppointmentStatusTitlePreview()
    }
}
