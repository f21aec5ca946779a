/*
 * Stores a composable lambda that just calls PreviewImageCardFeed, passing nothing.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable

val feedLandscapeNight3Preview: @Composable () -> Unit = { PreviewImageCardFeed() }
