package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

// Composable entry that renders the top radio item preview.
internal object DefaultGroupOCListRadioItemTopPreviewlandscapeNight3 {
    /**
     * Held in a val, so every read returns this same lambda instance.
     */
    val topPreviewLandscapeNight3Lambda: @Composable () -> Unit =
        {
            OCListRadioItemTopPreview()
        }
}
