/*
 * Stores a composable lambda whose whole body is PreviewImageCardFeed called without arguments.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable

val feedPortraitNight2Preview: @Composable () -> Unit = { PreviewImageCardFeed() }
