package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

/** Static singletons for lambdas marked @Composable or for receiver scope objects that implement an interface marked @Composable. */
internal object ComposableSingletonsDeeyopencontractuicomponentstoastDefaultGroupOCToastWithOneButtonInNextLineErrorPreviewportraitNight2Kt {
    /**
     * Takes no parameters, so everything the toast shows must come from the called preview
     * function.
     */
    val `lambda-1`: @Composable () -> Unit =
            @Composable {
                previewOCToastWithOneButtonInNextLineError()
            }
}
