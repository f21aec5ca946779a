/*
 * Provides a single shared composable lambda, reachable as a static JVM field, that renders
 * OCDoctorCardFullLongTextPreview.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentsdoctorcardDoctorcardDoctorcardfulllongtextKt {
    @JvmField
    val `lambda-1`: @Composable () -> Unit =
        @Composable {
            OCDoctorCardFullLongTextPreview()
        }
}
