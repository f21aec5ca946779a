/*
 * Exposes, as a static JVM field on a singleton, one reusable composable lambda that draws
 * OCDoctorCardFullBookmarkedPreview.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentsdoctorcardDoctorcardDoctorcardfullbookmarkedKt {
    @JvmField
    val `lambda-1`: @Composable () -> Unit =
        @Composable {
            OCDoctorCardFullBookmarkedPreview()
        }
}
