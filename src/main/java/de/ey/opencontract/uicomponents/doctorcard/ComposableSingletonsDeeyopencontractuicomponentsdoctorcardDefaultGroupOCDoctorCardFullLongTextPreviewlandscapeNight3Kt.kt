/*
 * Keeps one composable lambda that calls OCDoctorCardFullLongTextPreview with no arguments, held
 * in an object so every read gets the same instance.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentsdoctorcardDefaultGroupOCDoctorCardFullLongTextPreviewlandscapeNight3Kt {
    val `lambda-2`: @Composable () -> Unit = @Composable { OCDoctorCardFullLongTextPreview() }
}
