/*
 * Checks the course details screen under Robolectric by composing YubleDetailsParentScreen in a
 * ComposeHost with preview data wrapped in DetailState.Success, then reading its semantics tree by
 * test tag. The navigation and tracking callbacks are lambdas that append to lists. A test invokes
 * a node's OnClick action, lets the host idle and compares what was recorded. The booking test
 * reaches dialog windows outside the host through dialogNodes, and the pixel test compares two
 * drawnPixels results taken with the same node predicate. The timeline test changes the shared
 * OCLocalizationManager locale data and puts the old value back in finally.
 */
package de.ey.healthcoursesyuble.ui.details.view

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.ey.healthcoursesyuble.R
import de.ey.healthcoursesyuble.ui.details.viewmodel.YubleDetailsViewModel.DetailState
import de.ey.opencontract.module.localization.OCLocalizationManager
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.drawnPixels
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Robolectric builds a plain Application instead of any application class the manifest names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class YubleDetailsScreenTest {

    @Test
    fun loadedCourseShowsItsSectionsAndTheVoucherLinkOpensTheVoucherInfo() {
        val host = ComposeHost()
        // Routes given to onNavigate and action names given to trackEvent are appended in call
        // order, so the assertions check both what fired and that nothing else did.
        val navigated = mutableListOf<String>()
        val tracked = mutableListOf<String>()
        host.setContent {
            YubleDetailsParentScreen(
                onBackPressed = {},
                onNavigate = { navigated += it },
                detailScreenUIConfig = YubleDetailsPreviewParameterData.detailScreenConfig,
                detailResponseState = DetailState.Success(YubleDetailsPreviewParameterData.courseDetailsPreview),
                trackEvent = { action, _, _, _ -> tracked += action },
                trackErrorAction = {},
            )
        }

        // Text is a list of annotated strings, and joining their text gives the shown title; a
        // missing Text property gives null, which fails the equality.
        val title = host.byTag("HealthCourseDetailsTitle")
        assertEquals(
            "Onlinepräventionskurs Pilates",
            title.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
        )
        val address = host.byTag("HealthCourseDetailsLocationAddress")
        // Only part of the address is checked, so toString of the text list is enough; a missing
        // Text property becomes the string null and fails.
        assertTrue(address.config.getOrNull(SemanticsProperties.Text).toString().contains("Clemensstr. 1"))

        // The click action is invoked straight from semantics, without touch input; the action is
        // nullable in the semantics API, hence the non-null assertion.
        host.byTag("HealthCourseDetailsCostVoucherInfoButton").config[SemanticsActions.OnClick].action!!.invoke()
        // Lets the host run pending work, so the effects of the click are done before the lists
        // are read.
        host.idle()
        // Exactly one route and one tracked action are expected; a second navigation or event
        // would lengthen the lists and fail.
        assertEquals(listOf("VoucherInfo"), navigated)
        assertEquals(listOf("HealthCourseDetails_Navigate_To_Voucher_Info_Action"), tracked)
    }

    @Test
    fun anOnlineUncertifiedCourseNotForSaleHasNoPlaceCertificateCostOrTermsLink() {
        val host = ComposeHost()
        // Starts from the preview course and changes only the fields that decide which sections
        // show. The terms url becomes a single blank, for which the test expects the PDF name
        // entry to be gone.
        val course = YubleDetailsPreviewParameterData.courseDetailsPreview.let {
            it.copy(isOffline = false, isCertified = false, purchasable = false, termsAndConditions = it.termsAndConditions.copy(url = " "))
        }
        host.setContent {
            YubleDetailsParentScreen(onBackPressed = {}, onNavigate = {}, detailScreenUIConfig = YubleDetailsPreviewParameterData.detailScreenConfig,
                detailResponseState = DetailState.Success(course), trackEvent = { _, _, _, _ -> }, trackErrorAction = {})
        }

        // Collects every test tag in the host's semantics tree; a hidden section shows up as a tag
        // missing from this list.
        val tags = host.nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }
        // The conditions title must remain, which shows the screen rendered and only the listed
        // parts vanished; the tag list is the failure message.
        assertTrue(tags.toString(), "HealthCourseDetailsConditionsTitle" in tags)
        for (gone in listOf("HealthCourseDetailsLocationTitle", "HealthCourseDetailsCertificationTitle", "HealthCourseDetailsCostTitle", "HealthCourseDetailsConditionsPdfName")) {
            assertTrue(gone, gone !in tags)
        }
    }

    @Test
    fun bookingAsksFirstThenOpensTheCourseOnTheBookingPlatform() {
        val host = ComposeHost()
        val tracked = mutableListOf<String>()
        host.setContent {
            YubleDetailsParentScreen(
                onBackPressed = {},
                onNavigate = {},
                detailScreenUIConfig = YubleDetailsPreviewParameterData.detailScreenConfig,
                detailResponseState = DetailState.Success(YubleDetailsPreviewParameterData.courseDetailsPreview),
                trackEvent = { action, _, _, _ -> tracked += action },
                trackErrorAction = {},
            )
        }

        // The sticky button only opens a confirmation dialog. The dialog has its own window, so
        // its proceed button is found through dialogNodes rather than in the host.
        host.byTag("HealthCourseDetailsBookingStickyButton").config[SemanticsActions.OnClick].action!!.invoke()
        host.idle()
        // first throws when no dialog node carries the proceed tag, so the test fails if the
        // dialog never opened.
        dialogNodes(host).first { it.config.getOrNull(SemanticsProperties.TestTag) == "HealthCourseDetailsDialogProceedButton" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        host.idle()

        // Order matters here: the booking press is tracked first and the proceed in the dialog
        // second.
        assertEquals(listOf("HealthCourseDetails_Booking_Action", "HealthCourseDetails_Dialog_Open_WebView_Action"), tracked)
        // Robolectric's shadow activity keeps the intents it was asked to start; the next one must
        // carry the course's web address as its data.
        assertEquals(
            "https://www.yuble.de/20822_1581413941586",
            shadowOf(host.activity).nextStartedActivity.dataString
        )
        // Proceeding closes the confirmation.
        assertTrue(dialogNodes(host).none { it.config.getOrNull(SemanticsProperties.TestTag) == "HealthCourseDetailsDialogProceedButton" })
    }

    @Test
    fun theTimeLineNamesTheNumberOfUnitsFirstAndTheirDurationSecond() {
        // localeData lives on a singleton shared by all tests, so it is saved here and restored in
        // finally.
        val before = OCLocalizationManager.instance.localeData
        // The template has two ##[ARG]## placeholders. The config below names this key, so the
        // screen fills the placeholders with the appointment count and the appointment duration.
        OCLocalizationManager.instance.localeData = JSONObject().put("timeline", "##[ARG]## Einheiten je ##[ARG]## Min")
        try {
            val host = ComposeHost()
            host.setContent {
                YubleDetailsParentScreen(
                    onBackPressed = {},
                    onNavigate = {},
                    detailScreenUIConfig = YubleDetailsPreviewParameterData.detailScreenConfig.copy(healthCoursesDetailsTimeLineText = "timeline"),
                    detailResponseState = DetailState.Success(
                        YubleDetailsPreviewParameterData.courseDetailsPreview.copy(numAppointments = 8, durationAppointments = 60)
                    ),
                    trackEvent = { _, _, _, _ -> },
                    trackErrorAction = {},
                )
            }
            // The values 8 and 60 differ, so a swapped order would read 60 Einheiten je 8 Min and
            // fail.
            val timeLine = host.byTag("HealthCourseDetailsTimeLineText")
            assertEquals("8 Einheiten je 60 Min", timeLine.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text })
        } finally {
            OCLocalizationManager.instance.localeData = before
        }
    }

    @Test
    fun theCloseIconGoesBackToTheOverviewInsteadOfOpeningTheInfoScreen() {
        val host = ComposeHost()
        val navigated = mutableListOf<String>()
        var backs = 0
        host.setContent {
            YubleDetailsParentScreen(
                onBackPressed = { backs++ },
                onNavigate = { navigated += it },
                detailScreenUIConfig = YubleDetailsPreviewParameterData.detailScreenConfig,
                detailResponseState = DetailState.Success(YubleDetailsPreviewParameterData.courseDetailsPreview),
                trackEvent = { _, _, _, _ -> },
                trackErrorAction = {},
            )
        }

        // The close icon is the top bar's action at the far end, level with the back button.
        val back = host.byTag("OCScaffoldBackButton").boundsInWindow
        // Picks the clickable nodes whose vertical center lies within the back button's height and
        // that start right of it. The one reaching furthest right is taken as the close icon, and
        // maxBy throws if there is none.
        val close = host.nodes().filter {
            it.config.contains(SemanticsActions.OnClick) && it.boundsInWindow.center.y in back.top..back.bottom &&
                it.boundsInWindow.left > back.right
        }.maxBy { it.boundsInWindow.right }
        close.config[SemanticsActions.OnClick].action!!.invoke()
        host.idle()

        // The close icon must call onBackPressed once and navigate nowhere; opening the info
        // screen would add a route.
        assertEquals(1, backs)
        assertEquals(emptyList<String>(), navigated)
    }

    /**
     * Native graphics mode makes Robolectric actually draw, which the pixel comparison needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theVoucherInfoButtonShowsTheInfoIcon() {
        val icon = { node: SemanticsNode -> node.config.getOrNull(SemanticsProperties.TestTag) == "IconRight" }
        val config = YubleDetailsPreviewParameterData.detailScreenConfig
        val shown = drawnPixels({
            CourseCostDetails(config, {}, YubleDetailsPreviewParameterData.courseDetailsPreview) { _, _, _, _ -> }
        }, icon)
        val info = drawnPixels({
            // The reference is a plain OCTextButton with the voucher info title and the info
            // drawable as trailing icon. Equal results show that the cost section's button draws
            // that icon.
            OCTextButton(onClick = {}, modifier = Modifier.fillMaxWidth(), title = config.healthCoursesDetailsCostVoucherInfoButton, trailingIcon = R.drawable.ic_yuble_info)
        }, icon)
        assertEquals(info, shown)
    }

    /** Semantics of the compose dialog windows showing over the host's activity. */
    private fun dialogNodes(host: ComposeHost): List<SemanticsNode> {
        // Searches a view tree depth first for the first view implementing ViewRootForTest, which
        // gives access to a compose root's semantics; returns null if there is none.
        fun find(view: View): ViewRootForTest? = when (view) {
            is ViewRootForTest -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // WindowManagerGlobal is hidden framework API, and its singleton keeps the root view of
        // every window in mViews. Reading that field by reflection is how dialog windows outside
        // the activity's view become reachable.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        // The activity's own decor view is skipped, so only nodes of other windows, such as a
        // dialog, are returned; merged semantics put a button's tag and click action on one node.
        return views.filter { it !== host.activity.window.decorView }
            .mapNotNull { find(it) }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }
}
