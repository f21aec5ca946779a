package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

/** Static singletons for lambdas marked @Composable or for receiver scope objects that implement an interface marked @Composable. */
internal object ComposableSingletonsDeeyopencontractuicomponentstoastDefaultGroupOCToastWithOneButtonInNextLineSuccessPreviewlandscape1Kt {
    val `lambda-1`: @Composable () -> Unit =
            @Composable {
                // Same call as the landscapeNight3 and portraitNight2 objects; only the holding
                // object differs.
                previewOCToastWithOneButtonInNextLineSuccess()
            }
}
