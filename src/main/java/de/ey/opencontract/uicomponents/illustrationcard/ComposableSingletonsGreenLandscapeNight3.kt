/*
 * Holds one composable lambda that calls previewGreen with no arguments.
 */
package de.ey.opencontract.uicomponents.illustrationcard

import androidx.compose.runtime.Composable

internal object ComposableSingletonsGreenLandscapeNight3 {

    val content: @Composable () -> Unit = { previewGreen() }
}
