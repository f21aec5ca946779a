/*
 * Holds a composable lambda, created once with its object, whose body only calls
 * OCDoctorCardOnlineAppointmentStatusTitlePreview without arguments.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable

@Suppress("unused")
object DeeyopencontractuicomponentsdoctorcardDefaultGroupOCDoctorCardOnlineAppointmentStatusTitlePreviewlandscape1Kt {
    val `OnlineAppointmentStatusTitleLandscape1Lambda`: @Composable () -> Unit = {
        OCDoctorCardOnlineAppointmentStatusTitlePreview()
    }
}
