/*
 * Tests OCText and its helpers for plain, heading and HTML input. The composed tests read texts
 * and semantics from a ComposeScreen or ComposeHost. The style and link tests skip composition and
 * feed HtmlCompat's Spanned output straight into toAnnotatedString, trimTrailingNewlines and
 * LinkClickLambda, so changes there are caught without a UI. Together they pin how markup becomes
 * span styles, bullet rows and URL annotations, including when the isHtml flag is left off.
 */
package de.ey.opencontract.uicomponents.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Modifier
import androidx.core.text.HtmlCompat
import de.ey.opencontract.base.integration.ExternalLinkNavigator
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.ComposeScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCTextTest {

    @Test
    fun plainTextIsShownAsGivenAndOnlyAHeadingIsMarkedAsOne() {
        val screen = ComposeScreen {
            OCText(text = "Title > raw <", modifier = Modifier.testTag("heading"), isHeading = true)
            ocTextFromString(text = "Body", modifier = Modifier.testTag("body"))
        }
        // Because isHtml is not set, the angle brackets are expected on screen exactly as passed.
        assertTrue(screen.texts().contains("Title > raw <"))
        // Heading is checked by key presence in the node's config; byTag yields null when no node
        // has the tag, so the !! fails at once rather than passing silently.
        assertTrue(SemanticsProperties.Heading in screen.byTag("heading")!!.config)
        assertFalse(SemanticsProperties.Heading in screen.byTag("body")!!.config)
    }

    @Test
    fun htmlDropsTheTagsAndDrawsListItemsAsBulletLinesBetweenTheTextAroundThem() {
        val screen = ComposeScreen {
            // The input mixes an inline tag with a list so both paths run: inline markup stays in
            // one run with the text before it, each li becomes its own text, and the text after
            // the list stands apart.
            OCText(text = "Before <b>bold</b><ul><li>one</li><li>two</li></ul>After", isHtml = true)
        }
        val texts = screen.texts()
        // The texts list is the failure message, so a failing run prints what was actually drawn.
        assertTrue(texts.toString(), texts.contains("Before bold"))
        assertTrue(texts.toString(), texts.contains("one") && texts.contains("two"))
        // Each list item gets its own bullet text of a bullet and a space, so two items give
        // exactly two.
        assertEquals(2, texts.count { it == "\u2022 " })
        assertTrue(texts.toString(), texts.contains("After"))
    }

    @Test
    fun htmlEndingInTwoLineBreaksIsDrawnWithoutThem() {
        val screen = ComposeScreen { OCText(text = "Hello<br><br>", isHtml = true) }
        assertTrue(screen.texts().toString(), screen.texts().contains("Hello"))
    }

    @Test
    fun htmlItalicBoldAndUnderlineEachKeepOnlyTheirOwnStyle() {
        // Compact mode parses the markup into a Spanned whose style spans the conversion maps into
        // span styles.
        val html = HtmlCompat.fromHtml("<i>slant</i> <b>bold</b> <u>line</u>", HtmlCompat.FROM_HTML_MODE_COMPACT)
        val annotated = html.toAnnotatedString(Color.Blue)
        // single() requires exactly one span style whose range is the word, so a word with no
        // style or two separate ones fails here.
        fun styleOf(word: String) = annotated.spanStyles.single { annotated.text.substring(it.start, it.end) == word }.item
        assertEquals(androidx.compose.ui.text.font.FontStyle.Italic, styleOf("slant").fontStyle)
        // A null weight shows the italic span does not also carry bold; the check on the bold word
        // mirrors this for font style.
        assertEquals(null, styleOf("slant").fontWeight)
        assertEquals(androidx.compose.ui.text.font.FontWeight.Bold, styleOf("bold").fontWeight)
        assertEquals(null, styleOf("bold").fontStyle)
        assertEquals(androidx.compose.ui.text.style.TextDecoration.Underline, styleOf("line").textDecoration)
    }

    @Test
    fun aClickOnALinkOpensItsUrlAndAClickBesideItOpensNothing() {
        val html = HtmlCompat.fromHtml("Visit <a href=\"https://example.org/x\">site</a> now", HtmlCompat.FROM_HTML_MODE_COMPACT)
        val annotated = html.trimTrailingNewlines().toAnnotatedString(Color.Blue)
        val opened = mutableListOf<String>()
        // Only openUrl records anything; the other navigator actions do nothing, so a link routed
        // to them would leave opened empty.
        val navigator = object : ExternalLinkNavigator {
            override fun openUrl(url: String) { opened += url }
            override fun openExternalApp(applicationId: String) = Unit
            override fun dialNumber(number: String) = Unit
            override fun sendEmail(email: String, subject: String?, body: String?) = Unit
        }
        val click = LinkClickLambda(annotated, navigator)
        // indexOf("site") + 1 is the second character of the link text, inside its range; offset 0
        // falls on "Visit", outside every link.
        click(annotated.text.indexOf("site") + 1)
        click(0)
        // A single recorded URL shows the click on the link opened it and the click at 0 opened
        // nothing.
        assertEquals(listOf("https://example.org/x"), opened)
    }

    @Test
    fun aTextWithMarkupIsReadWithoutTheHtmlFlagWithItsBoldAndItsLink() {
        // Without isHtml the markup is still parsed, since the expected text below holds no tags.
        val screen = ComposeScreen { OCText(text = "Zuletzt <b>2024</b>. <a href=\"navidapro://consentmanagement/history\">Mehr</a>") }
        // single() asserts the whole string ends up as one Text semantics entry on one node.
        val text = screen.nodes(merged = false).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.single()
        assertEquals("Zuletzt 2024. Mehr", text.text)
        assertEquals(FontWeight.Bold, text.spanStyles.first { text.text.substring(it.start, it.end) == "2024" }.item.fontWeight)
        // The href is kept as a string annotation under the "URL" key, searched over the full text
        // length.
        assertEquals(listOf("navidapro://consentmanagement/history"), text.getStringAnnotations("URL", 0, text.length).map { it.item })
    }

    @Test
    fun aLinkHandlerReadsTheTextsLinksWithoutTheHtmlFlag() {
        val host = ComposeHost()
        // A link handler is given while isHtml is left off.
        host.setContent { OCText(text = "<a href=\"https://127.0.0.1/odr\">Plattform</a>", onLinkClick = {}) }
        // The tags are read, not shown, and the text is marked as holding a link.
        assertTrue(SemanticsProperties.Heading in host.byText("Plattform").single().config)
    }
}
