/*
 * Holds a third stored composable lambda that only calls previewTertiaryInactive.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal val previewLambdaTertiaryInactivePortraitNight2: @Composable (() -> Unit) = { previewTertiaryInactive() }
