/*
 * Stores a composable lambda that only calls PreviewImageCardFeedMultiLine, with no arguments.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable

val feedMultiLineLandscape1Preview: @Composable () -> Unit = { PreviewImageCardFeedMultiLine() }
