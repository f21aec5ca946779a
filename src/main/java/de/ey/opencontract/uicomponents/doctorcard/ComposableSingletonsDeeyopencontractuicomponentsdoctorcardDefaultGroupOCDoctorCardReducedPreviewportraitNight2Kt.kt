/*
 * Holds one composable lambda, exposed as a static JVM field, that renders
 * OCDoctorCardReducedPreview with no arguments.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentsdoctorcardDefaultGroupOCDoctorCardReducedPreviewportraitNight2Kt {
    @JvmField
    val `lambda-1`: @Composable () -> Unit =
        @Composable {
            OCDoctorCardReducedPreview()
        }
}
