package de.ey.commons.ui.screens

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import de.ey.commons.ui.screens.error.QuadetiaErrorDialogScreen
import de.ey.commons.ui.screens.error.QuadetiaErrorDialogState
import de.ey.commons.ui.screens.error.QuadetiaErrorType
import de.ey.opencontract.uicomponents.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuadetiaErrorDialogScreenTest {

    private fun dialogRoot(view: View = ShadowDialog.getLatestDialog().window!!.decorView): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) dialogRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun texts(): List<String> = dialogRoot()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        .flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }

    private fun byText(text: String): SemanticsNode = dialogRoot()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        .single { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    private fun ComposeHost.tapInDialog(node: SemanticsNode) {
        val view = dialogRoot()!!.view
        val location = IntArray(2).also { view.getLocationInWindow(it) }
        val center = node.boundsInWindow.center
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, center.x - location[0], center.y - location[1], 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, center.x - location[0], center.y - location[1], 0))
        idle()
    }

    @Test
    fun unconfiguredTextsFallBackToTheAppsAndTheButtonLeavesTheScreen() {
        val host = ComposeHost()
        var backPresses = 0
        host.setContent {
            QuadetiaErrorDialogScreen(
                uiState = QuadetiaErrorDialogState(description = "Server antwortet nicht"),
                onBackPressed = { backPresses++ },
                errorType = QuadetiaErrorType.QuadetiaNetworkError
            )
        }
        val shown = texts()
        assertTrue(shown.toString(), shown.any { it.startsWith("Es ist ein Fehler aufgetreten") })
        assertTrue(shown.toString(), "Server antwortet nicht" in shown)
        host.tapInDialog(byText("OK"))
        assertEquals(1, backPresses)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
