/*
 * ComposeScreen composes its content in a themed Robolectric activity as soon as it is
 * constructed, then reads that content's semantics tree through a fixed view path. Its idle only
 * runs tasks already due and does not move the clock. tap delivers touch events, while click calls
 * the node's OnClick action directly and bypasses pointer input.
 */
package de.ey.opencontract.uicomponents

import android.view.MotionEvent
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.base.theme.OCTheme
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/**
 * Shows [content] in a themed activity under Robolectric and reads its merged semantics tree.
 */
class ComposeScreen(content: @Composable () -> Unit) {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /**
     * Composition happens in the constructor, so the content lambda has run by the time the object
     * is returned.
     */
    init {
        activity.setContent { OCTheme { content() } }
        idle()
    }

    /**
     * Runs only the main-looper tasks due at the current clock time; it does not advance time, so
     * pending animations stay pending.
     */
    fun idle() = ShadowLooper.idleMainLooper()

    private val root: ViewRootForTest
        get() {
            // Read again on every access. It expects setContent to put the ComposeView first under
            // android.R.id.content and the compose root first inside it; any other layout fails
            // the casts.
            val composeView = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            return composeView.getChildAt(0) as ViewRootForTest
        }

    fun nodes(merged: Boolean = true): List<SemanticsNode> = root.semanticsOwner.getAllSemanticsNodes(merged)

    /**
     * Reads the unmerged tree and returns every text entry of every node, in tree order.
     */
    fun texts(): List<String> = nodes(merged = false).flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    }

    /**
     * Returns null when no node has the tag and the first one when several do.
     */
    fun byTag(tag: String): SemanticsNode? =
        nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    fun byDescription(description: String): SemanticsNode? = nodes().firstOrNull {
        // Matches a substring of any description entry, unlike the exact entry match in
        // ComposeHost.
        it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { d -> d.contains(description) }
    }

    /**
     * A real tap (down, then up) at the centre of [node], as a finger gives it.
     */
    fun tap(node: SemanticsNode) {
        // boundsInRoot is already in the root view's own coordinates, so no window offset is
        // subtracted.
        val centre = node.boundsInRoot.center
        val view = root.view
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Both events share the down time. The up is stamped 50 ms later.
            val event = MotionEvent.obtain(time, time + if (action == MotionEvent.ACTION_UP) 50 else 0, action, centre.x, centre.y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
            // Moves the clock 60 ms after each event, so the up arrives after the down in looper
            // time.
            ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.MILLISECONDS)
        }
        idle()
    }

    fun click(node: SemanticsNode) {
        // Throws if the node has no OnClick action. It bypasses touch entirely, so the node's
        // position and enabled look do not matter.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
