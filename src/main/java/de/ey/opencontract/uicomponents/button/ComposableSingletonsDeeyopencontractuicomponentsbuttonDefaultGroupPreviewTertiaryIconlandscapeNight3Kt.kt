/*
 * Holds a second stored composable lambda that only calls previewTertiaryIcon.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal val previewLambdaTertiaryIconLandscapeNight3: @Composable (() -> Unit) = { previewTertiaryIcon() }
