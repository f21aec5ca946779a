package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

// Composable entry that renders the selected top radio item preview.
internal object DefaultGroupOCListRadioItemTopTruePreviewlandscape1 {
    /**
     * Takes no inputs; output depends only on listRadioItemTopTruePreview, so change it there.
     */
    val topTruePreviewLandscape1Lambda: @Composable () -> Unit =
        {
            OCListRadioItemTopTruePreview()
        }
}
