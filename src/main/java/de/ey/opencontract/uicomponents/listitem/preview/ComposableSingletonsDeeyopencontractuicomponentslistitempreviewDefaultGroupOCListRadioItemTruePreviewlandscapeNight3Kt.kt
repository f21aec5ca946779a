/*
 * Holds a single shared composable lambda, created once with the object, that just invokes
 * OCListRadioItemTruePreview() without arguments.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentslistitempreviewDefaultGroupOCListRadioItemTruePreviewlandscapeNight3Kt {
    val lambda1: @Composable () -> Unit = {
        OCListRadioItemTruePreview()
    }
}
