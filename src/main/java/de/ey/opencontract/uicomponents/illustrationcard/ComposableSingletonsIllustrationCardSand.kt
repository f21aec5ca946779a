/*
 * Holds one composable lambda that calls previewSand with no arguments.
 */
package de.ey.opencontract.uicomponents.illustrationcard

import androidx.compose.runtime.Composable

internal object ComposableSingletonsIllustrationCardSand {

    val content: @Composable () -> Unit = { previewSand() }
}
