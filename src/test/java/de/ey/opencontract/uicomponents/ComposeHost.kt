/*
 * Shows composable content in a Robolectric activity wrapped in OCTheme, then lets tests read its
 * merged semantics nodes and tap them. setContent has to run before nodes, byTag, byDescription,
 * byText or tap, because each of those finds the compose root by walking the activity's decor view
 * again. A tap sends a down and an up touch event to that root view and then advances the looper.
 * Because it goes through pointer input rather than a semantics action, a disabled control ignores
 * it just as it would a finger.
 */
package de.ey.opencontract.uicomponents

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.base.theme.OCTheme
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Test host for the components: an activity with themed compose content, its semantics nodes and
 * real taps (touch events, so a disabled control gets them as a user's taps would).
 */
class ComposeHost {
    /**
     * Built and set up at construction, so the activity is created, started and resumed before any
     * content is set, and each host owns its own activity.
     */
    val activity: ComponentActivity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    fun setContent(content: @Composable () -> Unit) {
        activity.setContent { OCTheme { content() } }
        // Idling here runs the first composition and layout, so the tree can be queried as soon as
        // setContent returns.
        idle()
    }

    fun idle() {
        // Advances the paused main looper five times by 100 ms each, 500 ms in total, so delayed
        // frames and short animations finish; anything longer is still running afterwards.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    /**
     * Depth-first search in child order that returns the first ViewRootForTest found. It is null
     * while no compose content has been set.
     */
    fun root(view: View = activity.window.decorView): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) root(view.getChildAt(i))?.let { return it }
        }
        return null
    }

    /**
     * Uses the merged tree, so the semantics of a clickable parent include its children's; throws
     * if no compose root exists yet.
     */
    fun nodes(): List<SemanticsNode> = root()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    /**
     * Uses single, so it throws when no node or more than one node carries the tag.
     */
    fun byTag(tag: String): SemanticsNode = nodes().single { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /**
     * ContentDescription is a list, so contains matches only an entry equal to the whole
     * description, not a substring.
     */
    fun byDescription(description: String): List<SemanticsNode> =
        nodes().filter { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }

    fun byText(text: String): List<SemanticsNode> =
        nodes().filter { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    fun tap(node: SemanticsNode) {
        val view = root()!!.view
        // boundsInWindow is measured from the window, while dispatchTouchEvent expects coordinates
        // local to the view. Subtracting the view's window offset converts between them: a centre
        // at (100, 163) on a view placed at (0, 63) becomes (100, 100).
        val location = IntArray(2).also { view.getLocationInWindow(it) }
        val center = node.boundsInWindow.center
        val x = center.x - location[0]
        val y = center.y - location[1]
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // The up follows 10 ms after the down with the same down time, so the pair is handled as a
        // short tap.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }
}
