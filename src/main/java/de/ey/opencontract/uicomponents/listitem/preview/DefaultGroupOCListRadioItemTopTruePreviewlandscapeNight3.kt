package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

// Composable entry that renders the selected top radio item preview.
internal object DefaultGroupOCListRadioItemTopTruePreviewlandscapeNight3 {
    /**
     * Held in a val, so every read returns this same lambda instance.
     */
    val topTruePreviewLandscapeNight3Lambda: @Composable () -> Unit =
        {
            OCListRadioItemTopTruePreview()
        }
}
