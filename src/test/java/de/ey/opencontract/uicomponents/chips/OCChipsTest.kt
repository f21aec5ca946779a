/*
 * Checks OCChip and OCChipGroup. A tap reports the next state rather than changing the chip, and
 * disabled chips and groups stay silent. The withSelectedChip helper computes a group's new
 * selection without any UI, and selected and disabled labels stay visible. Chips are found by
 * content descriptions that begin with the label and a comma, and label visibility is measured on
 * a rendered bitmap.
 */
package de.ey.opencontract.uicomponents.chips

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.uicomponents.ComposeHost
import androidx.compose.ui.semantics.SemanticsProperties
import de.ey.opencontract.uicomponents.chipgroup.ChipData
import de.ey.opencontract.uicomponents.chipgroup.OCChipGroup
import de.ey.opencontract.uicomponents.chipgroup.withSelectedChip
import de.ey.opencontract.uicomponents.listitem.showInTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCChipsTest {

    @Test
    fun tapTogglesEnabledAndSelectedAndDisabledChipsStaySilent() {
        val reported = mutableListOf<Pair<String, OCChipStates>>()
        val screen = showInTheme { Column {
            OCChip("Yoga", Filter, OCChipStates.Enabled, onStateChange = { reported += "Yoga" to it })
            OCChip("Run", Action(), OCChipStates.Selected, onStateChange = { reported += "Run" to it })
            OCChip("Swim", Filter, OCChipStates.Disabled, onStateChange = { reported += "Swim" to it })
            OCChip("Bike", Action(), OCChipStates.Disabled, onStateChange = { reported += "Bike" to it })
            OCChip("Walk", Filter, OCChipStates.Selected, onStateChange = { reported += "Walk" to it })
        } }
        for (label in listOf("Yoga", "Run", "Swim", "Bike", "Walk")) {
            // The label plus a comma matches the start of each chip's description, as in the full
            // text asserted in the next test.
            screen.tap(screen.described("$label,").first())
        }
        // Enabled reports Selected and Selected reports Enabled, for Filter and Action chips
        // alike; the disabled Swim and Bike report nothing.
        assertEquals(listOf("Yoga" to OCChipStates.Selected, "Run" to OCChipStates.Enabled, "Walk" to OCChipStates.Enabled), reported)
        // After the taps, Yoga still reads Not selected and Run reads Selected, since the chips
        // show the state they were given, not the one they reported.
        assertTrue(screen.described("Yoga,").first().config[SemanticsProperties.ContentDescription].single().endsWith("Not selected"))
        assertTrue(screen.described("Run,").first().config[SemanticsProperties.ContentDescription].single().endsWith(", Selected"))
    }

    @Test
    fun aChipIsAnnouncedWithItsLabelItsSwitchRoleAndItsState() {
        val screen = showInTheme { OCChip("Yoga", Filter, OCChipStates.Enabled, onStateChange = {}) }
        assertEquals("Yoga, Switch, Not selected", screen.described("Yoga,").single().config[SemanticsProperties.ContentDescription].single())
    }

    @Test
    fun groupSelectionFlipsTheTappedChipAndSingleChoiceDeselectsTheOthers() {
        val a = ChipData("a", "A", isSelected = true)
        val b = ChipData("b", "B")
        // b is flipped to selected while a keeps its selection.
        assertEquals(listOf(a, b.copy(isSelected = true)), withSelectedChip(listOf(a, b), b, deselectOthers = false))
        // With deselectOthers, a is cleared as b is selected.
        assertEquals(listOf(a.copy(isSelected = false), b.copy(isSelected = true)), withSelectedChip(listOf(a, b), b, deselectOthers = true))
        // Passing the already-selected a flips it off, and b stays as it was.
        assertEquals(listOf(a.copy(isSelected = false), b), withSelectedChip(listOf(a, b), a, deselectOthers = false))
    }

    @Test
    fun groupReportsTheNewSelectionAndADisabledGroupIgnoresTaps() {
        val reported = mutableListOf<List<ChipData>>()
        val chips = listOf(ChipData("a", "Alpha"), ChipData("b", "Beta"))
        val screen = showInTheme { Column {
            // Both chips start unselected, so tapping Beta reports the whole list with only Beta
            // changed.
            OCChipGroup(chipType = Filter, chipDataList = chips, deselectOthers = true, onChipClicked = { reported += it }, onClickCloseButton = {})
            // This group is disabled, so the Gamma tap must add nothing to reported.
            OCChipGroup(chipType = Filter, chipDataList = listOf(ChipData("c", "Gamma")), enabled = false, onChipClicked = { reported += it }, onClickCloseButton = {})
        } }
        screen.tap(screen.described("Beta,").single())
        screen.tap(screen.described("Gamma,").single())
        assertEquals(listOf(listOf(chips[0], chips[1].copy(isSelected = true))), reported)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun selectedAndDisabledChipsShowTheirLabels() {
        // A label drawn in its chip's own fill colour leaves no pixel within its bounds that
        // stands out from the fill (its corner pixel).
        fun labelPixels(labelTag: String, chip: @androidx.compose.runtime.Composable () -> Unit): Int {
            val host = ComposeHost()
            host.setContent(chip)
            val view = host.root()!!.view
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val label = host.root()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                .single { it.config.getOrNull(SemanticsProperties.TestTag) == labelTag }.boundsInRoot
            // The label's top-left pixel is taken as the chip fill behind it.
            val fill = bitmap.getPixel(label.left.toInt(), label.top.toInt())
            return (label.left.toInt() until label.right.toInt()).sumOf { x ->
                (label.top.toInt() until label.bottom.toInt()).count { y ->
                    val pixel = bitmap.getPixel(x, y)
                    // Shifts 16, 8 and 0 pick the red, green and blue bytes of the ARGB pixel; a
                    // pixel counts when any of them differs from the fill by more than 48.
                    listOf(16, 8, 0).any { shift -> Math.abs((pixel shr shift and 0xFF) - (fill shr shift and 0xFF)) > 48 }
                }
            }
        }
        for (state in listOf(OCChipStates.Selected, OCChipStates.Disabled)) {
            // Each state is checked on both a Choice and an Input chip, each through its own label
            // tag.
            assertTrue("$state", labelPixels("ChoiceChipTextLabel") { OCChip("Yoga Yoga Yoga", Choice, state, onStateChange = {}) } > 0)
            assertTrue("$state", labelPixels("InputChipTextLabel") { OCChip("Yoga Yoga Yoga", Input(), state, onStateChange = {}) } > 0)
        }
    }

    @Test
    fun choiceChipsReportTheToggledStateAndAChoiceGroupTheTappedChip() {
        val reported = mutableListOf<Any>()
        val chips = listOf(ChipData("a", "Alpha", isSelected = true), ChipData("b", "Beta"))
        val screen = showInTheme { Column {
            OCChip("Yoga", Choice, OCChipStates.Enabled, onStateChange = { reported += it })
            OCChip("Run", Choice, OCChipStates.Selected, onStateChange = { reported += it })
            OCChipGroup(chipType = Choice, chipDataList = chips, onChipClicked = { reported.add(it) }, onClickCloseButton = {})
        } }
        for (label in listOf("Yoga", "Run", "Beta")) {
            screen.tap(screen.described("$label,").single())
        }
        // Choice chips toggle like the others, and the Choice group reports Alpha still selected
        // beside Beta, so here the group clears no other chip.
        assertEquals(listOf(OCChipStates.Selected, OCChipStates.Enabled, listOf(chips[0], chips[1].copy(isSelected = true))), reported)
    }
}
