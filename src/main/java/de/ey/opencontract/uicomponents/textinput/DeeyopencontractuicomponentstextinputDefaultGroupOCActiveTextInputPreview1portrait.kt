/*
 * Wraps a call to OCActiveTextInputPreview() in an internal, argument-free composable lambda
 * value.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable

internal val `preview1PortraitLambda`: @Composable () -> Unit = {
    OCActiveTextInputPreview()
}
