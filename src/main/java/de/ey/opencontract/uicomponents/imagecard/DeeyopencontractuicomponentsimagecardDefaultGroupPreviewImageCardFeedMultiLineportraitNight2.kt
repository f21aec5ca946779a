/*
 * Stores a composable lambda whose whole body is PreviewImageCardFeedMultiLine called without
 * arguments.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable

val feedMultiLinePortraitNight2Preview: @Composable () -> Unit = { PreviewImageCardFeedMultiLine() }
