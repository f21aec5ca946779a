/*
 * Android Studio preview of eventDetailsParentScreen in its Success state using the shared sample
 * data, with every callback a no-op.
 */
package de.quadetia.pro.eventcalenderbawu.ui.details.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import de.quadetia.pro.eventcalenderbawu.ui.details.viewmodel.EventDetailViewModel

@Composable
@Preview
fun PreviewEventDetailScreen() {
    // Both flags are false, so this preview covers only that combination; other states need
    // another preview.
    eventDetailsParentScreen(
        onBackPress = { },
        onNextScreen = { },
        uiConfig = EventDetailsPreviewParameterData.uiConfig,
        state = EventDetailViewModel.DetailState.Success(EventDetailsPreviewParameterData.previewModel),
        onEventClick = { },
        onPhotosClick = { },
        onCallClick = { },
        onProviderClick = { },
        showFullEventLabel = false,
        initialExpandState = false,
        onEventClick2 = { }
    )
}
