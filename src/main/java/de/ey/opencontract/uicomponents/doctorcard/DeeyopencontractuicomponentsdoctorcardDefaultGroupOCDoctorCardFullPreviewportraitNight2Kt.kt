/*
 * Keeps a no-argument composable lambda that only forwards to OCDoctorCardFullPreview and can run
 * only inside a composition.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable

@Suppress("unused")
object DeeyopencontractuicomponentsdoctorcardDefaultGroupOCDoctorCardFullPreviewportraitNight2Kt {
    val `FullPreviewPortraitNight2Lambda`: @Composable () -> Unit = {
        OCDoctorCardFullPreview()
    }
}
