package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

// Composable entry that renders the default radio item preview.
internal object DefaultGroupOCListRadioItemPreviewlandscapeNight3 {
    /**
     * Held in a val, so every read returns this same lambda instance.
     */
    val defaultGroupLandscapeNight3Lambda: @Composable () -> Unit =
        {
            OCListRadioItemPreview()
        }
}
