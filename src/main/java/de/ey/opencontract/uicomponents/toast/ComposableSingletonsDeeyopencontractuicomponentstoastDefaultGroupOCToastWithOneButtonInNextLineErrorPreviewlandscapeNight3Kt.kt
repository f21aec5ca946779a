package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

/** Static singletons for lambdas marked @Composable or for receiver scope objects that implement an interface marked @Composable. */
internal object ComposableSingletonsDeeyopencontractuicomponentstoastDefaultGroupOCToastWithOneButtonInNextLineErrorPreviewlandscapeNight3Kt {
    /**
     * Set once, when the object is first accessed; no new lambda is created per read.
     */
    val `lambda-1`: @Composable () -> Unit =
            @Composable {
                previewOCToastWithOneButtonInNextLineError()
            }
}
