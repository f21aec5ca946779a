/*
 * Holds a composable lambda that renders OCTopNavigationSmallGreenPreview with no arguments.
 */
package de.ey.opencontract.uicomponents.topnavigation

import androidx.compose.runtime.Composable

val smallGreenBackgroundLambda: @Composable () -> Unit = {
    OCTopNavigationSmallGreenPreview()
}
