/*
 * Construction runs a Robolectric activity to the resumed state, sets the content and settles the
 * main looper before any query runs. Every query rebuilds its list through nodes(), and every
 * action ends with settle(), so a query made after an action sees the recomposed tree. Nodes
 * fetched before an action keep the state they had when they were read.
 */
package de.ey.opencontract.uicomponents.infocard

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.base.theme.OCTheme
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Test host for the card components: composes [content] in OCTheme inside a ComponentActivity and
 * reads and acts on the resulting semantics nodes (unmerged).
 */
internal class CardsComposeHost(content: @Composable () -> Unit) {
    /**
     * setup() takes the activity through create, start and resume, so it can host content at once.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    init {
        activity.setContent { OCTheme { content() } }
        // Settling here lets the first composition and layout finish before any query.
        settle()
    }

    fun settle() {
        // Advances the paused main looper's clock by 200 ms and runs the posted work due in that
        // window, such as frames and short animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    /**
     * Depth-first search from the given view; returns the first RootForTest found, or null when
     * the subtree has none.
     */
    private fun root(view: View): RootForTest? {
        if (view is RootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) root(view.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Throws a NullPointerException when no Compose root exists; mergingEnabled = false keeps
     * child tags and descriptions on separate nodes.
     */
    fun nodes(): List<SemanticsNode> =
        root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)

    fun byTag(tag: String): List<SemanticsNode> =
        nodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    fun hasTag(tag: String) = byTag(tag).isNotEmpty()

    fun description(node: SemanticsNode): String? =
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()

    fun stateDescription(node: SemanticsNode): String? =
        node.config.getOrNull(SemanticsProperties.StateDescription)

    fun texts(): List<String> =
        nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    fun click(node: SemanticsNode) {
        // Runs the node's semantics click directly, without touch handling, and fails if the node
        // has no OnClick action.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** A real touch in the middle of [node], for clicks that the semantics tree does not expose. */
    fun tap(node: SemanticsNode) {
        // The window coordinates go to the decor view unchanged, since it sits at the window's
        // origin.
        val center = node.boundsInWindow.center
        val view = activity.window.decorView
        val time = android.os.SystemClock.uptimeMillis()
        // A DOWN and then an UP at the same time and place make one tap; each event is recycled
        // after dispatch.
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            val event = android.view.MotionEvent.obtain(time, time, action, center.x, center.y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
        settle()
    }

    fun customAction(node: SemanticsNode, label: String) {
        // Picks the first custom action with exactly this label and throws NoSuchElementException
        // when none matches.
        node.config[SemanticsActions.CustomActions].first { it.label == label }.action()
        settle()
    }
}
