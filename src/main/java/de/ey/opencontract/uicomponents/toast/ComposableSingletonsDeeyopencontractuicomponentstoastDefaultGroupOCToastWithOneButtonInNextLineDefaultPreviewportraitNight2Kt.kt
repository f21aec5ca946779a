package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

/** Static singletons for lambdas marked @Composable or for receiver scope objects that implement an interface marked @Composable. */
internal object ComposableSingletonsDeeyopencontractuicomponentstoastDefaultGroupOCToastWithOneButtonInNextLineDefaultPreviewportraitNight2Kt {
    /**
     * Held in an object so every reader gets this one instance; the lambda captures nothing.
     */
    val `lambda-1`: @Composable () -> Unit =
            @Composable {
                previewOCToastWithOneButtonInNextLineDefault()
            }
}
