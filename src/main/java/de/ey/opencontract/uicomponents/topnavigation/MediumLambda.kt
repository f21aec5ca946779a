/*
 * Holds a composable lambda that renders OCTopNavigationMediumPreview with no arguments.
 */
package de.ey.opencontract.uicomponents.topnavigation

import androidx.compose.runtime.Composable

val mediumLambda: @Composable () -> Unit = {
    OCTopNavigationMediumPreview()
}
