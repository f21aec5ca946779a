package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

// Composable entry that renders the selected top radio item preview.
internal object DefaultGroupOCListRadioItemTopTruePreviewportraitNight2 {
    /**
     * Only delegates; listRadioItemTopTruePreview is shared with the other selected-top entries.
     */
    val topTruePreviewPortraitNight2Lambda: @Composable () -> Unit =
        {
            OCListRadioItemTopTruePreview()
        }
}
