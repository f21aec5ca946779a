/*
 * Exposes a shared composable lambda that calls OCDoctorCardOnlineAppointmentStatusTitlePreview;
 * because it is composable, only another composable scope can invoke it.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable

@Suppress("unused")
object DeeyopencontractuicomponentsdoctorcardDefaultGroupOCDoctorCardOnlineAppointmentStatusTitlePreviewportraitNight2Kt {
    val `OnlineAppointmentStatusTitlePortraitNight2Lambda`: @Composable () -> Unit = {
        OCDoctorCardOnlineAppointmentStatusTitlePreview()
    }
}
