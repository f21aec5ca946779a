/*
 * Holds a composable lambda that renders OCTopNavigationCenterAlignedPreview with no arguments.
 */
package de.ey.opencontract.uicomponents.topnavigation

import androidx.compose.runtime.Composable

val centerAlignedLambda: @Composable () -> Unit = {
    OCTopNavigationCenterAlignedPreview()
}
