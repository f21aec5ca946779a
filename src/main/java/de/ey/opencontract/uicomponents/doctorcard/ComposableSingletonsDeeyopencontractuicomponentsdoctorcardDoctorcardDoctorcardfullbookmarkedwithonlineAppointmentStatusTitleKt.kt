/*
 * Wraps OCDoctorCardFullBookmarkedOnlineAppointmentStatusTitlePreview in one composable lambda,
 * created once with the object and shared by every reader of the static field.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentsdoctorcardDoctorcardDoctorcardfullbookmarkedwithonlineAppointmentStatusTitleKt {
    @JvmField
    val `lambda-1`: @Composable () -> Unit =
        @Composable {
            OCDoctorCardFullBookmarkedOnlineAppointmentStatusTitlePreview()
        }
}
