/*
 * Renders two overview composables in isolation with fixed inputs and no view model: the search
 * header with a chosen address, and one list item. Every callback is a no-op except the item's
 * click handler. That handler records the id it receives, so the test can check which event a tap
 * opens.
 */
package de.quadetia.pro.eventcalendarnw

import android.app.Application
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.ey.commons.ui.modal.locationsearch.model.AddressModel
import de.ey.opencontract.uicomponents.ComposeHost
import de.quadetia.pro.eventcalendarnw.ui.overview.model.OverViewScreenUiConfig
import de.quadetia.pro.eventcalendarnw.ui.overview.model.CalendarEvent
import de.quadetia.pro.eventcalendarnw.ui.overview.model.CalendarEventsDataModel
import de.quadetia.pro.eventcalendarnw.ui.overview.view.EventCalendarSearchHeader
import de.quadetia.pro.eventcalendarnw.ui.overview.view.FetchEventsAndDisplayEventListItem
import de.quadetia.pro.eventcalendarnw.ui.overview.viewmodel.EventsState
import de.quadetia.pro.eventcalendarnw.ui.overview.viewmodel.LocationState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventCalendarNWOverviewScreenTest {

    @Test
    fun theLocationFieldShowsTheChosenAddress() {
        val host = ComposeHost()
        host.setContent {
            // Only the header is rendered, so its location field is the sole editable text node
            // the test can find.
            EventCalendarSearchHeader(
                uiConfig = OverViewScreenUiConfig(locationText = "Ort"),
                locationState = LocationState(address = AddressModel("12345", "Musterstadt")),
                keyboardController = null, updateLocationSearchModalVisibility = {}, clearLocationSearchText = {}, fetchEvents = {},
                updateLocationVisibility = {}, trackAction = { _, _, _, _, _ -> }
            )
        }
        // The field can't take focus, so only its text (not a placeholder under the label) is seen.
        val field = host.nodes().single { it.config.getOrNull(SemanticsProperties.EditableText) != null }
        // The expected text is the zip and the city joined by a space, zip first.
        assertEquals("12345 Musterstadt", field.config[SemanticsProperties.EditableText].text)
    }

    @Test
    fun tappingAnEventOpensItsDetails() {
        val opened = mutableListOf<String>()
        val event = CalendarEvent(id = 4, title = "Pilates")
        val host = ComposeHost()
        host.setContent {
            // The Success state holds only this event with no further page; of the lambdas, only
            // the one after the event records anything.
            FetchEventsAndDisplayEventListItem(0, EventsState.Success(CalendarEventsDataModel(listOf(event), nextPageAvailable = false)), event,
                { opened += it }, { _, _, _, _, _ -> }, {})
        }
        // byText can match several nodes, so the first match is tapped.
        host.tap(host.byText("Pilates").first())
        // The handler receives the id as a String, so id 4 is expected as "4".
        assertEquals(listOf("4"), opened)
    }
}
