package de.ey.challenge.tracking.view

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.ProvideOCTheme

internal class PreviewTrackingListScreenLambda {
    @Composable
    operator fun invoke() {
        // The screen only gets OC theme values inside ProvideOCTheme.
        ProvideOCTheme {
            screenLambda()
        }
    }
}
