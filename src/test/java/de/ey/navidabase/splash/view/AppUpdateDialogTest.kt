/*
 * Checks the app update dialog's texts and buttons. The dialog draws in its own window, so the
 * helpers find its Compose root by searching the latest dialog's view tree and read merged
 * semantics from there. Taps are raw touch events dispatched at a node's center, converted to the
 * root view's coordinates.
 */
package de.ey.navidabase.splash.view

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import de.ey.navidabase.splash.model.AppUpdateUIConfig
import de.ey.opencontract.uicomponents.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppUpdateDialogTest {

    /**
     * Depth-first search from the dialog's decor view, returning the first view that is a Compose
     * test root, or null if there is none.
     */
    private fun dialogRoot(view: View = ShadowDialog.getLatestDialog().window!!.decorView): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) dialogRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Merged semantics, so a button's text and description land on a single node.
     */
    private fun nodes() = dialogRoot()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    private fun byText(text: String): SemanticsNode =
        nodes().first { node -> node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true }

    private fun ComposeHost.tapInDialog(node: SemanticsNode) {
        val view = dialogRoot()!!.view
        // Node bounds are in window coordinates, while dispatchTouchEvent expects coordinates
        // local to the view, so the view's own window offset is subtracted.
        val location = IntArray(2).also { view.getLocationInWindow(it) }
        val center = node.boundsInWindow.center
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, center.x - location[0], center.y - location[1], 0))
        // An up 10 ms after the down at the same point forms one tap; idle then lets the click
        // handling and recomposition run.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, center.x - location[0], center.y - location[1], 0))
        idle()
    }

    @Test
    fun theUpdateButtonOpensTheStoreAndTheOtherButtonCloses() {
        val host = ComposeHost()
        var closed = 0
        host.setContent {
            // An optional update's config, so the second button carries "Später" and is expected
            // to call the dismiss lambda.
            AppUpdateDialog(true, { closed++ }, AppUpdateUIConfig("Neu", "kann", false, "Laden", "Später", "market://details?id=x"))
        }
        val shown = nodes().flatMap {
            it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } + it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }
        // The title is announced as "Neu, title".
        assertTrue(shown.toString(), "kann" in shown && shown.any { it.startsWith("Neu") })

        host.tapInDialog(byText("Laden"))
        val opened = shadowOf(host.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("market://details?id=x", opened.dataString)
        // The store button opens the link without dismissing the dialog.
        assertEquals(0, closed)

        host.tapInDialog(byText("Später"))
        assertEquals(1, closed)
    }
}
