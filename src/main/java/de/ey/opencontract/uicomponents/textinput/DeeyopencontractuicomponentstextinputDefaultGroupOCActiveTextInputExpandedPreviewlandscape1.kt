/*
 * Stores a parameterless composable lambda whose only action is calling
 * OCActiveTextInputExpandedPreview().
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable

internal val `expandedPreviewLandscape1Lambda`: @Composable () -> Unit = {
    OCActiveTextInputExpandedPreview()
}
