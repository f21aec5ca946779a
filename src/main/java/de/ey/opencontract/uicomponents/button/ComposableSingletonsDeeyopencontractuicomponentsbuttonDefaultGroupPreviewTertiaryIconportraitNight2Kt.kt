/*
 * Holds a third stored composable lambda that only calls previewTertiaryIcon.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal val previewLambdaTertiaryIconPortraitNight2: @Composable (() -> Unit) = { previewTertiaryIcon() }
