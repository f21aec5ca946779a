package de.ey.opencontract.uicomponents.errorstate

import androidx.compose.runtime.Composable

/**
 * One shared lambda, built once when the object loads, that renders OCErrorViewPreview().
 */
object ComposableSingletonsDeeyopencontractuicomponentserrorstateDefaultGroupOCErrorViewPreviewportraitNight2Kt {

    @JvmField
    val content: @Composable () -> Unit = {
        OCErrorViewPreview()
    }
}
