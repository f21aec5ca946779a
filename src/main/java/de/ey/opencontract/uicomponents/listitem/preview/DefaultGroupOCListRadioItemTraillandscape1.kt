package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

// Composable entry that renders the trailing radio item preview.
internal object DefaultGroupOCListRadioItemTraillandscape1 {
    /**
     * Takes no inputs; output depends only on listRadioItemTrailPreview, so change it there.
     */
    val trailLandscape1Lambda: @Composable () -> Unit =
        {
            OCListRadioItemTrail()
        }
}
