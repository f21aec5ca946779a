/*
 * Stores a composable lambda that only calls PreviewImageCardFeed, with no arguments.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable

val feedLandscape1Preview: @Composable () -> Unit = { PreviewImageCardFeed() }
