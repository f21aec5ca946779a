/*
 * Robolectric tests for the list item composables, mostly driven through showInTheme and Screen.
 * Semantics clicks check roles, state descriptions and reported values. Touches at a node's centre
 * check which callback a given part of a row reaches, whether the radio, switch, box or caption,
 * and whether a disabled or inactive row ignores it. Callbacks append to lists, so each asserted
 * list shows both which callbacks ran and in what order.
 */
package de.ey.opencontract.uicomponents.listitem

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCListItemsTest {

    @Test
    fun listItemIsAButtonOnlyWithOnClickAndFallsBackToItsTextAsDescription() {
        var clicks = 0
        val screen = showInTheme {
            OCListItem(text = "Profile", onClick = { clicks++ })
            // Has a contentDescription but no onClick.
            OCListItem(text = "Version", contentDescription = "ignored without onClick")
            OCListItem(text = "Logout", onClick = {}, contentDescription = "Sign out of the app")
        }
        // Without a contentDescription the row's text serves as its description, and with an
        // onClick the row is a Button.
        val profile = screen.described("Profile").single()
        assertEquals(Role.Button, profile.role())
        screen.click(profile)
        assertEquals(1, clicks)
        val version = screen.described("Version").single()
        // The Version row has no click action, and its contentDescription appears on no node.
        assertFalse(version.clickable())
        assertTrue(screen.described("ignored without onClick").isEmpty())
        // With an onClick, the given contentDescription replaces the text, and the row is still a
        // Button.
        assertEquals(Role.Button, screen.described("Sign out of the app").single().role())
    }

    @Test
    fun checkboxRowReportsTheToggledValueAndAnnouncesItsState() {
        val reported = mutableListOf<Boolean>()
        val screen = showInTheme {
            // The checked state lives in the composition, so each reported value flows back into
            // the row.
            var checked by remember { mutableStateOf(false) }
            OCListCheckboxItem(text = "Newsletter", checked = checked, onCheckedChange = {
                reported += it
                checked = it
            })
        }
        // A lambda, so each use queries the tree again: a node fetched before the click would
        // still carry the old state.
        val row = { screen.described("Newsletter").single { it.role() == Role.Checkbox } }
        assertEquals("Not checked", row().state())
        screen.click(row())
        assertEquals("Checked", row().state())
        screen.click(row())
        // Starting from unchecked, two clicks report true and then false.
        assertEquals(listOf(true, false), reported)
    }

    @Test
    fun checkboxRowShowsItsCaptionOnceForTopAndForBottom() {
        // The row's text carries the caption's tag as well: the text and one caption.
        for (position in listOf(OCListItemPosition.Top, OCListItemPosition.Bottom)) {
            val screen = showInTheme { OCListCheckboxItem(text = "Newsletter", captionText = "Weekly", captionPosition = position) }
            // The position goes into the failure message to show which case failed.
            assertEquals("$position", 2, screen.tagged("ListItemCaption").size)
        }
    }

    @Test
    fun switchRowReportsTheToggledValueAndRadioItemAnnouncesSelection() {
        val reported = mutableListOf<Boolean>()
        var itemClicks = 0
        val screen = showInTheme {
            // checked stays true because nothing writes back, so the one click reports false.
            OCListSwitchItem(text = "Push", checked = true, onCheckedChange = { reported += it })
            OCListRadioItem(text = "Weekly", selected = true, onClick = { itemClicks++ })
            OCListRadioItem(text = "Daily", selected = false)
        }
        screen.click(screen.nodes().first { it.role() == Role.Switch })
        assertEquals(listOf(false), reported)
        val weekly = screen.described("Weekly").single { it.role() == Role.RadioButton }
        // Radio rows announce "Selected" or "Not selected" as their state description.
        assertEquals("Selected", weekly.state())
        assertEquals("Not selected", screen.described("Daily").single { it.role() == Role.RadioButton }.state())
        screen.click(weekly)
        // Clicking the selected radio row still calls its onClick.
        assertEquals(1, itemClicks)
    }

    @Test
    fun aDisabledSwitchRowIgnoresATapOnItsText() {
        val reported = mutableListOf<Boolean>()
        val host = de.ey.opencontract.uicomponents.ComposeHost()
        // Uses ComposeHost and its tap instead of showInTheme.
        host.setContent { OCListSwitchItem(text = "Face ID", enabled = false, onCheckedChange = { reported += it }) }
        // The row is the widest switch node; its centre lies on the text, not on the switch itself.
        host.tap(host.nodes().filter { it.role() == Role.Switch }.maxBy { it.boundsInWindow.width })
        // The disabled row reports no value for a tap on its text.
        assertEquals(emptyList<Boolean>(), reported)
    }

    @Test
    fun aTapOnTheRadioOfARadioRowReachesOnRadioClickNotTheRowsOnClick() {
        val taps = mutableListOf<String>()
        val screen = showInTheme {
            OCListRadioItem(text = "Monthly", onRadioClick = { taps += "radio" }, onClick = { taps += "row" })
        }
        // The radio is found by its "Canvas" tag; a touch on it reaches onRadioClick only, and the
        // row's onClick is not called.
        screen.tap(screen.tagged("Canvas").single())
        assertEquals(listOf("radio"), taps)
    }

    @Test
    fun aTapOnTheRadioOfADisabledRadioRowDoesNotReachOnRadioClick() {
        val taps = mutableListOf<String>()
        val screen = showInTheme {
            OCListRadioItem(text = "Monthly", enabled = false, onRadioClick = { taps += "radio" })
        }
        screen.tap(screen.tagged("Canvas").single())
        // Only the radio callback is checked; anything else the tap does is not asserted.
        assertFalse("radio" in taps)
    }

    @Test
    fun aDisabledSwitchRowIgnoresATapOnItsSwitch() {
        val reported = mutableListOf<Boolean>()
        val screen = showInTheme { OCListSwitchItem(text = "Face ID", enabled = false, onCheckedChange = { reported += it }) }
        // A touch on the switch itself of a disabled row reports nothing.
        screen.tap(screen.tagged("ListItemSwitch").single())
        assertEquals(emptyList<Boolean>(), reported)
    }

    @Test
    fun aTapOnTheSwitchRowsCaptionReachesOnClickNotTheSwitch() {
        val taps = mutableListOf<String>()
        val screen = showInTheme {
            OCListSwitchItem(text = "Push", caption = "Daily digest", onCheckedChange = { taps += "switch $it" }, onClick = { taps += "row" })
        }
        // A touch on the caption reaches the row's onClick, and the switch's onCheckedChange is
        // not called.
        screen.tap(screen.tagged("ListItemCaption").single())
        assertEquals(listOf("row"), taps)
    }

    @Test
    fun aTapOnTheBoxOfACheckboxRowReportsTheToggledValue() {
        val reported = mutableListOf<Boolean>()
        val screen = showInTheme {
            OCListCheckboxItem(text = "Newsletter", checked = false, onCheckedChange = { reported += it })
        }
        screen.tap(screen.tagged("ListItemCheckBoxItem").single())
        // The box starts unchecked, so a touch on it reports true.
        assertEquals(listOf(true), reported)
    }

    @Test
    fun aTapOnTheCheckboxRowsCaptionReachesOnClickNotTheBox() {
        val taps = mutableListOf<String>()
        val screen = showInTheme {
            OCListCheckboxItem(text = "Newsletter", captionText = "Weekly", onCheckedChange = { taps += "box $it" }, onClick = { taps += "row" })
        }
        // Role.Button picks the clickable caption node out of those carrying the caption tag.
        screen.tap(screen.tagged("ListItemCaption").single { it.role() == Role.Button })
        assertEquals(listOf("row"), taps)
    }

    @Test
    fun checkboxButtonItemHandsTheTappedChildButtonToItsCallback() {
        val tapped = mutableListOf<OCButtonItem>()
        val terms = OCButtonItem("Terms", "app://terms", "")
        val privacy = OCButtonItem("Privacy", "app://privacy", "")
        val screen = showInTheme {
            OCListCheckboxButtonListItem(text = "Consent", children = listOf(terms, privacy), onChildClick = { tapped += it })
        }
        val buttons = screen.tagged("ListItemCreateButton")
        assertEquals(2, buttons.size)
        // The second tagged button belongs to privacy, since the children keep their order, and
        // that item is passed back to onChildClick.
        screen.click(buttons[1])
        assertEquals(listOf(privacy), tapped)
    }

    @Test
    fun checkboxButtonItemShowsItsCheckedStateAndReportsTheToggledValue() {
        val reported = mutableListOf<Boolean>()
        val screen = showInTheme {
            OCListCheckboxButtonListItem(text = "Consent", isChecked = true, onCheckedChange = { reported += it })
        }
        val box = screen.nodes().single { it.role() == Role.Checkbox }
        // isChecked = true shows as ToggleableState.On on the single Checkbox node.
        assertEquals(ToggleableState.On, box.config[SemanticsProperties.ToggleableState])
        screen.click(box)
        // Clicking reports the toggled value false; isChecked is not written back.
        assertEquals(listOf(false), reported)
    }

    @Test
    fun anInactiveCheckboxButtonItemIgnoresATapOnItsBox() {
        val reported = mutableListOf<Boolean>()
        val screen = showInTheme {
            OCListCheckboxButtonListItem(
                text = "Consent",
                isChecked = false,
                state = de.ey.opencontract.uicomponents.checkbox.Inactive,
                onCheckedChange = { reported += it },
            )
        }
        screen.tap(screen.tagged("ListItemCheckBoxButton").single())
        // In the Inactive state, a touch on the box tagged ListItemCheckBoxButton reports nothing.
        assertEquals(emptyList<Boolean>(), reported)
    }

    @Test
    fun buttonItemTapAnywhereOnTheRowReachesOnClick() {
        var clicks = 0
        val host = de.ey.opencontract.uicomponents.ComposeHost()
        host.setContent {
            OCListButtonItem(text = "Settings", caption = "Account", showDivider = true, onClick = { clicks++ })
        }
        // The row's texts are cleared from semantics: the clickable column is the one node to tap.
        host.tap(host.nodes().single { androidx.compose.ui.semantics.SemanticsActions.OnClick in it.config })
        // One touch gives one onClick call.
        assertEquals(1, clicks)
    }
}
