package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

// Composable entry that renders the default radio item preview.
internal object DefaultGroupOCListRadioItemPreviewportraitNight2 {
    /**
     * Takes no inputs; output depends only on listRadioItemPreview, so change it there.
     */
    val defaultGroupPortraitNight2Lambda: @Composable () -> Unit =
        {
            OCListRadioItemPreview()
        }
}
