/*
 * Holds a third stored composable lambda that only calls previewTertiaryIconRight.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal val previewLambdaTertiaryIconRightPortraitNight2: @Composable (() -> Unit) = { previewTertiaryIconRight() }
