package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

/** Static singletons for lambdas marked @Composable or for receiver scope objects that implement an interface marked @Composable. */
internal object ComposableSingletonsDeeyopencontractuicomponentstoastDefaultGroupOCToastWithOneButtonInNextLineSuccessPreviewportraitNight2Kt {
    /**
     * Identical to the two landscape variants; an argument added to this call applies only here.
     */
    val `lambda-1`: @Composable () -> Unit =
            @Composable {
                previewOCToastWithOneButtonInNextLineSuccess()
            }
}
