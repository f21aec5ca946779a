package de.ey.opencontract.uicomponents.swipecard

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.ExperimentalMaterialApi
import de.ey.opencontract.base.theme.OCTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@OptIn(ExperimentalMaterialApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCSwipeCardsTest {

    private fun show(items: MutableList<OCSwipeCardsContentModel>, onEmpty: () -> Unit = {}, shown: MutableList<String>) {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            OCTheme {
                OCSwipeCards(
                    itemsList = items,
                    styleConfig = OCSwipeCardsConfig(),
                    onEmpty = onEmpty,
                    type = SwipeButtonActionType.Back,
                ) { item -> shown.add(item.itemId) }
            }
        }
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun stackShowsTheLastThreeItemsAndMarksTheirPositionsFromBottomToTop() {
        val items = (1..4).map { OCSwipeCardsContentModel(itemId = "card$it") }.toMutableList()
        val shown = mutableListOf<String>()
        var emptied = false

        show(items, onEmpty = { emptied = true }, shown = shown)

        assertEquals(listOf("card2", "card3", "card4"), shown.distinct())
        assertEquals(listOf(0, 1, 2, 3), items.map { it.id })
        assertTrue(!emptied)
    }

    @Test
    fun emptyStackShowsNoCardAndReportsEmpty() {
        val shown = mutableListOf<String>()
        var emptied = false

        show(mutableListOf(), onEmpty = { emptied = true }, shown = shown)

        assertTrue(emptied)
        assertTrue(shown.isEmpty())
    }

    @Test
    fun overlayIconFollowsTheSwipeSide() {
        val info = SwipeActionOverlayInfo(leftActionImage = 1, rightActionImage = 2)

        assertEquals(1, getOverlayIconRes(SwipeButtonActionType.Left, info))
        assertEquals(2, getOverlayIconRes(SwipeButtonActionType.Right, info))
        assertNull(getOverlayIconRes(SwipeButtonActionType.Undo, info))
    }
}
