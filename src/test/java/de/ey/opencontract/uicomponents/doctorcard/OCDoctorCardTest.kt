/*
 * Robolectric tests drive the doctor card through its semantics tree. The first test checks that
 * taps on the bookmark icon and on the card row reach separate callbacks, and that the icon's
 * state description names the action the next tap performs. The second shows that optional fields
 * add tagged nodes only when given, while the card's description joins every field. The last test
 * records the drawable resources the card loads to tell the filled bookmark from the outline. Each
 * test composes its own host, so no state is shared between tests.
 */
package de.ey.opencontract.uicomponents.doctorcard

import android.content.ContextWrapper
import android.content.res.Resources
import android.util.TypedValue
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.infocard.CardsComposeHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCDoctorCardTest {

    @Test
    fun bookmarkTapsReachTheCallbackAndTheIconNamesTheNextAction() {
        // Two counters let each assertion tell which callback a tap reached.
        var bookmarkTaps = 0
        var cardTaps = 0
        // Held in mutable state so that the toggle in onBookmarkClick recomposes the card and
        // updates the icon's description; a plain var would not be observed by the composition.
        var bookmarked by mutableStateOf(false)
        val host = CardsComposeHost {
            OCDoctorCard(
                doctorName = "Ann Lee",
                address = "Main St",
                openingTimes = "9-17",
                isBookmarked = bookmarked,
                onBookmarkClick = { bookmarkTaps++; bookmarked = !bookmarked },
                onClick = { cardTaps++ },
            )
        }
        // The icon is looked up again on each call because recomposition can replace nodes;
        // single() fails if no node, or more than one, carries a state description.
        fun icon() = host.nodes().single { host.stateDescription(it) != null }
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The card is not bookmarked yet, so the description is the name followed by the add
        // string, the action a tap would perform.
        assertEquals("Ann Lee " + context.getString(R.string.add_doctor_to_the_bookmark), host.stateDescription(icon()))

        // The row also has OnClick but carries CustomActions, so this filter leaves only the icon
        // button.
        val iconButton = host.nodes().single {
            it.config.getOrNull(SemanticsActions.OnClick) != null &&
                it.config.getOrNull(SemanticsActions.CustomActions) == null
        }
        host.click(iconButton)
        assertEquals(1, bookmarkTaps)
        // After one tap bookmarked is true, so the text switches to the remove string.
        assertEquals("Ann Lee " + context.getString(R.string.remove_doctor_from_the_bookmark), host.stateDescription(icon()))

        // The card row takes the tap itself and offers the bookmark as a custom action.
        val row = host.nodes().single { it.config.getOrNull(SemanticsActions.CustomActions) != null }
        host.click(row)
        assertEquals(1, cardTaps)
        // Invoking the row's custom action labelled "Favorite" must raise bookmarkTaps to 2 while
        // cardTaps stays at 1.
        host.customAction(row, "Favorite")
        assertEquals(2, bookmarkTaps)
        assertEquals(1, cardTaps)
    }

    @Test
    fun optionalFieldsShowOnlyWhenGivenWhileTheDescriptionJoinsThemAll() {
        val reduced = CardsComposeHost {
            OCDoctorCard(doctorName = "Ann Lee", address = "Main St", openingTimes = "9-17", isBookmarked = false)
        }
        assertFalse(reduced.hasTag("DoctorCardTextSpeciality"))
        assertFalse(reduced.hasTag("DoctorCardTextDistance"))
        assertTrue(reduced.hasTag("DoctorCardTextName"))
        assertTrue(reduced.hasTag("DoctorCardTextOpeningTIme"))
        assertTrue(reduced.texts().contains("Main St"))
        // Worked example: an absent specialty leaves ", ," and an absent distance leaves two
        // spaces before the opening times, so the parts are name, details, address, then distance
        // and times separated by a space.
        assertTrue(reduced.nodes().any { reduced.description(it) == "Ann Lee, , Main St,  9-17" })

        val full = CardsComposeHost {
            OCDoctorCard(
                doctorName = "Ann Lee",
                doctorDetails = "Cardiology",
                address = "Main St",
                moreDetailsInfoText = "2,5 km",
                openingTimes = "9-17",
                onlineAppointmentStatusTitle = "Online",
                isBookmarked = true,
            )
        }
        assertTrue(full.hasTag("DoctorCardTextSpeciality"))
        assertTrue(full.hasTag("DoctorCardTextDistance"))
        assertTrue(full.texts().contains("Online"))
        // The online status "Online" is shown as text but is not part of the joined description.
        assertTrue(full.nodes().any { full.description(it) == "Ann Lee, Cardiology, Main St, 2,5 km 9-17" })
    }

    @Test
    fun aBookmarkedDoctorShowsTheFilledBookmarkAndAnOtherDoctorTheOutline() {
        // The bookmark drawables the card loads, read through its context's resources.
        fun bookmarkDrawn(bookmarked: Boolean): Set<String> {
            // Collects the entry name of every resource value the card reads through the wrapped
            // context.
            val loaded = mutableSetOf<String>()
            CardsComposeHost {
                val base = LocalContext.current
                // remember keeps one wrapper across recompositions, so every lookup goes through
                // the same recording Resources.
                val context = remember {
                    // Built from the base context's assets, metrics and configuration so that
                    // lookups resolve as they would without the wrapper; only getValue is
                    // overridden, to record the name.
                    val res = object : Resources(base.resources.assets, base.resources.displayMetrics, base.resources.configuration) {
                        override fun getValue(id: Int, outValue: TypedValue, resolveRefs: Boolean) {
                            loaded += getResourceEntryName(id)
                            super.getValue(id, outValue, resolveRefs)
                        }
                    }
                    object : ContextWrapper(base) { override fun getResources() = res }
                }
                // The card reads its context from LocalContext, so providing the wrapper routes
                // its resource loads through the override.
                CompositionLocalProvider(LocalContext provides context) {
                    OCDoctorCard(doctorName = "Ann Lee", address = "Main St", openingTimes = "9-17", isBookmarked = bookmarked)
                }
            }
            return loaded.filter { "bookmark" in it }.toSet()
        }
        // Set equality also fails if both drawables were loaded, so each state must load exactly
        // one bookmark drawable.
        assertEquals(setOf("baseline_bookmark_24"), bookmarkDrawn(true))
        assertEquals(setOf("outlined_bookmark"), bookmarkDrawn(false))
    }
}
