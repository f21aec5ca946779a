/*
 * Android Studio preview of the info screen inside OCTheme, using the sample data.
 */
package de.quadetia.pro.eventcalendaraokplus.ui.info.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import de.ey.opencontract.base.theme.OCTheme

@Preview
@Composable
fun PreviewEventDetailInfoScreen() {
    OCTheme {
        // The link formatter ignores its input and returns an empty string.
        EventCalendarDetailsInfoScreen(
            onBackPressed = { },
            detailsInfoConfig = EventCalendarInfoPreviewParameterData.sampleConfig,
            formatExternalLink = { _ -> "" },
        )
    }
}
