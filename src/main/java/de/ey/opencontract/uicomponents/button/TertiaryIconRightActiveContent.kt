/*
 * Composable lambda calling previewTertiaryIconRight, with its type inferred, not declared.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

val tertiaryIconRightActiveContent = @Composable  {
    previewTertiaryIconRight()
}
