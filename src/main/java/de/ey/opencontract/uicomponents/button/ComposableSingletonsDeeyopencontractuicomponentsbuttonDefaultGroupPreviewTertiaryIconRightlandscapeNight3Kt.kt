/*
 * Holds a second stored composable lambda that only calls previewTertiaryIconRight.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal val previewLambdaTertiaryIconRightLandscapeNight3: @Composable (() -> Unit) = { previewTertiaryIconRight() }
