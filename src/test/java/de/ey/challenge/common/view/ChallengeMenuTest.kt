/*
 * Robolectric tests of the challenge top-bar menu and the tracker status icon. Frames are paused
 * with a fixed 16 ms delay, so their timing follows the main-looper time that settle() advances,
 * and they are unpaused after each test. The first test opens the three-dots menu and clicks its
 * reset entry through WindowRoots, which also reaches the menu's popup. The second wraps the
 * context's Resources to record which drawables the status icon looks up.
 */
package de.ey.challenge.common.view

import android.content.ContextWrapper
import android.content.res.Resources
import android.util.TypedValue
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.SemanticsProperties
import de.ey.challenge.configurations.ConnectionStatus
import androidx.compose.ui.semantics.getOrNull
import de.ey.challenge.common.ChallengesTopMenus
import de.ey.challenge.configurations.TopBarTypes
import de.ey.opencontract.uicomponents.ComposeScreen
import de.ey.opencontract.uicomponents.WindowRoots
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
        // With the choreographer paused, frames follow looper time in 16 ms steps instead of
        // running immediately.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    @After
    fun resumeFrames() {
        // Returns to unpaused frames with no delay, so later tests in the same process do not run
        // with paused frames.
        ShadowChoreographer.setPaused(false)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(0))
    }

    /**
     * Ten 50 ms steps give 500 ms of main-looper time in all, about 31 frames at the 16 ms delay,
     * for composition, layout and the menu popup.
     */
    private fun settle() = repeat(10) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }

    @Test
    fun goalResetMenuOpensAndItsEntryResets() {
        val events = mutableListOf<String>()
        // Sets the label of the reset entry, which the test later finds by text.
        TopBarTypes.withConfig("Ziel zurücksetzen")
        ComposeScreen {
            // The sixth menu text is the one the dots button carries in its content description,
            // which the lookup below relies on.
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

        // Only the reset action fires; the common action is never called.
        assertEquals(listOf("reset"), events)
    }

    @Test
    fun aFullyConnectedTrackerShowsTheConnectIcon() {
        // The drawables the tracker status icon loads, read through its context's resources.
        val loaded = mutableSetOf<String>()
        ComposeScreen {
            val base = LocalContext.current
            // remember keeps one wrapped context across recompositions, so the icon always reads
            // through the same recording Resources.
            val context = remember {
                val res = object : Resources(base.resources.assets, base.resources.displayMetrics, base.resources.configuration) {
                    // Records the entry name of every resource value looked up, then does the
                    // normal lookup so the icon still loads.
                    override fun getValue(id: Int, outValue: TypedValue, resolveRefs: Boolean) {
                        loaded += getResourceEntryName(id)
                        super.getValue(id, outValue, resolveRefs)
                    }
                }
                object : ContextWrapper(base) { override fun getResources() = res }
            }
            CompositionLocalProvider(LocalContext provides context) {
                ChallengeCommonComposable.statusIcon(ConnectionStatus.ALL_CONNECTED)
            }
        }
        settle()
        // The recorded set is printed on failure; the connected drawable must have been read and
        // the disconnected one never.
        assertTrue(loaded.toString(), "issue_connect" in loaded && "issue_disconnect" !in loaded)
    }
}
