package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

// Composable entry that renders the top radio item preview.
internal object DefaultGroupOCListRadioItemTopPreviewportraitNight2 {
    /**
     * Only delegates; listRadioItemTopPreview is shared with the other top preview entries.
     */
    val topPreviewPortraitNight2Lambda: @Composable () -> Unit =
        {
            OCListRadioItemTopPreview()
        }
}
