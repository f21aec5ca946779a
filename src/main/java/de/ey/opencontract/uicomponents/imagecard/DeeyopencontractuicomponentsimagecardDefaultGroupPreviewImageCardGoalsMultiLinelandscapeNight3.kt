/*
 * Stores a composable lambda that just calls PreviewImageCardGoalsMultiLine, passing nothing.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable

val goalsMultiLineLandscapeNight3Preview: @Composable () -> Unit = { PreviewImageCardGoalsMultiLine() }
