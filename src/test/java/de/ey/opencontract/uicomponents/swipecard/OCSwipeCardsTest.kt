/*
 * Exercises the swipe card stack: which items it shows, and how drags and swipe-button types
 * remove, return or reorder cards in the caller's list. It also checks which overlay and model
 * callbacks fire. The tests watch the mutable list passed in, where the last item is the top card.
 * One setup is a bare activity whose render callback records shown ids; the other is a ComposeHost
 * that renders each item as text so drags can target it.
 */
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
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.idleUntil

@OptIn(ExperimentalMaterialApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCSwipeCardsTest {

    /**
     * Renders the stack in a fresh activity. The item lambda adds each composed item's id to
     * shown, so a card composed more than once appears more than once.
     */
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
        // Idling the main looper lets the first composition run, so shown and onEmpty are filled
        // by the time this returns.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun stackShowsTheLastThreeItemsAndMarksTheirPositionsFromBottomToTop() {
        val items = (1..4).map { OCSwipeCardsContentModel(itemId = "card$it") }.toMutableList()
        val shown = mutableListOf<String>()
        var emptied = false

        show(items, onEmpty = { emptied = true }, shown = shown)

        // Of four items, only the last three, card2 to card4, are composed. distinct removes
        // repeats caused by recomposition.
        assertEquals(listOf("card2", "card3", "card4"), shown.distinct())
        // Every item gets an id equal to its index in the list, from 0 at the bottom to 3 at the
        // top. The hidden card1 is included.
        assertEquals(listOf(0, 1, 2, 3), items.map { it.id })
        assertTrue(!emptied)
    }

    @Test
    fun emptyStackShowsNoCardAndReportsEmpty() {
        val shown = mutableListOf<String>()
        var emptied = false

        show(mutableListOf(), onEmpty = { emptied = true }, shown = shown)

        // An empty list calls onEmpty at once and composes no card.
        assertTrue(emptied)
        assertTrue(shown.isEmpty())
    }

    @Test
    fun overlayIconFollowsTheSwipeSide() {
        val info = SwipeActionOverlayInfo(leftActionImage = 1, rightActionImage = 2)

        // Left and Right map to their own images. Undo has no image and yields null.
        assertEquals(1, getOverlayIconRes(SwipeButtonActionType.Left, info))
        assertEquals(2, getOverlayIconRes(SwipeButtonActionType.Right, info))
        assertNull(getOverlayIconRes(SwipeButtonActionType.Undo, info))
    }

    /**
     * Builds four fresh items, card1 to card4, so card4 is last and therefore on top.
     */
    private fun cards() = (1..4).map { OCSwipeCardsContentModel(itemId = "card$it") }.toMutableList()

    /** A finger drag of [dx] pixels across the top card. */
    private fun ComposeHost.drag(dx: Float) {
        val view = root()!!.view
        // The drag starts at the centre of card4's text. Once card4 is gone it starts at card3's,
        // which is then the top card.
        val start = byText("card4").ifEmpty { byText("card3") }.first().boundsInRoot.center
        val t = SystemClock.uptimeMillis()
        // All events share the down time t. The ten moves advance dx/10 at a time, 16 ms apart,
        // with an idle after each so the gesture is processed step by step. For example, dx = 200
        // moves 20 px per step.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, start.x, start.y, 0))
        for (i in 1..10) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, start.x + dx * i / 10, start.y, 0))
            idle()
        }
        // The finger lifts at the full distance, 200 ms after the down event.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, start.x + dx, start.y, 0))
        idle()
        // The overlay hides on a 500 ms wall-clock timer; let it run out inside this test.
        Thread.sleep(1000)
        idle()
    }

    @Test
    fun aFarDragSwipesTheTopCardToItsSideAndAShortOneBringsItBack() {
        val items = cards()
        val overlay = mutableListOf<SwipeButtonActionType>()
        val model = mutableListOf<SwipeModelAction>()
        val host = ComposeHost()
        host.setContent {
            OCSwipeCards(
                itemsList = items, styleConfig = OCSwipeCardsConfig(), type = SwipeButtonActionType.Back,
                onOverlayAction = { overlay.add(it) }, modelActions = listOf(SwipeModelAction.RightActions),
                onModelAction = { model.add(it) },
            ) { Text((it as OCSwipeCardsContentModel).itemId) }
        }

        // A 30 px drag is too short: the card springs back and the list keeps all four items.
        host.drag(30f)
        assertEquals(4, items.size)
        // A 200 px drag to the right removes the top card, card4, and fires the Right overlay.
        // Because RightActions is listed, it also fires the model action once.
        host.drag(200f)
        assertEquals(listOf("card1", "card2", "card3"), items.map { it.itemId })
        assertEquals(listOf(SwipeButtonActionType.Right), overlay)
        assertEquals(listOf(SwipeModelAction.RightActions), model)
        // A 200 px drag to the left removes card3 and fires the Left overlay. No left model action
        // is listed, so the model list stays at one entry.
        host.drag(-200f)
        assertEquals(listOf("card1", "card2"), items.map { it.itemId })
        assertEquals(listOf(SwipeButtonActionType.Right, SwipeButtonActionType.Left), overlay)
        assertEquals(1, model.size)
    }

    @Test
    fun withSwipeBackASwipedCardGoesToTheBottomOfTheStack() {
        val items = cards()
        val host = ComposeHost()
        host.setContent {
            OCSwipeCards(itemsList = items, styleConfig = OCSwipeCardsConfig(), type = SwipeButtonActionType.Back, swipeBack = true) {
                Text((it as OCSwipeCardsContentModel).itemId)
            }
        }
        // With swipeBack the swiped top card, card4, moves to index 0 at the bottom instead of
        // leaving the list.
        host.drag(200f)
        assertEquals(listOf("card4", "card1", "card2", "card3"), items.map { it.itemId })
    }

    @Test
    fun noneTakesTheTopCardAwayAndUndoPutsItBackOnTop() {
        val items = cards()
        val type = mutableStateOf(SwipeButtonActionType.None)
        var actions = 0
        val host = ComposeHost()
        host.setContent {
            OCSwipeCards(itemsList = items, styleConfig = OCSwipeCardsConfig(), type = type.value, onSwipeAction = { actions++ }) {
                Text((it as OCSwipeCardsContentModel).itemId)
            }
        }
        // With type None, the first composition already takes card4 off the top and counts one
        // swipe action.
        assertEquals(listOf("card1", "card2", "card3"), items.map { it.itemId })
        assertEquals(1, actions)
        // Switching to Undo after composition puts card4 back at the end of the list, which is the
        // top, and counts a second action. sendApplyNotifications publishes this state write, made
        // outside composition, before idling.
        type.value = SwipeButtonActionType.Undo
        Snapshot.sendApplyNotifications()
        host.idle()
        assertEquals(listOf("card1", "card2", "card3", "card4"), items.map { it.itemId })
        assertEquals(2, actions)
    }

    @Test
    fun theSwipeButtonsThrowTheTopCardToTheirSideAndReportIt() {
        for (side in listOf(SwipeButtonActionType.Left, SwipeButtonActionType.Right)) {
            val type = mutableStateOf(SwipeButtonActionType.Back)
            val overlay = mutableListOf<SwipeButtonActionType>()
            val host = ComposeHost()
            host.setContent {
                OCSwipeCards(
                    itemsList = cards(), styleConfig = OCSwipeCardsConfig(), type = type.value,
                    onSwipeAction = { type.value = SwipeButtonActionType.Remove }, onOverlayAction = { overlay.add(it) },
                ) { Text((it as OCSwipeCardsContentModel).itemId) }
            }
            // The type changes only after the first composition, so the throw starts from Back.
            // onSwipeAction then sets the type to Remove.
            type.value = side
            Snapshot.sendApplyNotifications()
            // Idling continues until the overlay callback has fired, so the side is recorded
            // before it is checked.
            host.idleUntil { overlay.isNotEmpty() }
            // Let the button's timers run out before the next host.
            Thread.sleep(1000)
            host.idle()
            assertEquals(side, overlay.first())
        }
    }
}
