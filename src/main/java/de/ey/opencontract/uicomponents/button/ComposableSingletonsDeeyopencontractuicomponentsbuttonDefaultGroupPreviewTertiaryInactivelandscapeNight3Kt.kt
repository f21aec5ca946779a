/*
 * Holds a second stored composable lambda that only calls previewTertiaryInactive.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal val previewLambdaTertiaryInactiveLandscapeNight3: @Composable (() -> Unit) = { previewTertiaryInactive() }
