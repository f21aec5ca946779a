package de.ey.challenge.tracking.view

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme

internal class PreviewTrackingListScreenLambda {
    @Composable
    operator fun invoke() {
        // The screen only gets OC theme values inside OCTheme.
        OCTheme {
            screenLambda()
        }
    }
}
