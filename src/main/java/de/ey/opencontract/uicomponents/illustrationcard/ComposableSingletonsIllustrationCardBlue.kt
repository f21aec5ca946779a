/*
 * Holds one composable lambda that calls previewBlue with no arguments.
 */
package de.ey.opencontract.uicomponents.illustrationcard

import androidx.compose.runtime.Composable

internal object ComposableSingletonsIllustrationCardBlue {

    val content: @Composable () -> Unit = { previewBlue() }
}
