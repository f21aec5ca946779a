/*
 * Exposes a single static composable lambda that renders OCDoctorCardReducedLongTextPreview and
 * takes no input of its own.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentsdoctorcardDoctorcardDoctorcardreducedlongtextKt {
    @JvmField
    val `lambda-1`: @Composable () -> Unit =
        @Composable {
            OCDoctorCardReducedLongTextPreview()
        }
}
