/*
 * Holds one composable lambda that calls OCDoctorCardReducedBookmarkedPreview with no arguments;
 * it is built once when the object initializes and then reused.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable

@Suppress("unused")
object DeeyopencontractuicomponentsdoctorcardDefaultGroupOCDoctorCardReducedBookmarkedPreviewlandscape1Kt {
    val `ReducedBookmarkedPreviewLandscape1Lambda`: @Composable () -> Unit = {
        OCDoctorCardReducedBookmarkedPreview()
    }
}
