package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

/** Static singletons for lambdas marked @Composable or for receiver scope objects that implement an interface marked @Composable. */
internal object ComposableSingletonsDeeyopencontractuicomponentstoastDefaultGroupOCToastWithOneButtonInNextLineSuccessPreviewlandscapeNight3Kt {
    /**
     * Being a val of an object, it always yields the same instance, so reference equality holds.
     */
    val `lambda-1`: @Composable () -> Unit =
            @Composable {
                previewOCToastWithOneButtonInNextLineSuccess()
            }
}
