/*
 * Stores a composable lambda that only calls PreviewImageCardGoalsMultiLine, with no arguments.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable

val goalsMultiLineLandscape1Preview: @Composable () -> Unit = { PreviewImageCardGoalsMultiLine() }
