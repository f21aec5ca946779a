/*
 * Tests OCTextInput through the showInTheme helper, finding fields and icons by their OCTextInput
 * test tags. Typing and focus are driven by invoking semantics actions directly. Each action is
 * followed by ShadowLooper.idleMainLooper so recomposition runs before the next lookup. The cases
 * cover the clear icon following the value, disabled and read-only fields losing the SetText
 * action, when the trailing icon shows, focus callback payloads, and the helper-text colour under
 * error.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.listitem.showInTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import androidx.compose.ui.text.TextLayoutResult
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCTextInputTest {

    @Test
    fun typedTextReachesTheCallerAndTheClearIconEmptiesIt() {
        val screen = showInTheme {
            // The value lives in test state so text set through SetText comes back via
            // onValueChange and recomposes the field.
            var text by remember { mutableStateOf("") }
            OCTextInput(
                label = "Mail",
                value = text,
                onValueChange = { text = it },
                leadingIcon = R.drawable.oc_mail,
                onLeadingIconClick = { text = "" },
            )
        }
        // With an empty value no clear icon is present.
        assertTrue(screen.tagged("OCTextInputClearIcon").isEmpty())
        val field = screen.tagged("OCTextInputField").single()
        // Invoking SetText stands in for typing; the action is nullable, hence the !!.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("a@b.de"))
        // Idling lets the state change recompose; without it the clear icon would not exist yet
        // when looked up.
        ShadowLooper.idleMainLooper()
        // The test expects the clear icon to run onLeadingIconClick, which empties the text, so
        // the icon is gone afterwards.
        screen.click(screen.tagged("OCTextInputClearIcon").single())
        assertTrue(screen.tagged("OCTextInputClearIcon").isEmpty())
    }

    @Test
    fun disabledOrReadOnlyFieldTakesNoTyping() {
        val screen = showInTheme {
            OCTextInput(label = "A", value = "x", onValueChange = {}, enabled = false)
            OCTextInput(label = "B", value = "y", onValueChange = {}, readOnly = true)
        }
        // With no SetText action, neither field can have text entered through semantics.
        screen.tagged("OCTextInputField").forEach { assertFalse(it.config.contains(SemanticsActions.SetText)) }
    }

    @Test
    fun trailingIconShowsCollapsedOrWhenRequestedWithoutError() {
        var trailingClicks = 0
        val screen = showInTheme {
            OCTextInput(label = "collapsed", value = "x", onValueChange = {}, isExpanded = false,
                leadingIcon = R.drawable.oc_mail, trailingIcon = R.drawable.oc_circle_close, onTrailingIconClick = { trailingClicks++ })
            OCTextInput(label = "expanded", value = "x", onValueChange = {}, trailingIcon = R.drawable.oc_circle_close, trailingIconOnly = false)
            OCTextInput(label = "requested", value = "x", onValueChange = {}, trailingIcon = R.drawable.oc_circle_close, trailingIconOnly = true)
            OCTextInput(label = "error", value = "x", onValueChange = {}, trailingIcon = R.drawable.oc_circle_close, trailingIconOnly = true, isError = true)
        }
        // Only the collapsed and the requested field show it; the collapsed one shows no clear icon.
        val trailing = screen.tagged("OCTextInputTrailingIcon")
        // Of four fields, the expanded one without trailingIconOnly and the error one show no
        // trailing icon, leaving two.
        assertEquals(2, trailing.size)
        assertTrue(screen.tagged("OCTextInputClearIcon").isEmpty())
        // The first trailing icon found belongs to the collapsed field, the only one with a click
        // handler, so one click is counted.
        screen.click(trailing.first())
        assertEquals(1, trailingClicks)
    }

    @Test
    fun trailingIconGivenWithoutFurtherFlagsShowsAndTakesClicks() {
        var clicks = 0
        val screen = showInTheme {
            OCTextInput(label = "Ort", value = "", onValueChange = {}, trailingIcon = R.drawable.oc_circle_close, onTrailingIconClick = { clicks++ })
        }
        // single() also checks that exactly one trailing icon shows when neither isExpanded nor
        // trailingIconOnly is passed.
        screen.click(screen.tagged("OCTextInputTrailingIcon").single())
        assertEquals(1, clicks)
    }

    @Test
    fun focusChangesAreReportedToTheCallback() {
        val reported = mutableListOf<OnFocusChangedParams>()
        val screen = showInTheme { Column {
            OCTextInput(label = "Mail", value = "a@b.de", onValueChange = {}, onFocusChanged = { reported += it })
            OCTextInput(label = "Ort", value = "", onValueChange = {})
        } }
        // Focus is requested in order, Mail then Ort, so Mail first gains focus and then loses it
        // to Ort.
        for (field in screen.tagged("OCTextInputField")) {
            field.config[SemanticsActions.RequestFocus].action!!.invoke()
            ShadowLooper.idleMainLooper()
        }
        // Only Mail has a callback, so two reports arrive: all three flags true on gaining focus,
        // and the first flag false on losing it. Reports are compared with equals.
        assertEquals(listOf(OnFocusChangedParams(true, true, true), OnFocusChangedParams(false, true, false)), reported)
    }

    @Test
    fun anErrorWritesTheHelperTextInAnotherColour() {
        val screen = showInTheme { Column {
            OCTextInput(label = "Mail", value = "x", onValueChange = {}, helperText = "Your login")
            OCTextInput(label = "Mail", value = "x", onValueChange = {}, helperText = "Not a mail address", isError = true)
        } }
        val colours = screen.tagged("OCTextInputHelperText").map { node ->
            val layouts = mutableListOf<TextLayoutResult>()
            // GetTextLayoutResult fills the passed list with the node's layout; the colour is read
            // from that layout's input style.
            node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
            layouts.single().layoutInput.style.color
        }
        assertEquals(2, colours.size)
        // Only inequality is checked, so any error colour that differs from the normal helper
        // colour passes.
        assertNotEquals(colours[0], colours[1])
    }
}
