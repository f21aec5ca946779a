package de.ey.challenge.common.view

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.ey.challenge.common.ChallengesTopMenus
import de.ey.challenge.configurations.TopBarTypes
import de.ey.opencontract.uicomponents.ComposeScreen
import de.ey.opencontract.uicomponents.WindowRoots
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

/** The goal detail's reset top bar (and the foodie listing's) offers its reset entry in the three-dots menu. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChallengeMenuTest {

    @Before
    fun pauseFrames() {
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    @After
    fun resumeFrames() {
        ShadowChoreographer.setPaused(false)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(0))
    }

    private fun settle() = repeat(10) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }

    @Test
    fun goalResetMenuOpensAndItsEntryResets() {
        val events = mutableListOf<String>()
        TopBarTypes.withConfig("Ziel zurücksetzen")
        ComposeScreen {
            ChallengeCommonComposable.ChallengeMenu(
                TopBarTypes.GoalReset,
                actionCommon = { events += "common" },
                actionReset = { events += "reset" },
                menus = ChallengesTopMenus("", "", "", "", "", "Optionen"),
            )
        }
        settle()
        val dots = WindowRoots.nodes().single {
            it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Optionen") == true
        }
        WindowRoots.click(dots)
        settle()
        WindowRoots.click(WindowRoots.withText("Ziel zurücksetzen").single())

        assertEquals(listOf("reset"), events)
    }
}
