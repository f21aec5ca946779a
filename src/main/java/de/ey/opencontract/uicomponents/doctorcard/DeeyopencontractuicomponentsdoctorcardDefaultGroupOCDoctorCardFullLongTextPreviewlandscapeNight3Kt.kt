/*
 * Holds one shared, parameterless composable lambda that, when invoked inside a composition, only
 * calls OCDoctorCardFullLongTextPreview with no arguments.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable

@Suppress("unused")
object DeeyopencontractuicomponentsdoctorcardDefaultGroupOCDoctorCardFullLongTextPreviewlandscapeNight3Kt {
    val `FullLongTextLandscapeNight3Lambda`: @Composable () -> Unit = {
        OCDoctorCardFullLongTextPreview()
    }
}
