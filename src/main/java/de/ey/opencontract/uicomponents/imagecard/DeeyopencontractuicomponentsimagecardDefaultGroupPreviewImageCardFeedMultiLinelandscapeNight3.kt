/*
 * Stores a composable lambda that just calls PreviewImageCardFeedMultiLine, passing nothing.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable

val feedMultiLineLandscapeNight3Preview: @Composable () -> Unit = { PreviewImageCardFeedMultiLine() }
