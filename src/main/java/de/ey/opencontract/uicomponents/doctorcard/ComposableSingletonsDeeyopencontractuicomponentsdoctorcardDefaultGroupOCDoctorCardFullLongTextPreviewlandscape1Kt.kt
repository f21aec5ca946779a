/*
 * Keeps one composable lambda that calls OCDoctorCardFullLongTextPreview with no arguments, held
 * in an object so every read gets the same instance.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentsdoctorcardDefaultGroupOCDoctorCardFullLongTextPreviewlandscape1Kt {
    val `lambda-1`: @Composable () -> Unit = @Composable { OCDoctorCardFullLongTextPreview() }
}
