/*
 * Holds a composable lambda that only calls PreviewTextButtonRightIconInActive, passing nothing.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable

internal val rightIconInActivePortraitNightPreview: @Composable () -> Unit = {
    PreviewTextButtonRightIconInActive()
}
