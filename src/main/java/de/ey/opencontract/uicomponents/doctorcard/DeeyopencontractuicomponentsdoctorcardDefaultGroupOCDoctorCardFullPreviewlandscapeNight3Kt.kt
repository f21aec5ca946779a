/*
 * Stores one composable function value that delegates straight to OCDoctorCardFullPreview, and as
 * an object property every reader gets the same lambda.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable

@Suppress("unused")
object DeeyopencontractuicomponentsdoctorcardDefaultGroupOCDoctorCardFullPreviewlandscapeNight3Kt {
    val `FullPreviewLandscapeNight3Lambda`: @Composable () -> Unit = {
        OCDoctorCardFullPreview()
    }
}
