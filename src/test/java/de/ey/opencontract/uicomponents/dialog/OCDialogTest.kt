/*
 * Checks OCDialog and showDialog through the dialog's own window: radio selection, which types
 * show a close icon, how the buttons and the backdrop dismiss, the title's spoken suffix and the
 * landscape button row. The helpers find the Compose root in the latest Robolectric dialog and
 * read its merged semantics nodes. They tap by sending touch events straight to that root, since
 * the dialog window is separate from the host's. The close icon and the backdrop have no text, so
 * they are told apart by size: the largest is the backdrop, the smallest the close icon.
 */
package de.ey.opencontract.uicomponents.dialog

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.window.DialogProperties
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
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
class OCDialogTest {

    /** The compose root inside the dialog's own window. */
    private fun dialogRoot(view: View = ShadowDialog.getLatestDialog().window!!.decorView): ViewRootForTest? {
        // Searches depth first from the dialog's decor view and returns the first view that is a
        // Compose test root, or null.
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) dialogRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun dialogNodes(): List<SemanticsNode> =
        if (ShadowDialog.getLatestDialog()?.isShowing != true) emptyList()
        else dialogRoot()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    /**
     * single fails the test unless exactly one node has this exact text or content description.
     */
    private fun byText(text: String) = dialogNodes().single { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.any { it == text } == true
    }

    /** Clickable nodes without text: the dismissing backdrop and, when shown, the close icon. */
    private fun textlessClickables() = dialogNodes().filter {
        // Disabled nodes are left out, as are any with text or a description.
        it.config.getOrNull(SemanticsActions.OnClick) != null &&
            it.config.getOrNull(SemanticsProperties.Disabled) == null &&
            it.config.getOrNull(SemanticsProperties.Text) == null &&
            it.config.getOrNull(SemanticsProperties.ContentDescription) == null
    }

    private fun ComposeHost.tapInDialog(node: SemanticsNode, center: Offset = node.boundsInWindow.center) {
        val view = dialogRoot()!!.view
        // Node bounds are in window coordinates, but the view takes events relative to itself, so
        // its own window offset is subtracted.
        val location = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, center.x - location[0], center.y - location[1], 0))
        // A down and an up 10 ms apart at one point make a tap, and idle runs afterwards so its
        // effects are in place before the next assertion.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, center.x - location[0], center.y - location[1], 0))
        idle()
    }

    /** A tap on the backdrop (the largest textless clickable) near its corner, outside the card. */
    private fun ComposeHost.tapBackdrop() {
        // Area is width times height, and the backdrop covers more than the close icon.
        val backdrop = textlessClickables().maxBy { it.size.width * it.size.height }
        tapInDialog(backdrop, backdrop.boundsInWindow.topLeft + Offset(10f, 10f))
    }

    @Test
    fun buttonSlotClosesTheDialogThroughItsCallbackAndRadioRowsReportTheirIndex() {
        val host = ComposeHost()
        val events = mutableListOf<String>()
        var visible by mutableStateOf(true)
        host.setContent {
            OCDialog(
                visible = visible,
                dialogType = OCDialogType.RadioList(
                    itemList = listOf("Daily", "Weekly"),
                    defaultSelectionIndex = 0,
                    onItemClick = { events += "item $it" },
                ),
                onDialogClose = { events += "close"; visible = false },
                contentStyle = OCDialogContentStyle.Content(title = "Reminder", description = null, shouldShowCloseButton = false),
                ocButtonComposable = { onClick -> OCTextButton(onClick = onClick, title = "Save") },
            )
        }
        // This is the state description a selected row carries, read from resources.
        val selected = host.activity.getString(R.string.ply_radio_list_item_selected)
        // defaultSelectionIndex 0 preselects Daily.
        assertEquals(selected, byText("Daily").config[SemanticsProperties.StateDescription])

        // Tapping Weekly moves the selection and reports index 1 at once.
        host.tapInDialog(byText("Weekly"))
        assertEquals(selected, byText("Weekly").config[SemanticsProperties.StateDescription])
        assertTrue(byText("Daily").config[SemanticsProperties.StateDescription] != selected)

        // The button slot receives the dialog's close callback as onClick, so Save adds "close".
        // onDialogClose then hides the dialog, which dialogNodes sees as empty.
        host.tapInDialog(byText("Save"))
        assertEquals(listOf("item 1", "close"), events)
        assertTrue(dialogNodes().isEmpty())
    }

    @Test
    fun closeIconOnlyForTypesOtherThanBasicOrADefaultBubbleAndItClosesTheDialog() {
        val host = ComposeHost()
        var closed = 0
        // The type is state, so reassigning it recomposes the same dialog.
        var type: OCDialogType by mutableStateOf(OCDialogType.Basic)
        host.setContent {
            OCDialog(
                visible = true,
                dialogType = type,
                onDialogClose = { closed++ },
                contentStyle = OCDialogContentStyle.Content(title = "Title", description = "Text", shouldShowCloseButton = true),
                ocButtonComposable = {},
            )
        }
        // Basic: only the backdrop is tappable. The title is read as one with its role.
        assertEquals(1, textlessClickables().size)
        byText("Title, title")

        type = OCDialogType.Bubble()
        host.idle()
        // A default Bubble shows no close icon either, even though shouldShowCloseButton is true.
        assertEquals(1, textlessClickables().size)

        type = OCDialogType.Illustrative()
        host.idle()
        val clickables = textlessClickables()
        // Illustrative adds the close icon, giving two textless clickables; the smaller one is
        // tapped.
        assertEquals(2, clickables.size)
        host.tapInDialog(clickables.minBy { it.size.width * it.size.height })
        assertEquals(1, closed)
    }

    @Test
    fun aTapOnAnInfoCardDialogsCardReachesTheCardsOnClick() {
        val host = ComposeHost()
        var clicks = 0
        host.setContent {
            OCDialog(
                visible = true,
                dialogType = OCDialogType.InfoCard(title = "Card", onClick = { clicks++ }),
                onDialogClose = {},
                contentStyle = OCDialogContentStyle.Content(title = "Title", description = null, shouldShowCloseButton = false),
                ocButtonComposable = {},
            )
        }
        // The card's title finds its node, and the tap must reach InfoCard's onClick.
        host.tapInDialog(byText("Card"))
        assertEquals(1, clicks)
    }

    @Test
    fun showDialogHandsTheDismissCallbackToEveryButton() {
        val host = ComposeHost()
        val events = mutableListOf<String>()
        var visible by mutableStateOf(true)
        host.setContent {
            // Each entry of list builds a button from the dismiss callback it is handed.
            showDialog(
                isVisible = visible,
                dialogType = OCDialogType.Basic,
                contentStyle = OCDialogContentStyle.Content(title = "Delete goal?", description = null, shouldShowCloseButton = false),
                list = listOf(
                    { dismiss -> OCTextButton(onClick = { events += "delete"; dismiss() }, title = "Delete") },
                    { dismiss -> OCTextButton(onClick = { events += "cancel"; dismiss() }, title = "Cancel") },
                ),
                onDismiss = { events += "dismiss"; visible = false },
            )
        }
        host.tapInDialog(byText("Cancel"))
        // The button's own action runs first, then dismiss calls onDismiss, which hides the
        // dialog.
        assertEquals(listOf("cancel", "dismiss"), events)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun showDialogReadsItsTitleWithTheTitleSuffixAndADialogWithoutTitleShowsOnlyItsDescription() {
        val host = ComposeHost()
        host.setContent {
            showDialog(
                isVisible = true,
                dialogType = OCDialogType.Basic,
                contentStyle = OCDialogContentStyle.Content(title = "Delete goal?", description = "It cannot be undone.", shouldShowCloseButton = false),
            )
        }
        // The title is read as the title followed by a suffix from resources.
        val suffix = host.activity.getString(R.string.dialog_title_a11y_suffix)
        // The content description holds exactly that one string.
        assertEquals(listOf("Delete goal?$suffix"), byText("Delete goal?$suffix").config.getOrNull(SemanticsProperties.ContentDescription))
        byText("It cannot be undone.")

        val untitled = ComposeHost()
        untitled.setContent {
            showDialog(
                isVisible = true,
                dialogType = OCDialogType.Basic,
                contentStyle = OCDialogContentStyle.Content(title = null, description = "Saved.", shouldShowCloseButton = false),
            )
        }
        byText("Saved.")
        // Without a title, no node's description ends in the suffix.
        assertTrue(dialogNodes().none { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { d -> d.endsWith(suffix) } })
    }

    @Test
    @Config(qualifiers = "land")
    fun inLandscapeShowDialogLaysItsButtonsSideBySideWithTheFirstAtTheEndAndTheyStillDismiss() {
        val host = ComposeHost()
        val events = mutableListOf<String>()
        var visible by mutableStateOf(true)
        host.setContent {
            showDialog(
                isVisible = visible,
                dialogType = OCDialogType.Basic,
                contentStyle = OCDialogContentStyle.Content(title = "Delete goal?", description = null, shouldShowCloseButton = false),
                list = listOf(
                    { dismiss -> OCTextButton(onClick = { events += "delete"; dismiss() }, title = "Delete") },
                    { dismiss -> OCTextButton(onClick = { events += "cancel"; dismiss() }, title = "Cancel") },
                ),
                onDismiss = { events += "dismiss"; visible = false },
            )
        }
        val delete = byText("Delete").boundsInWindow
        val cancel = byText("Cancel").boundsInWindow
        // One row, read right to left: the first button sits at the end.
        assertEquals(delete.center.y, cancel.center.y, 1f)
        // Delete, first in the list, lies to the right of Cancel.
        assertTrue("$delete vs $cancel", delete.left > cancel.right)
        host.tapInDialog(byText("Delete"))
        // Buttons laid out side by side still dismiss through onDismiss.
        assertEquals(listOf("delete", "dismiss"), events)
    }

    @Test
    fun backdropClosesTheDialogOnlyWhenADismissFlagAllowsItAndTheCloseIconClosesIt() {
        val host = ComposeHost()
        var closed = 0
        // Both dismiss flags start off, and the properties are state so the test can relax them
        // later.
        var properties by mutableStateOf(DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false, usePlatformDefaultWidth = false))
        host.setContent {
            OCDialog(
                visible = true,
                dialogType = OCDialogType.Illustrative(),
                onDialogClose = { closed++ },
                contentStyle = OCDialogContentStyle.Content(title = "Title", description = null, shouldShowCloseButton = true),
                ocButtonComposable = {},
                properties = properties,
            )
        }
        // The backdrop tap is ignored while both dismiss flags are off.
        host.tapBackdrop()
        assertEquals(0, closed)
        // The close icon, the smallest textless clickable, closes the dialog even with both flags
        // off.
        host.tapInDialog(textlessClickables().minBy { it.size.width * it.size.height })
        assertEquals(1, closed)

        // Default DialogProperties turn the dismiss flags back on and keep only the width setting;
        // idle applies them before the next tap.
        properties = DialogProperties(usePlatformDefaultWidth = false)
        host.idle()
        host.tapBackdrop()
        assertEquals(2, closed)
    }

    @Test
    fun showDialogBackdropClosesOnlyWhenADismissFlagAllowsItAndItsCloseIconCloses() {
        val host = ComposeHost()
        var dismissed = 0
        var properties by mutableStateOf(DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false, usePlatformDefaultWidth = false))
        host.setContent {
            showDialog(
                isVisible = true,
                dialogType = OCDialogType.Basic,
                contentStyle = OCDialogContentStyle.Content(title = "Title", description = null, shouldShowCloseButton = true),
                properties = properties,
                onDismiss = { dismissed++ },
            )
        }
        host.tapBackdrop()
        assertEquals(0, dismissed)

        // As above, the default flags let the backdrop tap through to onDismiss.
        properties = DialogProperties(usePlatformDefaultWidth = false)
        host.idle()
        host.tapBackdrop()
        assertEquals(1, dismissed)

        // The close icon calls onDismiss too, bringing the count to 2.
        host.tapInDialog(textlessClickables().minBy { it.size.width * it.size.height })
        assertEquals(2, dismissed)
    }
}
