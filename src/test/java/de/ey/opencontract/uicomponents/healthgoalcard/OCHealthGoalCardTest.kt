/*
 * Robolectric tests for the legacy OCHealthGoalCard and the newer OCHealthGoalCard2, checking
 * which sections each OCHealthGoalCardState shows, roles, descriptions, layout order, orientation,
 * colours and taps. Cards are rendered through ComposeScreen and inspected through unmerged
 * semantics nodes. Helpers such as shown and sections2 map test tags, content descriptions and
 * texts back to named sections and report them in a fixed order. Pixel tests use ComposeHost with
 * native graphics, draw the root view into a bitmap and sample colours at points taken from
 * semantics bounds. Shared fixtures build configurations in which only the value under test
 * varies.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.unit.dp
import androidx.compose.ui.semantics.getAllSemanticsNodes
import de.ey.opencontract.uicomponents.ComposeHost
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.uicomponents.ComposeScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCHealthGoalCardTest {

    /**
     * Fixed order in which shown reports sections. Every entry except "pills" is a test tag;
     * "pills" stands for the two pills, which shown finds by description instead.
     */
    private val sections = listOf(
        "HealthGoalCardProgressTitle", "pills", "HealthGoalTeaserText",
        "HealthGoalCardCompletionDate", "HealthGoalCardBonusCardText", "HealthGoalCardPillText",
    )

    /**
     * Legacy configuration with fixed texts and progress 2 of 4, where only the badge text varies.
     * The progress bar test relies on this half-filled bar.
     */
    private fun configuration(statusPillText: String) = OCHealthGoalCardConfiguration(
        teaserText = "Walk every day",
        pillTitleLeft = "4 weeks",
        pillTitleRight = "100 points",
        pillLeftLeadIcon = {},
        pillRightLeadIcon = {},
        completionDate = "01.03.",
        currentProgress = 2f,
        totalProgress = 4f,
        numberOfPoints = 100,
        statusPillText = statusPillText,
        progressTitle = "2 of 4",
        bonusCardText = "Bonus booked",
    )

    /**
     * Renders the legacy card with the given state and badge text. It returns the screen together
     * with the sections found, filtered from sections so they keep that order and appear once
     * each.
     */
    private fun shown(state: OCHealthGoalCardState, statusPillText: String = "", onCardClick: () -> Unit = {}): Pair<ComposeScreen, List<String>> {
        val screen = ComposeScreen {
            OCHealthGoalCard(title = "Walking", headerImage = {}, healthGoalCardState = state, configuration = configuration(statusPillText), onCardClick = onCardClick)
        }
        val nodes = screen.nodes(merged = false)
        // The pills carry no tag, so they count as present when any node's description ends with
        // the left pill title " 4 weeks", as in "Goal 4 weeks".
        val pills = nodes.any { node -> node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it.endsWith(" 4 weeks") } }
        val tags = nodes.mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) } + if (pills) listOf("pills") else emptyList()
        return screen to sections.filter { it in tags }
    }

    @Test
    fun stateDecidesTheSectionsAndTheBadgeComesOnlyWithItsText() {
        var clicks = 0
        // Only this call passes badge text, so the badge section is expected here and in none of
        // the states below, which use the empty default.
        val (progress, progressSections) = shown(Progress, statusPillText = "Running") { clicks++ }
        assertEquals(listOf("HealthGoalCardProgressTitle", "pills", "HealthGoalCardPillText"), progressSections)
        // The first node with a click action is taken as the card; clicking it must reach the
        // callback exactly once.
        progress.click(progress.nodes().first { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick) != null })
        assertEquals(1, clicks)

        // Bonus states lose the pills and show teaser, date and bonus text. Failed and both
        // completed states show pills, teaser and date instead.
        assertEquals(listOf("HealthGoalTeaserText", "HealthGoalCardCompletionDate", "HealthGoalCardBonusCardText"), shown(BonusCompleted).second)
        assertEquals(listOf("pills", "HealthGoalTeaserText", "HealthGoalCardCompletionDate"), shown(Failed).second)
        assertEquals(listOf("pills", "HealthGoalTeaserText"), shown(Inactive).second)
        // CheckPending matches Progress except for the badge, which has no text here.
        assertEquals(listOf("HealthGoalCardProgressTitle", "pills"), shown(CheckPending).second)
        assertEquals(listOf("HealthGoalTeaserText", "HealthGoalCardCompletionDate", "HealthGoalCardBonusCardText"), shown(BonusTransfer).second)
        assertEquals(listOf("pills", "HealthGoalTeaserText", "HealthGoalCardCompletionDate"), shown(CompletedWithoutBonus).second)
        assertEquals(listOf("pills", "HealthGoalTeaserText", "HealthGoalCardCompletionDate"), shown(Completed).second)
    }

    /**
     * Builds a new-style card of the given type and state with an empty status text, no partner
     * info, no footer items and progress 1 of 4.
     */
    private fun card2(type: OCHealthGoalCardType2, state: OCHealthGoalCardState, onCardClick: () -> Unit = {}) = ComposeScreen {
        OCHealthGoalCard2(
            healthGoalCardState = state,
            healthGoal = OCHealthGoalCardConfiguration2(
                type, emptyList(), "Walking", de.ey.opencontract.utilities.OCInfoItemConfiguration(text = ""), null,
                emptyList(), OCGoalProgressBarConfiguration2(1f, 4f, "1 of 4"), "Tags",
            ),
            content = {},
            onCardClick = onCardClick,
        )
    }

    @Test
    fun thinCardShowsOnlyWhileTheGoalRunsWhereTheLargeCardAlwaysShowsAndTapsReachTheCallback() {
        var clicks = 0
        val thin = OCHealthGoalCardType2.Thin("", "Walk every day", "01.03.", "100 points")
        val running = card2(thin, Progress) { clicks++ }
        assert("Walking" in running.texts())
        running.click(running.nodes().first { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick) != null })
        assertEquals(1, clicks)

        // The same thin card in Completed draws no title at all, while a large card in the same
        // state keeps it.
        assert("Walking" !in card2(thin, Completed).texts())
        assert("Walking" in card2(OCHealthGoalCardType2.Large("", "Walk every day", "01.03.", "100 points"), Completed).texts())
    }

    @Test
    fun statusPillShowsItsLeadingIconBeforeItsText() {
        val screen = ComposeScreen {
            OCHealthGoalCard(
                title = "Walking", headerImage = {}, healthGoalCardState = Progress,
                configuration = configuration("Running").copy(pillLeadingIcon = de.ey.opencontract.uicomponents.R.drawable.ic_info_small),
                onCardClick = {},
            )
        }
        val nodes = screen.nodes(merged = false)
        // OCPill tags only its leading icon.
        val icon = nodes.single { it.config.getOrNull(SemanticsProperties.TestTag) == "Image" }
        val text = nodes.single { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Running" } }
        // Both bounds are in root coordinates, so a smaller left edge means the icon is laid out
        // before the text.
        assert(icon.boundsInRoot.left < text.boundsInRoot.left)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theProgressBarShowsWhatIsLeftInTheTrackColour() {
        val host = ComposeHost()
        host.setContent {
            OCHealthGoalCard(title = "Walking", headerImage = {}, healthGoalCardState = Progress, configuration = configuration(""), onCardClick = {})
        }
        // The root view is drawn into a bitmap of its own size, so bitmap pixel coordinates line
        // up with boundsInRoot.
        val view = host.root()!!.view
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Several nodes may carry the empty description, so the widest one is taken as the bar. At
        // 2 of 4 the indicator spans half the width, so the sample at 0.9 of the width lies on the
        // track.
        val bar = host.root()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            // The bar's semantics are replaced by an empty description, which also drops its test tag.
            .filter { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }.maxBy { it.boundsInRoot.width }.boundsInRoot
        // 2 of 4: the bar's right part is the track, not the indicator's green.
        assertNotEquals(0xFF005E3F.toInt(), bitmap.getPixel((bar.left + bar.width * 0.9f).toInt(), bar.center.y.toInt()))
    }

    /**
     * Renders a new card with status text "Running", one footer item "30 days" and progress label
     * "1 of 4", then returns which of the known texts appear. Teaser, date and points texts come
     * from the card type itself.
     */
    private fun sections2(type: OCHealthGoalCardType2, state: OCHealthGoalCardState): List<String> {
        val info = { text: String -> de.ey.opencontract.utilities.OCInfoItemConfiguration(text = text) }
        val texts = ComposeScreen {
            OCHealthGoalCard2(
                healthGoalCardState = state,
                healthGoal = OCHealthGoalCardConfiguration2(
                    type, emptyList(), "Walking", info("Running"), null,
                    listOf(info("30 days")), OCGoalProgressBarConfiguration2(1f, 4f, "1 of 4"), "Tags",
                ),
                onCardClick = {},
            )
        }.texts()
        // The result keeps this fixed order rather than the on-screen order, so each expected list
        // below reads status, progress, teaser, date, points, footer.
        return listOf("Running", "1 of 4", "Walk every day", "01.03.", "100 points", "30 days").filter { it in texts }
    }

    @Test
    fun eachStateShowsItsOwnSectionsOnTheLargeAndSmallCards() {
        val large = OCHealthGoalCardType2.Large("", "Walk every day", "01.03.", "100 points")
        // Large card: running states show progress and footer, and bonus states replace both with
        // teaser, date and points. Failed and completed states show teaser, date and footer, and
        // Inactive shows teaser and footer only. The status text shows in every state.
        assertEquals(listOf("Running", "1 of 4", "30 days"), sections2(large, Progress))
        assertEquals(listOf("Running", "1 of 4", "30 days"), sections2(large, CheckPending))
        assertEquals(listOf("Running", "Walk every day", "01.03.", "100 points"), sections2(large, BonusTransfer))
        assertEquals(listOf("Running", "Walk every day", "01.03.", "100 points"), sections2(large, BonusCompleted))
        assertEquals(listOf("Running", "Walk every day", "01.03.", "30 days"), sections2(large, Failed))
        assertEquals(listOf("Running", "Walk every day", "01.03.", "30 days"), sections2(large, CompletedWithoutBonus))
        assertEquals(listOf("Running", "Walk every day", "01.03.", "30 days"), sections2(large, Completed))
        assertEquals(listOf("Running", "Walk every day", "30 days"), sections2(large, Inactive))

        // The small card is given only a completion date, so teaser and points never appear; by
        // state it shows the progress, the date or the footer.
        val small = OCHealthGoalCardType2.Small(completionDateText = "01.03.")
        assertEquals(listOf("Running", "1 of 4"), sections2(small, Progress))
        assertEquals(listOf("Running", "01.03."), sections2(small, Failed))
        assertEquals(listOf("Running", "30 days"), sections2(small, Inactive))
    }

    /** The tops of the two footer info texts of an inactive small card. */
    private fun footerTops(): List<Float> {
        val info = { text: String -> de.ey.opencontract.utilities.OCInfoItemConfiguration(text = text) }
        val nodes = ComposeScreen {
            OCHealthGoalCard2(
                healthGoalCardState = Inactive,
                healthGoal = OCHealthGoalCardConfiguration2(
                    OCHealthGoalCardType2.Small(completionDateText = ""), emptyList(), "Walking", info(""), null,
                    listOf(info("30 days"), info("5 km")), OCGoalProgressBarConfiguration2(1f, 4f, "1 of 4"), "Tags",
                ),
                onCardClick = {},
            )
        }.nodes(merged = false)
        // single fails unless each footer text sits in exactly one node. Each top in root
        // coordinates is returned in the same order as the items.
        return listOf("30 days", "5 km").map { text ->
            nodes.single { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }.boundsInRoot.top
        }
    }

    @Test
    fun aSmallCardStacksItsGoalInfoItemsInPortrait() {
        val (first, second) = footerTops()
        // In portrait the second item lies lower than the first.
        assert(second > first)
    }

    @Test
    @Config(qualifiers = "land")
    fun aSmallCardPutsItsGoalInfoItemsSideBySideInLandscape() {
        val (first, second) = footerTops()
        // In landscape both tops match within half a pixel, so the items share one row.
        assertEquals(first, second, 0.5f)
    }

    @Test
    fun thePartnerInfoShowsInEveryStateWithItsTextBeforeATrailingLogo() {
        // Partner info with a 10 dp icon placed after the text (isLeading false) and an alt text
        // that the test uses to find the logo.
        val partner = de.ey.opencontract.utilities.OCInfoItemConfiguration(
            icon = { androidx.compose.foundation.layout.Box(androidx.compose.ui.Modifier.size(10.dp)) },
            text = "In cooperation with",
            isLeading = false,
            altText = "Partner logo",
        )
        // These four states each show a different set of sections on the card, and the partner
        // info must keep its order in all of them.
        for (state in listOf(Progress, BonusCompleted, Failed, Inactive)) {
            val screen = ComposeScreen {
                OCHealthGoalCard2(
                    healthGoalCardState = state,
                    healthGoal = OCHealthGoalCardConfiguration2(
                        OCHealthGoalCardType2.Small(completionDateText = "01.03."), emptyList(), "Walking",
                        de.ey.opencontract.utilities.OCInfoItemConfiguration(text = "Running"), partner,
                        emptyList(), OCGoalProgressBarConfiguration2(1f, 4f, "1 of 4"), "Tags",
                    ),
                    onCardClick = {},
                )
            }
            val nodes = screen.nodes(merged = false)
            val text = nodes.single { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "In cooperation with" } }
            val logo = nodes.single { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Partner logo") }
            // The text must end at or before the logo's left edge; the message names the failing
            // state.
            assert(text.boundsInRoot.right <= logo.boundsInRoot.left) { "$state" }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aGoalCompletedWithoutBonusShowsItsDurationPillInAnotherColour() {
        // Renders the legacy card in the given state, finds the left pill by its " 4 weeks"
        // description and samples a pixel 2 px inside its left edge at its vertical centre.
        fun pillColour(state: OCHealthGoalCardState): Int {
            val host = ComposeHost()
            host.setContent { OCHealthGoalCard(title = "Walking", headerImage = {}, healthGoalCardState = state, configuration = configuration(""), onCardClick = {}) }
            val view = host.root()!!.view
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val pill = host.root()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                .single { node -> node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it.endsWith(" 4 weeks") } }.boundsInRoot
            return bitmap.getPixel(pill.left.toInt() + 2, pill.center.y.toInt())
        }
        // Completed and CompletedWithoutBonus must give different pixel colours at that spot.
        assertNotEquals(pillColour(Completed), pillColour(CompletedWithoutBonus))
    }

    /**
     * Test tags of all unmerged nodes, skipping nodes that have none.
     */
    private fun ComposeScreen.tags() = nodes(merged = false).mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }

    /**
     * All content descriptions of the unmerged nodes, flattened into one list.
     */
    private fun ComposeScreen.descriptions() = nodes(merged = false).flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    /**
     * Shared card types: the large and thin cards get identical texts, the small card only a date.
     */
    private val large = OCHealthGoalCardType2.Large("", "Walk every day", "01.03.", "100 points")
    private val small = OCHealthGoalCardType2.Small(completionDateText = "01.03.")
    private val thin = OCHealthGoalCardType2.Thin("", "Walk every day", "01.03.", "100 points")

    /**
     * Builds a new-card configuration; a null footInfo gives an empty footer list through
     * listOfNotNull.
     */
    private fun goal(type: OCHealthGoalCardType2, pillText: String = "Running", footInfo: de.ey.opencontract.utilities.OCInfoItemConfiguration? = null) =
        OCHealthGoalCardConfiguration2(
            type, emptyList(), "Walking", de.ey.opencontract.utilities.OCInfoItemConfiguration(text = pillText), null,
            listOfNotNull(footInfo), OCGoalProgressBarConfiguration2(1f, 4f, "1 of 4"), "Tags",
        )

    /**
     * Renders OCHealthGoalCard2. The goal may be null, and content is passed through as the image
     * area.
     */
    private fun screen2(
        goal: OCHealthGoalCardConfiguration2?, state: OCHealthGoalCardState = Progress,
        content: (@Composable () -> Unit)? = null, onCardClick: () -> Unit = {},
    ) = ComposeScreen { OCHealthGoalCard2(healthGoalCardState = state, healthGoal = goal, content = content, onCardClick = onCardClick) }

    /** Whitespace-only badge text hides the legacy card's badge, as an empty one does. */
    @Test
    fun theLegacyBadgeStaysHiddenForBlankText() {
        // Three spaces hide the legacy badge, whereas on the new large and small cards blank
        // status text still shows the pill.
        assertFalse("HealthGoalCardPillText" in shown(Progress, statusPillText = "   ").first.tags())
    }

    /** The legacy card's two pills are read as the goal label followed by their own title. */
    @Test
    fun theLegacyPillsAreReadAsTheGoalLabelAndTheirTitle() {
        val descriptions = shown(Inactive).first.descriptions()
        // The whole list is the failure message, so a mismatch shows what was actually read.
        assertTrue(descriptions.toString(), "Goal 4 weeks" in descriptions && "Goal 100 points" in descriptions)
    }

    /** Without a configuration the legacy card keeps its title and state sections (empty), with no badge. */
    @Test
    fun theLegacyCardWithoutConfigurationShowsItsStateSectionsEmptyAndNoBadge() {
        // Neither a configuration nor a header image is passed.
        val screen = ComposeScreen { OCHealthGoalCard(title = "Walking", healthGoalCardState = Progress, onCardClick = {}) }
        assertTrue("Walking" in screen.texts())
        val tags = screen.tags()
        assertTrue(tags.toString(), "HealthGoalCardProgressTitle" in tags && "HealthGoalCardPillText" !in tags)
        // "Goal " with its trailing space is the goal label followed by an empty pill title.
        assertTrue("Goal " in screen.descriptions())
    }

    /** Without a configuration the new card is an empty large card without a status pill that still takes taps. */
    @Test
    fun theNewCardWithoutConfigurationIsAnEmptyLargeCardThatStillReportsTaps() {
        var clicks = 0
        // A null goal still gives a card with a progress title but no status pill.
        val screen = screen2(null) { clicks++ }
        assertFalse("HealthGoalCardPillText" in screen.tags())
        assertTrue("HealthGoalCardProgressTitle" in screen.tags())
        // single requires exactly one clickable node, the card itself.
        screen.tap(screen.nodes().single { it.config.getOrNull(SemanticsActions.OnClick) != null })
        assertEquals(1, clicks)
    }

    /** Large, small and thin cards are each announced as one button, and a real tap reaches the callback. */
    @Test
    fun everyCardTypeIsOneButtonThatReportsATap() {
        for (type in listOf(large, small, thin)) {
            // The counter is reset for each type, so each card must report exactly one tap of its
            // own.
            var clicks = 0
            val screen = screen2(goal(type)) { clicks++ }
            val card = screen.nodes().single { it.config.getOrNull(SemanticsActions.OnClick) != null }
            // The type in the message shows which card failed.
            assertEquals("$type", Role.Button, card.config.getOrNull(SemanticsProperties.Role))
            screen.tap(card)
            assertEquals("$type", 1, clicks)
        }
    }

    /** Content given for the image area is shown on every card type, and the legacy card shows its header image. */
    @Test
    fun theImageAreaShowsTheGivenContentOnEveryCardType() {
        // A tagged 10 dp box makes the image area findable by its test tag.
        val header = @Composable { Box(Modifier.size(10.dp).testTag("GoalHeader")) }
        for (type in listOf(large, small, thin)) {
            assertTrue("$type", "GoalHeader" in screen2(goal(type), content = header).tags())
        }
        assertTrue("GoalHeader" in ComposeScreen { OCHealthGoalCard(title = "Walking", headerImage = header, healthGoalCardState = Progress, onCardClick = {}) }.tags())
    }

    /** An empty status pill text hides the pill on every card type; whitespace-only text hides it only on the thin card. */
    @Test
    fun anEmptyStatusTextHidesThePillEverywhereAndABlankOneOnlyOnTheThinCard() {
        // True when the new card of this type shows its status pill for the given text.
        fun pill(type: OCHealthGoalCardType2, text: String) = "HealthGoalCardPillText" in screen2(goal(type, pillText = text)).tags()
        for (type in listOf(large, small, thin)) {
            assertFalse("$type", pill(type, ""))
            assertTrue("$type", pill(type, "Running"))
        }
        // A single space shows the pill on large and small cards but hides it on the thin card.
        assertTrue(pill(large, " "))
        assertTrue(pill(small, " "))
        assertFalse(pill(thin, " "))
    }

    /** A thin card shows progress while running and its info items when inactive, never the teaser or date, and is left out (with no tap area) once the goal has ended. */
    @Test
    fun theThinCardShowsItsActiveStatesOnlyAndLeavesOutTeaserAndDate() {
        assertEquals(listOf("Running", "1 of 4"), sections2(thin, Progress))
        assertEquals(listOf("Running", "1 of 4"), sections2(thin, CheckPending))
        assertEquals(listOf("Running", "30 days"), sections2(thin, Inactive))
        // In every ended state the thin card renders no text and has no clickable node.
        for (state in listOf(Failed, BonusTransfer, BonusCompleted, CompletedWithoutBonus, Completed)) {
            val screen = screen2(goal(thin), state)
            assertEquals("$state", emptyList<String>(), screen.texts())
            assertTrue("$state", screen.nodes().none { it.config.getOrNull(SemanticsActions.OnClick) != null })
        }
    }

    /** An info item without its own icon shows the default icon; one with an icon does not. */
    @Test
    fun anInfoItemWithoutItsOwnIconShowsTheDefaultIcon() {
        val plain = de.ey.opencontract.utilities.OCInfoItemConfiguration(text = "30 days")
        // Inactive shows the footer item on a large card, so its icon can be inspected in that
        // state.
        assertTrue("Default Icon" in screen2(goal(large, footInfo = plain), Inactive).descriptions())
        val withIcon = plain.copy(icon = { Box(Modifier.size(10.dp)) }, altText = "Calendar")
        val descriptions = screen2(goal(large, footInfo = withIcon), Inactive).descriptions()
        assertTrue(descriptions.toString(), "Calendar" in descriptions && "Default Icon" !in descriptions)
    }
}
