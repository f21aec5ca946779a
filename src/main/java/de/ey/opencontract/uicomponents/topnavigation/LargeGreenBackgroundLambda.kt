/*
 * Holds a composable lambda that renders OCTopNavigationLargeGreenPreview with no arguments.
 */
package de.ey.opencontract.uicomponents.topnavigation

import androidx.compose.runtime.Composable

val largeGreenBackgroundLambda: @Composable () -> Unit = {
    OCTopNavigationLargeGreenPreview()
}
