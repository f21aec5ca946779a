/*
 * Holds a composable lambda that renders OCTopNavigationSmallPreview with no arguments.
 */
package de.ey.opencontract.uicomponents.topnavigation

import androidx.compose.runtime.Composable

val smallLambda: @Composable () -> Unit = {
    OCTopNavigationSmallPreview()
}
