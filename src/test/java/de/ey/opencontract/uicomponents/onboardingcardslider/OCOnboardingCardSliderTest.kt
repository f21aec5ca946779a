package de.ey.opencontract.uicomponents.onboardingcardslider

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import de.ey.opencontract.base.theme.OCTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCOnboardingCardSliderTest {

    private val items = listOf("one", "two", "three").map { OCOnboardingCardModelConfig(title = it, description = "") }

    @Test
    fun nextAndBackButtonsMoveThePagerOneStepFromTheClickedCard() {
        lateinit var pager: PagerState
        val clicks = mutableMapOf<Int, (OCOnboardingCardButtonAction) -> Unit>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            OCTheme {
                pager = rememberPagerState(pageCount = { items.size })
                OCOnboardingCardSlider(pageState = pager, itemsList = items, doneText = "Done") { _, page, _, onButtonClick ->
                    clicks[page] = onButtonClick
                }
            }
        }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofSeconds(1))

        clicks.getValue(0)(OCOnboardingCardButtonAction.Next)
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(1, pager.currentPage)

        clicks.getValue(1)(OCOnboardingCardButtonAction.Back)
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(0, pager.currentPage)

        // Done is left to the caller: the pager stays where it is.
        clicks.getValue(0)(OCOnboardingCardButtonAction.Done)
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(0, pager.currentPage)
    }

    @Test
    fun firstPageOffersNextOnlyLastPageBackAndDoneOthersBothArrows() {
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
}
