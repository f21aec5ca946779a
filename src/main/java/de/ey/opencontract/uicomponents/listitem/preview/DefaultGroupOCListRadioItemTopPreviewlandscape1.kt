package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

// Composable entry that renders the top radio item preview.
internal object DefaultGroupOCListRadioItemTopPreviewlandscape1 {
    /**
     * Takes no inputs; output depends only on listRadioItemTopPreview, so change it there.
     */
    val topPreviewLandscape1Lambda: @Composable () -> Unit =
        {
            OCListRadioItemTopPreview()
        }
}
