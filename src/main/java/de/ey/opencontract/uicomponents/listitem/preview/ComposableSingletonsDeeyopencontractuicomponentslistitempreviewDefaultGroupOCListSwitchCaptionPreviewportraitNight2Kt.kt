/*
 * Exposes one reusable composable lambda on a singleton object; running it composes
 * OCListSwitchCaptionPreview() with no parameters.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentslistitempreviewDefaultGroupOCListSwitchCaptionPreviewportraitNight2Kt {
    val lambda1: @Composable () -> Unit = {
        OCListSwitchCaptionPreview()
    }
}
