/*
 * Stores a composable lambda whose whole body is PreviewImageCardGoalsMultiLine called without
 * arguments.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable

val goalsMultiLinePortraitNight2Preview: @Composable () -> Unit = { PreviewImageCardGoalsMultiLine() }
