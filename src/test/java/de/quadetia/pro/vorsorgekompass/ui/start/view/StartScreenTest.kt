/*
 * Compose UI tests of the start screen, run through StartScreenRoute in a ComposeHost. The user
 * profile in master data decides whether the gender is known, and the plugin config and locale
 * data decide the texts. shown() stores a profile with the given gender and age 40, builds the
 * view model on the real repository, and records each gender handed to onNavigateToCreatePlan in
 * `chosen`. Helpers find nodes by test tag, content description or role and run their semantics
 * click actions, and awaitMain polls with forced relayouts. tearDown restores the locale data
 * captured at construction, clears the plugin config and stores an empty UserProfile.
 */
package de.quadetia.pro.vorsorgekompass.ui.start.view

import android.app.Application
import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import de.ey.commons.models.UserProfile
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.localization.OCLocalizationManager
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.vorsorgekompass.data.repository.VorsorgekompassRepoImpl
import de.quadetia.pro.vorsorgekompass.ui.start.viewmodel.StartScreenViewModel
import java.io.File
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartScreenTest {

    /**
     * Collects the gender string passed to plan creation on each submit, in order.
     */
    private val chosen = mutableListOf<String>()

    @Before
    fun setUp() {
        // An empty plugin config: every screen text keeps its default.
        PluginConfigManager.instance.loadConfigs("""{"de.quadetia.pro.vorsorgekompass":"{}"}""")
    }

    /** The start page texts of the plugin config, with a gender card long enough to fold. */
    private fun configureGenderCard() {
        // Ten newline-separated sentences make a description that shows 10 lines unfolded, more
        // than the 4 shown folded. The age text is given as a localization key, which the last
        // test resolves through the locale data.
        val details = JSONObject()
            .put("startPageAgeDetailText", "vk_age_detail")
            .put("submitButtonTitleText", "Weiter")
            .put(
                "genderDetails", JSONObject()
                    .put("title", "Bitte gib ein Geschlecht an:").put("male", "Männlich").put("female", "Weiblich")
                    .put("unknown", "unbekannt").put("genderText", "Geschlecht")
                    .put("showMore", "Mehr lesen").put("showLess", "Weniger lesen")
                    .put("description", (1..10).joinToString("\n") { "Satz $it über das biologische Geschlecht." })
            )
        // The module's value is the details object turned into a string, nested as a string inside
        // the outer JSON.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put("de.quadetia.pro.vorsorgekompass", JSONObject().put("startPageDetails", details).toString()).toString()
        )
    }

    /**
     * JUnit makes a new instance per test, so this captures the locale data before that test
     * changes it.
     */
    private var localeBefore: JSONObject? = OCLocalizationManager.instance.localeData

    @After
    fun tearDown() {
        OCLocalizationManager.instance.localeData = localeBefore
        PluginConfigManager.instance.configs.clear()
        // Overwrites the stored profile with an empty one, so the gender and age of this test do
        // not reach the next.
        OCMasterDataManagerImpl.instance.put(UserProfile(), "USER_PROFILE")
    }

    private fun shown(gender: String): ComposeHost {
        // Stored before the view model is built, so the screen starts from this profile. Age 40
        // shows up in the age text of the last test.
        OCMasterDataManagerImpl.instance.put(UserProfile(gender = gender, age = 40), "USER_PROFILE")
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        val configuration = OCConfigurationManagerImpl(
            OCConfigurationVault(PreferenceDataStoreFactory.create {
                File.createTempFile("vk-start", ".preferences_pb").also { it.delete() }
            }),
            manager
        )
        val model = StartScreenViewModel(
            VorsorgekompassRepoImpl(manager, context, OCMasterDataManagerImpl.instance, configuration),
            OCAnalyticsManager(OCAdobeAnalyticsService(), configuration)
        )
        return ComposeHost().apply {
            setContent { StartScreenRoute(model = model, onBackPressed = {}, onNavigateToCreatePlan = { chosen += it }) }
        }
    }

    /** Runs the click of the node or of the first clickable node below it, wherever it is scrolled. */
    private fun ComposeHost.press(tag: String) {
        // Walks the tree depth first, the node itself before its children.
        fun below(n: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(n) + n.children.asSequence().flatMap { below(it) }
        // Runs the click action directly instead of tapping, so it works whatever the scroll
        // position. It fails if no node in the subtree has a click action.
        below(byTag(tag)).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Lets recomposition and the callbacks from the click run before the caller asserts.
        idle()
    }

    /**
     * The Disabled property is present only while the button is disabled, so its absence means
     * enabled.
     */
    private fun ComposeHost.submitEnabled() =
        byTag("SubmitButtonTitleText").config.getOrNull(SemanticsProperties.Disabled) == null

    @Test
    fun theProfileGenderStartsThePlanForIt() {
        val host = shown("FEMALE")
        // The profile stores FEMALE in upper case, while plan creation receives it in lower case.
        host.press("SubmitButtonTitleText")
        assertEquals(listOf("female"), chosen)
    }

    @Test
    fun withoutAProfileGenderOneMustBeChosenBeforeStarting() {
        // OTHERS is not a usable gender, so submit stays disabled until a radio is chosen.
        val host = shown("OTHERS")
        assertEquals(false, host.submitEnabled())

        // The first of the two gender radios is the male one.
        host.nodes().first { it.config.getOrNull(SemanticsProperties.Role) == Role.RadioButton }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Recomposes after the selection so the submit button can turn enabled.
        host.idle()
        assertEquals(true, host.submitEnabled())
        host.press("SubmitButtonTitleText")
        assertEquals(listOf("male"), chosen)
    }

    @Test
    fun aProfileWithoutAGenderAlsoOffersTheChooser() {
        // An empty gender is handled like OTHERS: the chooser appears and submit stays disabled.
        val host = shown("")
        // The radios may appear only after a later layout, hence the wait before counting.
        host.awaitMain { host.nodes().count { it.config.getOrNull(SemanticsProperties.Role) == Role.RadioButton } == 2 }
        assertEquals(2, host.nodes().count { it.config.getOrNull(SemanticsProperties.Role) == Role.RadioButton })
        assertEquals(false, host.submitEnabled())
    }

    /**
     * Requests a new layout on each round so that pending measurement happens, then idles and
     * sleeps 10 ms, for up to 30 s. It returns without failing on timeout.
     */
    private fun ComposeHost.awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            root()?.view?.requestLayout()
            idle()
            Thread.sleep(10)
        }
    }

    /**
     * The content description joins the radio label and the card's gender text. single() fails if
     * no node or more than one node matches.
     */
    private fun ComposeHost.radio(label: String) =
        nodes().single { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(label) }

    /**
     * Selection is read from the state description, compared with the UI library's string for a
     * selected radio item.
     */
    private fun ComposeHost.isSelected(label: String) =
        radio(label).config.getOrNull(SemanticsProperties.StateDescription) == activity.getString(R.string.ply_radio_list_item_selected)

    @Test
    fun theChooserShowsBothGendersWithTheCardTextAndTheLastChoiceIsSelectedAndStartsThePlan() {
        configureGenderCard()
        val host = shown("OTHERS")
        host.awaitMain { host.nodes().count { it.config.getOrNull(SemanticsProperties.Role) == Role.RadioButton } == 2 }
        // Neither radio starts selected for an OTHERS profile.
        assertEquals(false, host.isSelected("Männlich Geschlecht") || host.isSelected("Weiblich Geschlecht"))

        host.tap(host.radio("Männlich Geschlecht"))
        host.awaitMain { host.isSelected("Männlich Geschlecht") }
        assertEquals(true to false, host.isSelected("Männlich Geschlecht") to host.isSelected("Weiblich Geschlecht"))

        // Choosing the second radio deselects the first, so only the last choice stays selected
        // and is the one submitted.
        host.tap(host.radio("Weiblich Geschlecht"))
        host.awaitMain { host.isSelected("Weiblich Geschlecht") }
        assertEquals(false to true, host.isSelected("Männlich Geschlecht") to host.isSelected("Weiblich Geschlecht"))
        host.press("SubmitButtonTitleText")
        assertEquals(listOf("female"), chosen)
    }

    /**
     * The semantics action fills the list it is given with the text layout, which must yield
     * exactly one result.
     */
    private fun ComposeHost.descriptionLayout(): TextLayoutResult {
        val layouts = mutableListOf<TextLayoutResult>()
        byTag("GenderDescription").config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        return layouts.single()
    }

    // The text button reads its title as its description (its text clears its own semantics).
    private fun ComposeHost.showMoreLabel(): String =
        byTag("GenderDescriptionShowMore").config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().joinToString()

    @Test
    fun showMoreUnfoldsTheGenderDescriptionAndShowLessFoldsItBackToFourLines() {
        configureGenderCard()
        val host = shown("OTHERS")
        // Folded, the ten-line description is cut to 4 lines and overflows, and the button reads
        // "Mehr lesen".
        host.awaitMain { host.descriptionLayout().lineCount == 4 && host.showMoreLabel() == "Mehr lesen" }
        assertEquals(4, host.descriptionLayout().lineCount)
        assertTrue(host.descriptionLayout().hasVisualOverflow)
        assertEquals("Mehr lesen", host.showMoreLabel())

        // The same tag toggles both ways: the first press unfolds all 10 lines without overflow,
        // and the second folds the text back to 4.
        host.press("GenderDescriptionShowMore")
        host.awaitMain { host.showMoreLabel() == "Weniger lesen" && host.descriptionLayout().lineCount == 10 }
        assertEquals("Weniger lesen", host.showMoreLabel())
        assertEquals(10, host.descriptionLayout().lineCount)
        assertEquals(false, host.descriptionLayout().hasVisualOverflow)

        host.press("GenderDescriptionShowMore")
        host.awaitMain { host.showMoreLabel() == "Mehr lesen" && host.descriptionLayout().lineCount == 4 }
        assertEquals("Mehr lesen", host.showMoreLabel())
        assertEquals(4, host.descriptionLayout().lineCount)
    }

    @Test
    fun aKnownProfileGenderInAnyCaseIsNamedWithTheAgeAndNeedsNoChooser() {
        configureGenderCard()
        // Each "##[ARG]##" is filled in turn, with the age 40 and then the card's label for the
        // gender.
        OCLocalizationManager.instance.localeData =
            JSONObject().put("vk_age_detail", "Anhand Deines Alters (##[ARG]##) und Geschlechts (##[ARG]##)")
        // The lower-case "male" is still recognized as a known gender and named "Männlich".
        val host = shown("male")
        // The text node may be empty until loading ends, so the wait is for its Text property.
        host.awaitMain { host.byTag("StartPageAgeDetailText").config.getOrNull(SemanticsProperties.Text) != null }
        assertEquals(
            "Anhand Deines Alters (40) und Geschlechts (Männlich)",
            host.byTag("StartPageAgeDetailText").config[SemanticsProperties.Text].joinToString { it.text }
        )
        // A known gender shows no radios, and submit is enabled at once.
        assertEquals(0, host.nodes().count { it.config.getOrNull(SemanticsProperties.Role) == Role.RadioButton })
        assertEquals(true, host.submitEnabled())
        host.press("SubmitButtonTitleText")
        assertEquals(listOf("male"), chosen)
    }
}
