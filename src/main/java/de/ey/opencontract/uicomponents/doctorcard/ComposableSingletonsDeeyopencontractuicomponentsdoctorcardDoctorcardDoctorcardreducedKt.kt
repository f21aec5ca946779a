/*
 * Stores one composable lambda in a static field of this singleton; invoking it renders
 * OCDoctorCardReducedPreview with no arguments.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentsdoctorcardDoctorcardDoctorcardreducedKt {
    @JvmField
    val `lambda-1`: @Composable () -> Unit =
        @Composable {
            OCDoctorCardReducedPreview()
        }
}
