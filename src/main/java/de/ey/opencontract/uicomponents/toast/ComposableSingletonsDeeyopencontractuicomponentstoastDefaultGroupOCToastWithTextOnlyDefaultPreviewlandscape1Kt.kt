package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

/** Static singletons for lambdas marked @Composable or for receiver scope objects that implement an interface marked @Composable. */
internal object ComposableSingletonsDeeyopencontractuicomponentstoastDefaultGroupOCToastWithTextOnlyDefaultPreviewlandscape1Kt {
    /**
     * Invoking lambda-1 runs previewOCToastWithTextOnlyDefault with no arguments and no wrapping
     * layout.
     */
    val `lambda-1`: @Composable () -> Unit =
            @Composable {
                previewOCToastWithTextOnlyDefault()
            }
}
