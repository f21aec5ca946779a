/*
 * A preview that renders the parent detail screen inside the theme. It uses the preview UI config
 * and a Success state built from the preview event details. Every callback is a no-op, and the
 * view model passed in is a lateinit local declared in the function.
 */
package de.quadetia.pro.eventcalendarnw.ui.details.view

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme
import de.quadetia.pro.eventcalendarnw.ui.details.viewmodel.EventCalendarNWDetailsViewModel

//region Screen preview
@Composable
private fun PreviewEventDetailScreen() {
    lateinit var viewModel: EventCalendarNWDetailsViewModel
    OCTheme {
        val uiConfig = EventCalendarNWPreviewParameterData.uiConfig
        val detailState = EventCalendarNWDetailsViewModel.DetailState.Success(
            details = EventCalendarNWPreviewParameterData.eventDetails
        )

        EventCalendarDetailsParentScreen(
            onEvent = {},
            onNavigateRequest = {},
            uiConfig = uiConfig,
            detailState = detailState,
            toggleBottomSheet = {},
            openMailClient = {},
            addEventToDevice = {},
            goBack = {},
            viewModel = viewModel
        )
    }
}
//endregion
