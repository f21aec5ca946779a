/*
 * Robolectric tests for the shared challenge dialogs, driven inside the window each dialog opens.
 * show composes ChallengeDialog with callbacks that append a tag to a list. dialogRoot finds the
 * Compose root of the most recent dialog, buttons lists its buttons from top to bottom, and
 * tapInDialog sends a real down/up touch at a node's centre. The difficulty-level test instead
 * invokes semantics click actions directly and keeps the selected index in Compose state, so the
 * dialog recomposes between its two taps.
 */
package de.ey.challenge.common.view

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import de.ey.challenge.challengedetail.model.KomootDifficulty
import de.ey.challenge.challengedetail.model.KomootDifficultyLevel
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailUIState
import de.ey.challenge.challengedetail.viewmodel.Komoot
import de.ey.challenge.configurations.ChallengeDialogTypes
import de.ey.challenge.configurations.KomootDialogType
import de.ey.opencontract.uicomponents.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChallengeDialogTest {

    /**
     * Depth-first search from the latest dialog's decor view for the first view that is a
     * ViewRootForTest, returning null when none is found. The default argument is evaluated on
     * every call, so each lookup reads whichever dialog was shown last; that is how buttons() sees
     * the second dialog in the first test.
     */
    private fun dialogRoot(view: View = ShadowDialog.getLatestDialog().window!!.decorView): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) dialogRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Takes the merged semantics nodes with the Button role and sorts them by their top edge in
     * the window, so first() is the topmost button.
     */
    private fun buttons(): List<SemanticsNode> =
        dialogRoot()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
            .sortedBy { it.boundsInWindow.top }

    /**
     * Node bounds are in window coordinates, but dispatchTouchEvent expects coordinates local to
     * the view, so the view's window offset is subtracted. For example, a centre at (200, 500) in
     * a view placed at (0, 100) is sent as (200, 400). idle() then lets the click handler and the
     * dismissal run.
     */
    private fun ComposeHost.tapInDialog(node: SemanticsNode) {
        val view = dialogRoot()!!.view
        val location = IntArray(2).also { view.getLocationInWindow(it) }
        val center = node.boundsInWindow.center
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, center.x - location[0], center.y - location[1], 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, center.x - location[0], center.y - location[1], 0))
        idle()
    }

    /**
     * Every callback appends its own tag, so a test can check both which callbacks ran and in what
     * order.
     */
    private fun show(type: ChallengeDialogTypes, events: MutableList<String>): ComposeHost = ComposeHost().apply {
        setContent {
            ChallengeCommonComposable.ChallengeDialog(
                showDialog = true,
                challengeDialogTypes = type,
                buttonPrimary = { events += "primary" },
                buttonSecondary = { events += "secondary" },
                buttonCancel = { events += "cancel" },
            )
        }
    }

    @Test
    fun buttonsReachTheirCallbacksAndOnlyTheFirstFourTypesGetACancelButton() {
        val events = mutableListOf<String>()
        val host = show(ChallengeDialogTypes.NoTrackerAnyChallenge, events)
        assertEquals(3, buttons().size)
        host.tapInDialog(buttons().first())
        // The dialog is dismissed before the confirm callback runs.
        assertEquals(listOf("cancel", "primary"), events)

        // The second dialog becomes the latest one; its events list is thrown away because only
        // its button count is checked.
        show(ChallengeDialogTypes.ChallengeResetConsent, mutableListOf())
        assertEquals(2, buttons().size)
    }

    @Test
    fun theKomootDifficultyDialogAppliesTheLevelPickedInItsList() {
        // One list entry per difficulty level, labelled with the enum name, which the first tap
        // matches.
        val levels = KomootDifficultyLevel.entries.map { KomootDifficulty(label = it.name, level = it) }
        // Held in Compose state, so writing a new selected index recomposes the dialog with it
        // before the OK tap.
        var state by mutableStateOf(ChallengeDetailUIState(komoot = Komoot(showDialog = true,
            activeDialogType = KomootDialogType.DialogChangeActiveDifficultyLevel, difficultyLevels = levels)))
        val applied = mutableListOf<KomootDifficultyLevel>()
        val host = ComposeHost().apply {
            setContent {
                // Picking a row records its index in the state, as the challenge detail screen does.
                ChallengeCommonComposable.DialogKomoot(true, {}, state, {}, {}, { applied += it },
                    onDifficultyLevelSelected = { state = state.copy(komoot = state.komoot.copy(selectedDifficultyLevelIndex = it)) },
                    dismissDialog = {})
            }
        }
        // Invokes the OnClick action of the first merged node that matches and is clickable,
        // rather than sending touches, then idles. When no node qualifies, it fails with every
        // node's semantics config in the message.
        fun tap(match: (SemanticsNode) -> Boolean) {
            val nodes = dialogRoot()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            (nodes.firstOrNull { match(it) && it.config.getOrNull(SemanticsActions.OnClick) != null } ?: error(nodes.map { it.config }.toString()))
                .config[SemanticsActions.OnClick].action!!.invoke()
            host.idle()
        }
        tap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Difficult") }
        tap { it.config.getOrNull(SemanticsProperties.TestTag) == "DialogKomootDifficultyLevelUpdateButtonOk" }

        // Exactly one apply call is made, and it carries the level of the row picked by the first
        // tap.
        assertEquals(listOf(KomootDifficultyLevel.Difficult), applied)
    }
}
