/*
 * Renders ChallengeInfoScreen with a failed-activity page and checks its two contact rows. The
 * test reads their content descriptions, the intents they start through Robolectric's shadow
 * activity, and what they pass to onLinkClick. The local helpers below and click walk the
 * semantics tree under a tagged row to its first clickable node, because the tag need not sit on
 * the clickable node itself.
 */
package de.ey.challenge.info.view

import android.app.Application
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.ey.challenge.info.model.ChallengeInfoModel
import de.ey.challenge.info.model.FailedActivityInformationPage
import de.ey.opencontract.uicomponents.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The support rows of the failed activity info page: what they read out, and whom they call or mail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChallengeInfoPageSupportScreenTest {

    /**
     * The contact values appear unchanged in the expected descriptions and intents; each
     * description joins the value and its two a11y labels with ", ".
     */
    private val page = FailedActivityInformationPage(
        title = "Nicht gewertet", description = "Melden Sie sich", contactNumberTitle = "Telefon", contactNumber = "0800 123",
        contactMailTitle = "E-Mail", contactMail = "hilfe@example.org",
        a11y = FailedActivityInformationPage.A11y(numberLabel = "Nummer", emailLabel = "Mail", suffixLabel = "öffnet extern"),
    )

    @Test
    fun thePhoneRowDialsItsNumberAndTheMailRowMailsItsAddressAndReportsIt() {
        // Records each (type, url) pair that onLinkClick receives.
        val links = mutableListOf<Pair<String, String>>()
        val host = ComposeHost().apply {
            setContent {
                // formatExternalLink returns its input unchanged, so addresses reach the intents
                // exactly as the page holds them.
                ChallengeInfoScreen(
                    model = ChallengeInfoModel(title = "Info", description = "Text", failedActivityInformationPage = page),
                    onBackClick = {}, buttonClickToFitness = {}, formatExternalLink = { it },
                    onLinkClick = { type, url -> links += type to url },
                )
            }
        }
        // Pre-order walk: the node first, then each child subtree in order.
        fun below(n: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(n) + n.children.asSequence().flatMap { below(it) }
        fun click(tag: String) {
            // first() throws if no node under the tag is clickable; idle then lets the click's
            // effects run.
            below(host.byTag(tag)).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
                .config[SemanticsActions.OnClick].action!!.invoke()
            host.idle()
        }
        // Each row reads its address with its label and suffix instead of the visible text.
        assertEquals(listOf("0800 123, Nummer, öffnet extern"), host.byTag("InfoPageFailedPopupContact").config.getOrNull(SemanticsProperties.ContentDescription))
        assertEquals(listOf("hilfe@example.org, Mail, öffnet extern"), host.byTag("InfoPageFailedPopupEmail").config.getOrNull(SemanticsProperties.ContentDescription))

        // The shadow keeps a queue of started intents; nextStartedActivity takes the oldest one,
        // or null if none.
        val started = shadowOf(host.activity)
        click("InfoPageFailedPopupContact")
        val dial = started.nextStartedActivity
        // The number goes into the tel URI as given, space included.
        assertEquals(Intent.ACTION_DIAL to "tel:0800 123", dial.action to dial.data.toString())
        // The phone row reports nothing to the page's link callback.
        assertEquals(emptyList<Pair<String, String>>(), links)

        click("InfoPageFailedPopupEmail")
        val mail = started.nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(listOf("hilfe@example.org"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)?.toList())
        // The mail row reports its address as both the type and the URL, so the list holds one
        // pair only.
        assertEquals(listOf("hilfe@example.org" to "hilfe@example.org"), links)
    }
}
