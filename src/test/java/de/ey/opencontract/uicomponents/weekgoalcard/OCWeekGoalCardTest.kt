package de.ey.opencontract.uicomponents.weekgoalcard

import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import de.ey.opencontract.uicomponents.ComposeScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCWeekGoalCardTest {

    @Test
    fun portionTextsComeOnlyWithContentAndTheEmptyViewButtonCallsOnClick() {
        val withoutProgress = OCWeakGoalCardDataConfig(
            OCWeekGoalCardType.WithoutProgress,
            OCWeakGoalCardWithoutProgressModel("Week", "2 portions", "of vegetables", "1200 kcal"),
            null,
        )
        val bare = ComposeScreen { OCWeekGoalCard(config = withoutProgress, modifier = Modifier) }
        assertTrue(bare.texts().containsAll(listOf("Week", "1200 kcal")))
        assertNull(bare.byTag("WeakGoalCardCardPortionText"))

        val illustrated = ComposeScreen { OCWeekGoalCard(config = withoutProgress, modifier = Modifier, content = { Text("image") }) }
        assertTrue(illustrated.texts().containsAll(listOf("image", "2 portions", "of vegetables")))

        var clicks = 0
        val empty = ComposeScreen {
            OCWeekGoalCard(
                config = OCWeakGoalCardDataConfig(OCWeekGoalCardType.EmptyView, OCWeakGoalCardEmptyViewModel("Week", "No goal yet", "Set goal"), null),
                modifier = Modifier,
                onClick = { clicks++ },
            )
        }
        assertNotNull(empty.byTag("WeakGoalCardEmptyViewTextButton"))
        empty.tap(empty.byTag("WeakGoalCardEmptyViewTextButton")!!)
        assertEquals(1, clicks)
    }
}
