/*
 * Exposes a single object-held composable lambda whose only work is calling
 * OCDoctorCardFullLongTextPreview, so it must be invoked within a composition.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable

@Suppress("unused")
object DeeyopencontractuicomponentsdoctorcardDefaultGroupOCDoctorCardFullLongTextPreviewportraitNight2Kt {
    val `FullLongTextPortraitNight2Lambda`: @Composable () -> Unit = {
        OCDoctorCardFullLongTextPreview()
    }
}
