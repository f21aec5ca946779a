/*
 * showInTheme composes content in OCTheme on a Robolectric ComponentActivity, idles the main
 * looper and wraps the activity in a Screen. Screen idles again and rebuilds the node list on
 * every query, so results follow the latest recomposition. The extension functions read a node's
 * click action, state description and role.
 */
package de.ey.opencontract.uicomponents.listitem

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.base.theme.OCTheme
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/** Shows [content] in the theme on a Robolectric activity; [Screen] reads and drives its semantics. */
internal fun showInTheme(content: @Composable () -> Unit): Screen {
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    activity.setContent { OCTheme { content() } }
    ShadowLooper.idleMainLooper()
    return Screen(activity)
}

internal class Screen(private val activity: ComponentActivity) {
    /**
     * Depth-first search for the first view that is a Compose root; returns null if there is none.
     */
    private fun root(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    fun nodes(): List<SemanticsNode> {
        // Idles first so that changes from a preceding action are composed before the walk.
        ShadowLooper.idleMainLooper()
        val out = mutableListOf<SemanticsNode>()
        // Pre-order walk of the unmerged tree: each node comes before its children, so the list
        // order follows the tree.
        fun walk(node: SemanticsNode) {
            out += node
            node.children.forEach(::walk)
        }
        walk(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    fun tagged(tag: String) = nodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /**
     * Matches when any description part contains the string, so "Weekly" also matches a longer
     * combined description.
     */
    fun described(description: String) =
        nodes().filter { it.config.getOrNull(SemanticsProperties.ContentDescription)?.any { d -> d.contains(description) } == true }

    /** A real touch at the node's centre, for nodes whose click action is hidden from semantics. */
    fun tap(node: SemanticsNode) {
        // Events go to the Compose root view itself, so the window coordinates are shifted by that
        // view's position in the window.
        val view = root(activity.window.decorView) as View
        val centre = node.boundsInWindow.center
        val location = IntArray(2).also { view.getLocationInWindow(it) }
        val x = centre.x - location[0]
        val y = centre.y - location[1]
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // The UP follows the DOWN 50 ms later at the same point, so the pair reads as a short tap.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        ShadowLooper.idleMainLooper()
    }

    fun click(node: SemanticsNode) {
        // Fails if the node has no OnClick action.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
    }
}

/**
 * True when the node offers a semantics click.
 */
internal fun SemanticsNode.clickable() = config.getOrNull(SemanticsActions.OnClick) != null
internal fun SemanticsNode.state() = config.getOrNull(SemanticsProperties.StateDescription)
internal fun SemanticsNode.role() = config.getOrNull(SemanticsProperties.Role)
