/*
 * Robolectric tests for the image card family, each composing a card in a fresh CardsComposeHost.
 * Each case then checks which test-tagged nodes exist, what content descriptions and roles they
 * carry, and whether clicks reach the caller's callbacks. OCImageCard is given a card-type object
 * and a matching model, showing that the type picks the layout, while the course cases vary only
 * the model subtype. Some cases call the individual card composables directly, for example to pass
 * onClick = null. Two cases compare measured node heights with each other rather than with fixed
 * sizes.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.uicomponents.imagecard.coursecard.OCCourseNormalModelItemData
import de.ey.opencontract.uicomponents.imagecard.coursecard.OCCourseQueoModelItemData
import de.ey.opencontract.uicomponents.imagecard.coursecard.OCCourseYubleModelItemData
import de.ey.opencontract.uicomponents.imagecard.motivationcard.OCMotivationCard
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
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCImageCardTest {

    @Test
    fun cardTypeChoosesTheCardAndItsClickReachesTheCaller() {
        // Counts onClick calls; one semantics click must give exactly 1.
        var taps = 0
        // Each CardsComposeHost builds its own activity, so the magazine and event cards are
        // checked in separate trees.
        val magazine = CardsComposeHost {
            OCImageCard(
                imageCardType = OCMagazineCard,
                oCImageCardModel = OCMagazineModel(title = "Title", description = ""),
                onClick = { taps++ },
            )
        }
        // The outer tag shows OCMagazineCard selected the magazine layout, and the title tag shows
        // the non-empty title was drawn.
        assertTrue(magazine.hasTag("ImageCardMagazine"))
        assertTrue(magazine.hasTag("MagazineCardTextTitle"))
        // An empty description is left out.
        assertFalse(magazine.hasTag("MagazineCardTextDescription"))
        // single() finds the one node with an OnClick action, so the check also fails if the card
        // exposes a second clickable node.
        magazine.click(magazine.nodes().single { it.config.getOrNull(SemanticsActions.OnClick) != null })
        assertEquals(1, taps)

        val event = CardsComposeHost {
            OCImageCard(
                imageCardType = OCEventCard,
                oCImageCardModel = OCEventCardModel(location = "Halle", date = "1.1.", title = "Event", description = "Text"),
            )
        }
        assertTrue(event.hasTag("ImageCardEvent"))
        // The event type does not fall back to the magazine layout: only its own container tag is
        // present.
        assertFalse(event.hasTag("ImageCardMagazine"))
    }

    @Test
    fun courseModelKindDecidesTheSections() {
        // Wraps any course model subtype in OCCourseModel and composes it as OCCourseImageCard, so
        // each case below gets a fresh tree.
        fun course(model: de.ey.opencontract.uicomponents.imagecard.coursecard.OCCourseModelCofig) = CardsComposeHost {
            OCImageCard(imageCardType = OCCourseImageCard, oCImageCardModel = OCCourseModel(model))
        }
        val normal = course(OCCourseNormalModelItemData(title = "Yoga", description = "Calm"))
        assertTrue(normal.hasTag("CourseCardTitle") && normal.hasTag("CourseCardDescription"))
        // A normal course model with only a title and description shows neither rating stars nor
        // an address line.
        assertFalse(normal.hasTag("CourseCardRatingStar") || normal.hasTag("CourseCardTextAddress"))

        val yuble = course(OCCourseYubleModelItemData(title = "Yoga", ratings = 3.5f, noOfRatings = 12, address = arrayListOf("Main St")))
        // The expected text is formatted from the same string resource with 3.5 and 5, so the
        // check follows the resource's wording instead of a copy of it.
        val rating = ApplicationProvider.getApplicationContext<android.content.Context>().getString(R.string.rating_description, 3.5f, 5)
        // The rating is looked for as a content description on any node, not as visible text.
        assertTrue(yuble.nodes().any { yuble.description(it) == rating })
        // The Yuble card shows its one address line and no date lines, so the address tag appears
        // once.
        assertEquals(1, yuble.byTag("CourseCardTextAddress").size)

        // Queo cards show the description as a pill, and the date line with the time under it.
        val queo = course(
            OCCourseQueoModelItemData(title = "Yoga", description = "Neu", address = arrayListOf("Main St"), date = "1.1.", time = "10:00")
        )
        assertTrue(queo.hasTag("CourseCardTextPillDescription"))
        // The plain description tag is absent, so the description is not drawn a second time.
        assertFalse(queo.hasTag("CourseCardDescription"))
        // Three nodes carry the address tag: the address line plus the date and time lines, which
        // share the tag.
        assertEquals(3, queo.byTag("CourseCardTextAddress").size)
        // Without a date the whole date block is left out, its time too: only the address line stays.
        val undated = course(OCCourseQueoModelItemData(title = "Yoga", address = arrayListOf("Main St"), time = "10:00"))
        // Each tagged node's text parts are joined to compare the visible strings; the missing
        // "10:00" shows that the time goes with the date.
        assertEquals(listOf("Main St"), undated.byTag("CourseCardTextAddress").map { it.config[SemanticsProperties.Text].joinToString() })

        // No rating, no stars.
        val unrated = course(OCCourseYubleModelItemData(title = "Yoga", ratings = 0f, noOfRatings = 0))
        // ratings 0f with noOfRatings 0 suppresses the star row entirely.
        assertFalse(unrated.hasTag("CourseCardRatingStar"))
    }

    @Test
    fun feedCardIsAButtonOnlyWithAClickHandler() {
        val model = OCFeedModel(title = "Title", category = "News", description = "Text")
        val clickable = CardsComposeHost { OCImageCardFeed(modifier = Modifier, oCFeedModel = model, onClick = {}) }
        // The clickable card joins category, title, a fixed heading word and description with ",
        // ", in that order, into one content description, which is used here to find it.
        val card = clickable.nodes().single { clickable.description(it) == "News, Title, Überschrift, Text" }
        // With an onClick, the card node announces Role.Button.
        assertEquals(Role.Button, card.config.getOrNull(SemanticsProperties.Role))

        val plain = CardsComposeHost { OCImageCardFeed(modifier = Modifier, oCFeedModel = model, onClick = null) }
        val still = plain.nodes().single { plain.description(it) == "News, Title, Überschrift, Text" }
        // With onClick = null, the same node keeps its description but has no role.
        assertEquals(null, still.config.getOrNull(SemanticsProperties.Role))
        // No node anywhere in the tree offers a click action, so the card is not clickable at all.
        assertTrue(plain.nodes().none { it.config.getOrNull(SemanticsActions.OnClick) != null })
    }

    @Test
    fun feedAndAppointmentCardTapsReachTheirCallbacks() {
        var feedTaps = 0
        val feed = CardsComposeHost {
            OCImageCard(
                imageCardType = OCFeedImageCard,
                oCImageCardModel = OCFeedModel(title = "Title", category = "News", description = "Text"),
                onClick = { feedTaps++ },
            )
        }
        // Through the dispatcher, the feed card's single clickable node routes to the caller's
        // onClick.
        feed.click(feed.nodes().single { it.config.getOrNull(SemanticsActions.OnClick) != null })
        assertEquals(1, feedTaps)

        var appointmentTaps = 0
        val appointment = CardsComposeHost {
            OCImageCard(
                imageCardType = OCOVSAppointmentImageCard,
                oCImageCardModel = OCOVSAppointmentModel(
                    title = "Dr. Birch", doctorsSpeciality = "GP", appointmentTime = "10:00", appointmentDate = "8 June", photoUpload = "",
                ),
                onClick = { appointmentTaps++ },
            )
        }
        // Same lookup for the appointment card; one click must raise appointmentTaps to 1.
        appointment.click(appointment.nodes().single { it.config.getOrNull(SemanticsActions.OnClick) != null })
        assertEquals(1, appointmentTaps)
    }

    @Test
    fun appointmentAndGoalsCardsLeaveOutWhatTheModelLacks() {
        val appointment = CardsComposeHost {
            OCImageCardOVSAppointment(
                modifier = Modifier,
                oCOVSAppointmentModel = OCOVSAppointmentModel(
                    title = "Dr. Birch", doctorsSpeciality = "GP", appointmentTime = "", appointmentDate = "8 June", photoUpload = "",
                ),
            )
        }
        // An empty appointmentTime drops the time node and an empty photoUpload drops the photo
        // node, while the non-empty date stays.
        assertTrue(appointment.hasTag("ImageCardGoalsAppointmentDate"))
        assertFalse(appointment.hasTag("ImageCardGoalsAppointmentTime"))
        assertFalse(appointment.hasTag("ImageCardGoalsAppointmentPhotoUpload"))

        val goals = CardsComposeHost {
            OCImageCardGoalsOverview(modifier = Modifier, oCGoalsOverviewModel = OCGoalsOverviewModel(title = "Goal"))
        }
        // Without unionButtonTitle the goals card shows no pill; the next host sets one, and the
        // pill appears.
        assertFalse(goals.hasTag("ImageCardGoalsOverviewOCPill"))
        val withPill = CardsComposeHost {
            OCImageCardGoalsOverview(modifier = Modifier, oCGoalsOverviewModel = OCGoalsOverviewModel(title = "Goal", unionButtonTitle = "Bonus"))
        }
        assertTrue(withPill.hasTag("ImageCardGoalsOverviewOCPill"))
    }

    @Test
    fun motivationCardShowsTheIconOfItsStateAndPassesTheBookmarkTap() {
        var bookmarkTaps = 0
        // The two icon slots get tagged boxes so the test can tell which slot the card composed.
        val host = CardsComposeHost {
            OCMotivationCard(
                oCMotivationCardModel = OCMotivationCardModel(title = "Drink", description = "8 glasses"),
                bookmarkIconComposable = { Box(it.testTag("bookmarked")) },
                unBookmarkIconComposable = { Box(it.testTag("notBookmarked")) },
                isExpanded = false,
                onBookmarkClicked = { bookmarkTaps++ },
                pillComposable = {},
            )
        }
        // For a model built from title and description only, the card composes the unbookmarked
        // slot and not the bookmarked one.
        assertTrue(host.hasTag("notBookmarked"))
        assertFalse(host.hasTag("bookmarked"))
        // The tap goes through the icon button's OnClick, and the card passes it on to
        // onBookmarkClicked once.
        host.click(host.byTag("MotivationCardIconButton").single())
        assertEquals(1, bookmarkTaps)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun feedCardDescriptionWrapsOverSeveralLines() {
        // NATIVE graphics mode makes Robolectric measure text with real font code, so wrapped text
        // gets real line heights; the helper returns the description node's height in pixels.
        fun descriptionHeight(text: String): Int {
            val host = CardsComposeHost {
                // A fixed 200 dp width gives the 40-word text a narrow column to wrap in.
                Box(Modifier.width(200.dp)) {
                    OCImageCardFeed(modifier = Modifier, oCFeedModel = OCFeedModel(title = "Title", category = "", description = text))
                }
            }
            return host.byTag("ImageCardFeedTextDescription").single().size.height
        }
        // A long description wraps onto more lines (up to four) instead of staying on one line.
        val long = descriptionHeight("word ".repeat(40).trim())
        // One word fits on one line and gives a one-line height to compare against; only "greater"
        // is asserted, so exact font metrics do not matter.
        val short = descriptionHeight("word")
        assertTrue("$long vs $short", long > short)
    }

    @Test
    fun anExpandedMotivationCardHasTheTallerImage() {
        // Composes an expanded or collapsed card with a tagged image slot and returns that slot's
        // measured height in pixels.
        fun imageHeight(expanded: Boolean): Int {
            val host = CardsComposeHost {
                OCMotivationCard(
                    oCMotivationCardModel = OCMotivationCardModel(title = "Drink", description = "8 glasses"),
                    bookmarkIconComposable = {},
                    unBookmarkIconComposable = {},
                    isExpanded = expanded,
                    onBookmarkClicked = {},
                    pillComposable = {},
                    imageComposable = { Box(Modifier.testTag("image")) },
                )
            }
            return host.byTag("image").single().size.height
        }
        // Only the order of the two heights is checked, not their values.
        assertTrue(imageHeight(expanded = true) > imageHeight(expanded = false))
    }
}
