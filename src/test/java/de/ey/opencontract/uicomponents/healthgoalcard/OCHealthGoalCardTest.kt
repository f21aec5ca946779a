package de.ey.opencontract.uicomponents.healthgoalcard

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.unit.dp
import androidx.compose.ui.semantics.getAllSemanticsNodes
import de.ey.opencontract.uicomponents.ComposeHost
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.uicomponents.ComposeScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCHealthGoalCardTest {

    private val sections = listOf(
        "HealthGoalCardProgressTitle", "pills", "HealthGoalTeaserText",
        "HealthGoalCardCompletionDate", "HealthGoalCardBonusCardText", "HealthGoalCardPillText",
    )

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

    private fun shown(state: OCHealthGoalCardState, statusPillText: String = "", onCardClick: () -> Unit = {}): Pair<ComposeScreen, List<String>> {
        val screen = ComposeScreen {
            OCHealthGoalCard(title = "Walking", headerImage = {}, healthGoalCardState = state, configuration = configuration(statusPillText), onCardClick = onCardClick)
        }
        val nodes = screen.nodes(merged = false)
        val pills = nodes.any { node -> node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it.endsWith(" 4 weeks") } }
        val tags = nodes.mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) } + if (pills) listOf("pills") else emptyList()
        return screen to sections.filter { it in tags }
    }

    @Test
    fun stateDecidesTheSectionsAndTheBadgeComesOnlyWithItsText() {
        var clicks = 0
        val (progress, progressSections) = shown(Progress, statusPillText = "Running") { clicks++ }
        assertEquals(listOf("HealthGoalCardProgressTitle", "pills", "HealthGoalCardPillText"), progressSections)
        progress.click(progress.nodes().first { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick) != null })
        assertEquals(1, clicks)

        assertEquals(listOf("HealthGoalTeaserText", "HealthGoalCardCompletionDate", "HealthGoalCardBonusCardText"), shown(BonusCompleted).second)
        assertEquals(listOf("pills", "HealthGoalTeaserText", "HealthGoalCardCompletionDate"), shown(Failed).second)
        assertEquals(listOf("pills", "HealthGoalTeaserText"), shown(Inactive).second)
        assertEquals(listOf("HealthGoalCardProgressTitle", "pills"), shown(CheckPending).second)
        assertEquals(listOf("HealthGoalTeaserText", "HealthGoalCardCompletionDate", "HealthGoalCardBonusCardText"), shown(BonusTransfer).second)
        assertEquals(listOf("pills", "HealthGoalTeaserText", "HealthGoalCardCompletionDate"), shown(CompletedWithoutBonus).second)
        assertEquals(listOf("pills", "HealthGoalTeaserText", "HealthGoalCardCompletionDate"), shown(Completed).second)
    }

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
        assert(icon.boundsInRoot.left < text.boundsInRoot.left)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theProgressBarShowsWhatIsLeftInTheTrackColour() {
        val host = ComposeHost()
        host.setContent {
            OCHealthGoalCard(title = "Walking", headerImage = {}, healthGoalCardState = Progress, configuration = configuration(""), onCardClick = {})
        }
        val view = host.root()!!.view
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val bar = host.root()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            // The bar's semantics are replaced by an empty description, which also drops its test tag.
            .filter { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }.maxBy { it.boundsInRoot.width }.boundsInRoot
        // 2 of 4: the bar's right part is the track, not the indicator's green.
        assertNotEquals(0xFF005E3F.toInt(), bitmap.getPixel((bar.left + bar.width * 0.9f).toInt(), bar.center.y.toInt()))
    }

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
        return listOf("Running", "1 of 4", "Walk every day", "01.03.", "100 points", "30 days").filter { it in texts }
    }

    @Test
    fun eachStateShowsItsOwnSectionsOnTheLargeAndSmallCards() {
        val large = OCHealthGoalCardType2.Large("", "Walk every day", "01.03.", "100 points")
        assertEquals(listOf("Running", "1 of 4", "30 days"), sections2(large, Progress))
        assertEquals(listOf("Running", "1 of 4", "30 days"), sections2(large, CheckPending))
        assertEquals(listOf("Running", "Walk every day", "01.03.", "100 points"), sections2(large, BonusTransfer))
        assertEquals(listOf("Running", "Walk every day", "01.03.", "100 points"), sections2(large, BonusCompleted))
        assertEquals(listOf("Running", "Walk every day", "01.03.", "30 days"), sections2(large, Failed))
        assertEquals(listOf("Running", "Walk every day", "01.03.", "30 days"), sections2(large, CompletedWithoutBonus))
        assertEquals(listOf("Running", "Walk every day", "01.03.", "30 days"), sections2(large, Completed))
        assertEquals(listOf("Running", "Walk every day", "30 days"), sections2(large, Inactive))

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
        return listOf("30 days", "5 km").map { text ->
            nodes.single { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }.boundsInRoot.top
        }
    }

    @Test
    fun aSmallCardStacksItsGoalInfoItemsInPortrait() {
        val (first, second) = footerTops()
        assert(second > first)
    }

    @Test
    @Config(qualifiers = "land")
    fun aSmallCardPutsItsGoalInfoItemsSideBySideInLandscape() {
        val (first, second) = footerTops()
        assertEquals(first, second, 0.5f)
    }

    @Test
    fun thePartnerInfoShowsInEveryStateWithItsTextBeforeATrailingLogo() {
        val partner = de.ey.opencontract.utilities.OCInfoItemConfiguration(
            icon = { androidx.compose.foundation.layout.Box(androidx.compose.ui.Modifier.size(10.dp)) },
            text = "In cooperation with",
            isLeading = false,
            altText = "Partner logo",
        )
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
            assert(text.boundsInRoot.right <= logo.boundsInRoot.left) { "$state" }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aGoalCompletedWithoutBonusShowsItsDurationPillInAnotherColour() {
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
        assertNotEquals(pillColour(Completed), pillColour(CompletedWithoutBonus))
    }
}
