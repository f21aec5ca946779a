/*
 * Wraps OCDoctorCardFullPreview in a stored composable lambda so it can be passed around and
 * called later from composition.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable

@Suppress("unused")
object DeeyopencontractuicomponentsdoctorcardDefaultGroupOCDoctorCardFullPreviewlandscape1Kt {
    val `FullPreviewLandscape1Lambda`: @Composable () -> Unit = {
        OCDoctorCardFullPreview()
    }
}
