/*
 * Keeps one composable lambda that calls
 * OCDoctorCardFullBookmarkedOnlineAppointmentStatusTitlePreview, held in an object so its instance
 * is shared.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentsdoctorcardDefaultGroupOCDoctorCardFullBookmarkedOnlineAppointmentStatusTitlePreviewportraitNight2Kt {
    /**
     * Built once when the object is first accessed, then returned on every read.
     */
    val `lambda-1`: @Composable () -> Unit = @Composable { OCDoctorCardFullBookmarkedOnlineAppointmentStatusTitlePreview() }
}
