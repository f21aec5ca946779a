/*
 * Stores a parameterless composable lambda whose only action is calling
 * OCActiveTextInputPreview().
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable

internal val `preview1Landscape1Lambda`: @Composable () -> Unit = {
    OCActiveTextInputPreview()
}
