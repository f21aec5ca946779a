/*
 * Holds one composable lambda, built once when the object is initialised, whose only job is to
 * render OCDoctorCardReducedBookmarkedPreview.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentsdoctorcardDoctorcardDoctorcardreducedbookmarkedKt {
    @JvmField
    val `lambda-1`: @Composable () -> Unit =
        @Composable {
            OCDoctorCardReducedBookmarkedPreview()
        }
}
