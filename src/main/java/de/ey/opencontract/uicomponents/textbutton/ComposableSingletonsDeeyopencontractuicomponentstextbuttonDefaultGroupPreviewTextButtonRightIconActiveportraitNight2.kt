/*
 * Holds a composable lambda that only calls PreviewTextButtonRightIconActive, passing nothing.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable

internal val rightIconActivePortraitNightPreview: @Composable () -> Unit = {
    PreviewTextButtonRightIconActive()
}
