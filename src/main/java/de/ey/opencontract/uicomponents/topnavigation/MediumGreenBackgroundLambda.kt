/*
 * Holds a composable lambda that renders OCTopNavigationMediumGreenPreview with no arguments.
 */
package de.ey.opencontract.uicomponents.topnavigation

import androidx.compose.runtime.Composable

val mediumGreenBackgroundLambda: @Composable () -> Unit = {
    OCTopNavigationMediumGreenPreview()
}
