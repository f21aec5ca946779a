/*
 * Keeps one static composable lambda that renders OCDoctorCardFullPreview, so every caller shares
 * the same instance.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentsdoctorcardDoctorcardDoctorcardfullKt {
    @JvmField
    val `lambda-1`: @Composable () -> Unit =
        @Composable {
            OCDoctorCardFullPreview()
        }
}
