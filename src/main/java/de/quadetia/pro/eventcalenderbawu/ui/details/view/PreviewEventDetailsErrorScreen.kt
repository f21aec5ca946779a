/*
 * Renders the detail error screen in a design-time preview using sample config.
 */
package de.quadetia.pro.eventcalenderbawu.ui.details.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun PreviewEventDetailsErrorScreen() {
    // The empty lambda makes the one-time tracking effect do nothing.
    DetailErrorScreen(
        courseDetailsUiState = EventDetailsPreviewParameterData.uiConfig,
        trackErrorAction = {}
    )
}
