/*
 * Holds a stored, argument-free composable lambda that just calls previewTertiaryInactive.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal val previewLambdaTertiaryInactiveLandscape1: @Composable (() -> Unit) = { previewTertiaryInactive() }
