/*
 * Wraps a call to OCActiveTextInputExpandedPreview() in an internal, argument-free composable
 * lambda value.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable

internal val `expandedPreviewPortraitNight2Lambda`: @Composable () -> Unit = {
    OCActiveTextInputExpandedPreview()
}
