/*
 * Keeps one composable lambda that calls
 * OCDoctorCardFullBookmarkedOnlineAppointmentStatusTitlePreview and shares it as a single
 * instance.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentsdoctorcardDefaultGroupOCDoctorCardFullBookmarkedOnlineAppointmentStatusTitlePreviewlandscape1Kt {
    /**
     * Built once, on first access to the object, and reused afterwards.
     */
    val `lambda-1`: @Composable () -> Unit = @Composable { OCDoctorCardFullBookmarkedOnlineAppointmentStatusTitlePreview() }
}
