package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

/** Static singletons for lambdas marked @Composable or for receiver scope objects that implement an interface marked @Composable. */
internal object ComposableSingletonsDeeyopencontractuicomponentstoastDefaultGroupOCToastWithOneButtonInNextLineErrorPreviewlandscape1Kt {
    val `lambda-1`: @Composable () -> Unit =
            @Composable {
                // Two other objects also call previewOCToastWithOneButtonInNextLineError, so
                // changing that function changes all three.
                previewOCToastWithOneButtonInNextLineError()
            }
}
