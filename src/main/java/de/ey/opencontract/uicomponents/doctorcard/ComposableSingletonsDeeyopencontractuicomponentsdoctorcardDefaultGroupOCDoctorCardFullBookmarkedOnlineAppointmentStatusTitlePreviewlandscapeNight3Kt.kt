/*
 * Keeps one composable lambda that calls
 * OCDoctorCardFullBookmarkedOnlineAppointmentStatusTitlePreview, held in an object so its instance
 * is shared.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentsdoctorcardDefaultGroupOCDoctorCardFullBookmarkedOnlineAppointmentStatusTitlePreviewlandscapeNight3Kt {
    /**
     * Takes no arguments and passes none to the preview call.
     */
    val `lambda-2`: @Composable () -> Unit = @Composable { OCDoctorCardFullBookmarkedOnlineAppointmentStatusTitlePreview() }
}
