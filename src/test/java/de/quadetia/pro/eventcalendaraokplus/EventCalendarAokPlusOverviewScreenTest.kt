/*
 * Renders two overview composables in isolation with fixed inputs and no view model: the overview
 * screen with a chosen address, and a single list item. Every callback is a no-op except the
 * item's click handler. That handler records the id it receives, so the test can check which event
 * a tap opens.
 */
package de.quadetia.pro.eventcalendaraokplus

import android.app.Application
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.ey.commons.ui.modal.locationsearch.model.AddressModel
import de.ey.opencontract.uicomponents.ComposeHost
import de.quadetia.pro.eventcalendaraokplus.ui.overview.model.OverViewScreenUiConfig
import de.quadetia.pro.eventcalendaraokplus.ui.overview.model.CalendarEvent
import de.quadetia.pro.eventcalendaraokplus.ui.overview.view.EventCalendarOverviewScreen
import de.quadetia.pro.eventcalendaraokplus.ui.overview.view.EventsListItem
import de.quadetia.pro.eventcalendaraokplus.ui.overview.viewmodel.EventsState
import de.quadetia.pro.eventcalendaraokplus.ui.overview.viewmodel.LocationState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventCalendarAokPlusOverviewScreenTest {

    @Test
    fun theLocationFieldShowsTheChosenAddress() {
        val host = ComposeHost()
        host.setContent {
            // The empty events state keeps the list out of the way, so the search field's node is
            // the only editable text on screen.
            EventCalendarOverviewScreen(
                state = EventsState.EmptyEventsState,
                config = OverViewScreenUiConfig(locationText = "Ort"),
                locationState = LocationState(address = AddressModel("12345", "Musterstadt")),
                updateLocationSearchModalVisibility = {}, clearLocationSearchText = {}, fetchEvents = {}, clearLocationFilters = {},
                updateLocationVisibility = {}, trackAction = { _, _, _, _, _ -> }, trackErrorAction = {}, onEventPressed = {}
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
        val host = ComposeHost()
        // The click lambda receives the event id as a String, so id 3 is expected to arrive as
        // "3"; the trailing five-parameter lambda is left empty.
        host.setContent { EventsListItem(CalendarEvent(id = 3, title = "Yoga"), { opened += it }) { _, _, _, _, _ -> } }
        // byText can match several nodes, so the first match is tapped.
        host.tap(host.byText("Yoga").first())
        assertEquals(listOf("3"), opened)
    }
}
