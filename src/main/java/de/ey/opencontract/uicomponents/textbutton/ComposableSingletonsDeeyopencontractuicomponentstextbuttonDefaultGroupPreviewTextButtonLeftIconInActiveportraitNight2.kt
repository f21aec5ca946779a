/*
 * Holds a composable lambda that only calls PreviewTextButtonLeftIconInActive, passing nothing.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable

internal val leftIconInActivePortraitNightPreview: @Composable () -> Unit = {
    PreviewTextButtonLeftIconInActive()
}
