/*
 * Holds a composable lambda that renders OCTopNavigationLargePreview with no arguments.
 */
package de.ey.opencontract.uicomponents.topnavigation

import androidx.compose.runtime.Composable

val largeLambda: @Composable () -> Unit = {
    OCTopNavigationLargePreview()
}
