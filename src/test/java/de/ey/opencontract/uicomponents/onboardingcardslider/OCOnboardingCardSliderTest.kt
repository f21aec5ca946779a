/*
 * Tests the onboarding slider and its cards. The slider's Next and Back move the pager one page,
 * and Done leaves it alone. Each card reports its own button actions. buildCardConfig picks the
 * buttons by page position, and highlight markup in a title changes how the title is drawn. The
 * slider test captures each page's button callback and calls it directly. The card tests tap
 * tagged buttons through ComposeHost.
 */
package de.ey.opencontract.uicomponents.onboardingcardslider

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.base.theme.OCTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCOnboardingCardSliderTest {

    /**
     * Three cards that differ only in title, with empty descriptions.
     */
    private val items = listOf("one", "two", "three").map { OCOnboardingCardModelConfig(title = it, description = "") }

    @Test
    fun nextAndBackButtonsMoveThePagerOneStepFromTheClickedCard() {
        lateinit var pager: PagerState
        // The slider gives each page's content a button callback. The map keeps it by page index
        // so the test can fire actions without tapping.
        val clicks = mutableMapOf<Int, (OCOnboardingCardButtonAction) -> Unit>()
        // A real ComponentActivity is used here so the content can be wrapped in OCTheme and the
        // PagerState captured in the lateinit variable.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            OCTheme {
                pager = rememberPagerState(pageCount = { items.size })
                OCOnboardingCardSlider(pageState = pager, itemsList = items, doneText = "Done") { _, page, _, onButtonClick ->
                    clicks[page] = onButtonClick
                }
            }
        }
        val looper = shadowOf(Looper.getMainLooper())
        // Advancing the main looper one second lets the first composition and layout finish before
        // any callback is used.
        looper.idleFor(Duration.ofSeconds(1))

        clicks.getValue(0)(OCOnboardingCardButtonAction.Next)
        // Two seconds cover the page scroll animation. Next on page 0 must land on page 1.
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(1, pager.currentPage)

        // Back on page 1 must return the pager to page 0.
        clicks.getValue(1)(OCOnboardingCardButtonAction.Back)
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(0, pager.currentPage)

        // Done is left to the caller: the pager stays where it is.
        clicks.getValue(0)(OCOnboardingCardButtonAction.Done)
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(0, pager.currentPage)
    }

    @Test
    fun theCardsBackAndNextButtonsReportTheirOwnActions() {
        val actions = mutableListOf<OCOnboardingCardButtonAction>()
        val host = de.ey.opencontract.uicomponents.ComposeHost()
        // Page 1 of 3 is a middle card, so it has both a Back button (OCTextButton) and a Next
        // button (OCRightButton).
        host.setContent { OCOnboardingCard(data = buildCardConfig(items[1], page = 1, totalPages = 3, finishText = "Los"), onClick = { actions += it }) }
        host.tap(host.byTag("OCTextButton"))
        host.tap(host.byTag("OCRightButton"))
        assertEquals(listOf(OCOnboardingCardButtonAction.Back, OCOnboardingCardButtonAction.Next), actions)
    }

    @Test
    fun theLastCardShowsItsDoneButtonWithTheFinishTextAndItsTapReportsDone() {
        val actions = mutableListOf<OCOnboardingCardButtonAction>()
        val host = de.ey.opencontract.uicomponents.ComposeHost()
        // Page 2 of 3 is the last card, so its done button carries finishText.
        host.setContent { OCOnboardingCard(data = buildCardConfig(items[2], page = 2, totalPages = 3, finishText = "Los"), onClick = { actions += it }) }
        // The button's text is read out as its description.
        assertEquals(1, host.byDescription("Los").size)
        // The tag must match exactly one node, and tapping it must report Done only.
        host.tap(host.byTag("OCDoneButton"))
        assertEquals(listOf(OCOnboardingCardButtonAction.Done), actions)
    }

    @Test
    fun firstPageOffersNextOnlyLastPageBackAndDoneOthersBothArrows() {
        // The rules checked: the first page has only the right button, middle pages have both
        // arrows, and the last page has the left button plus a done button with finishText.
        val first = buildCardConfig(items[0], page = 0, totalPages = 3, finishText = "Los")
        assertNotNull(first.rightButton)
        assertNull(first.leftButton)
        assertNull(first.doneButton)

        val middle = buildCardConfig(items[1], page = 1, totalPages = 3, finishText = "Los")
        assertNotNull(middle.rightButton)
        assertNotNull(middle.leftButton)
        assertNull(middle.doneButton)

        val last = buildCardConfig(items[2], page = 2, totalPages = 3, finishText = "Los")
        assertNull(last.rightButton)
        assertNotNull(last.leftButton)
        assertEquals("Los", last.doneButton?.text)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aHighlightedTitleWordIsDrawnApartFromThePlainOne() {
        // The title pixels of a card with the word plain and with the word highlighted.
        fun titlePixels(title: String): List<Int> {
            // Each call builds its own host, so the plain card and the highlighted card are
            // rendered separately.
            val host = ComposeHost()
            host.setContent { OCOnboardingCard(OCOnboardingCardModelConfig(title = title, description = ""), onClick = {}, useTitleStyle = true) }
            val view = host.root()!!.view
            // Drawing the view into an ARGB bitmap captures its pixels for comparison.
            val bitmap = android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)
            view.draw(android.graphics.Canvas(bitmap))
            // The title node must have text exactly "Bewegung". The highlighted title must
            // therefore drop its tags, or first() throws NoSuchElementException.
            val bounds = host.root()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                .first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Bewegung" } == true }.boundsInRoot
            // Pixels are collected column by column inside the title's bounds.
            return (bounds.left.toInt() until bounds.right.toInt()).flatMap { x ->
                (bounds.top.toInt() until bounds.bottom.toInt()).map { y -> bitmap.getPixel(x, y) }
            }
        }
        // The lists differ if any pixel differs, or if the bounds, and with them the list length,
        // differ.
        assertTrue("the highlighted word is drawn in another colour than the plain one", titlePixels("Bewegung") != titlePixels("<highlight>Bewegung</highlight>"))
    }
}
