package de.ey.opencontract.uicomponents.chips

import androidx.compose.foundation.layout.Column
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
        } }
        for (label in listOf("Yoga", "Run", "Swim", "Bike")) {
            screen.tap(screen.described("$label,").first())
        }
        assertEquals(listOf("Yoga" to OCChipStates.Selected, "Run" to OCChipStates.Enabled), reported)
        assertTrue(screen.described("Yoga,").first().config[SemanticsProperties.ContentDescription].single().endsWith("Not selected"))
        assertTrue(screen.described("Run,").first().config[SemanticsProperties.ContentDescription].single().endsWith(", Selected"))
    }

    @Test
    fun groupSelectionFlipsTheTappedChipAndSingleChoiceDeselectsTheOthers() {
        val a = ChipData("a", "A", isSelected = true)
        val b = ChipData("b", "B")
        assertEquals(listOf(a, b.copy(isSelected = true)), withSelectedChip(listOf(a, b), b, deselectOthers = false))
        assertEquals(listOf(a.copy(isSelected = false), b.copy(isSelected = true)), withSelectedChip(listOf(a, b), b, deselectOthers = true))
        assertEquals(listOf(a.copy(isSelected = false), b), withSelectedChip(listOf(a, b), a, deselectOthers = false))
    }

    @Test
    fun groupReportsTheNewSelectionAndADisabledGroupIgnoresTaps() {
        val reported = mutableListOf<List<ChipData>>()
        val chips = listOf(ChipData("a", "Alpha"), ChipData("b", "Beta"))
        val screen = showInTheme { Column {
            OCChipGroup(chipType = Filter, chipDataList = chips, deselectOthers = true, onChipClicked = { reported += it }, onClickCloseButton = {})
            OCChipGroup(chipType = Filter, chipDataList = listOf(ChipData("c", "Gamma")), enabled = false, onChipClicked = { reported += it }, onClickCloseButton = {})
        } }
        screen.tap(screen.described("Beta,").single())
        screen.tap(screen.described("Gamma,").single())
        assertEquals(listOf(listOf(chips[0], chips[1].copy(isSelected = true))), reported)
    }
}
