package de.quadetia.pro.eventcalendaraokplus.ui.details.view

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme

/**
 * Preview of the event detail screen with sample data.
 */
@Composable
private fun PreviewEventDetailScreen() {
    // Renders the screen from the cached preview lambda, with sample data and no-op callbacks.
    OCTheme(content = ComposableSingletonsEventCalendarAokPlusDetailsScreenKt.detailScreenLambda)
}
