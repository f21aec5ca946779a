/*
 * Draws a list of chips as wrapping rows, all of the one kind chosen by chipType, and turns taps
 * into new chip lists for the caller. Each chip's visual state comes from its own isSelected flag
 * and the group-wide enabled flag. A tap passes a list rebuilt by withSelectedChip to
 * onChipClicked, and an input chip's close button passes the list without that chip to
 * onClickCloseButton. The group keeps no state of its own, so the caller must pass the returned
 * list back in for any change to appear.
 */
package de.ey.opencontract.uicomponents.chipgroup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.chips.Action
import de.ey.opencontract.uicomponents.chips.Choice
import de.ey.opencontract.uicomponents.chips.Filter
import de.ey.opencontract.uicomponents.chips.Input
import de.ey.opencontract.uicomponents.chips.OCChipStates
import de.ey.opencontract.uicomponents.chips.OCChipType
import de.ey.opencontract.uicomponents.chips.ActionChip
import de.ey.opencontract.uicomponents.chips.ChoiceChip
import de.ey.opencontract.uicomponents.chips.FilterChip
import de.ey.opencontract.uicomponents.chips.InputChip

/**
 * The opt-in is required because FlowRow is marked with ExperimentalLayoutApi.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun OCChipGroup(
    modifier: Modifier = Modifier,
    maxItemsInEachRow: Int = 3,
    deselectOthers: Boolean = false,
    horizontalSpacing: Dp = OCTheme.dimens.spacing,
    verticalSpacing: Dp = OCTheme.dimens.spacing,
    chipType: OCChipType,
    chipDataList: List<ChipData>,
    onChipClicked: (List<ChipData>) -> Unit,
    onClickCloseButton: (List<ChipData>) -> Unit,
    enabled: Boolean = true,
) {
    // Chips move to a new row when the width runs out or when a row already holds
    // maxItemsInEachRow chips, so 7 chips with the default of 3 give at most rows of 3, 3 and 1.
    FlowRow(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
        verticalArrangement = Arrangement.spacedBy(verticalSpacing),
        maxItemsInEachRow = maxItemsInEachRow,
    ) {
        chipDataList.forEach { chip ->
            val chipState = when {
                // When enabled is false, both branches fail and every chip becomes Disabled,
                // whatever its isSelected value.
                chip.isSelected && enabled -> OCChipStates.Selected
                !chip.isSelected && enabled -> OCChipStates.Enabled
                else -> OCChipStates.Disabled
            }
            // The same chipType is checked for every chip, so a group never mixes kinds, and Input
            // and Action chips all share the single imageLeading icon taken from chipType.
            when (chipType) {
                is Choice -> {
                    // The callback rebuilds from the chipDataList of this composition, which is
                    // why the caller has to feed the result back before the next tap.
                    ChoiceChip(
                        label = chip.value,
                        selected = chipState,
                        modifier = Modifier.testTag("ChipGroupChoice"),
                        onSelected = {
                            onChipClicked.invoke(
                                withSelectedChip(
                                    chipDataList,
                                    chip,
                                    deselectOthers,
                                )
                            )
                        },
                    )
                }

                is Input -> {
                    // Closing removes every chip whose id matches this one and leaves the
                    // selection of the rest untouched; deselectOthers plays no part here.
                    InputChip(
                        label = chip.value,
                        selected = chipState,
                        iconRes = chipType.imageLeading,
                        modifier = Modifier.testTag("ChipGroupInputChip"),
                        onSelected = {
                            onChipClicked.invoke(
                                withSelectedChip(
                                    chipDataList,
                                    chip,
                                    deselectOthers,
                                )
                            )
                        },
                        onClickCloseButton = {
                            onClickCloseButton.invoke(chipDataList.filterNot { it.id == chip.id })
                        },
                    )
                }

                is Action -> {
                    ActionChip(
                        label = chip.value,
                        iconRes = chipType.imageLeading,
                        selected = chipState,
                        modifier = Modifier.testTag("ChipGroupActionChip"),
                        onSelected = {
                            onChipClicked.invoke(
                                withSelectedChip(
                                    chipDataList,
                                    chip,
                                    deselectOthers,
                                )
                            )
                        },
                    )
                }

                is Filter -> {
                    FilterChip(
                        label = chip.value,
                        selected = chipState,
                        modifier = Modifier.testTag("ChipGroupFilterChip"),
                        onSelected = {
                            onChipClicked.invoke(
                                withSelectedChip(
                                    chipDataList,
                                    chip,
                                    deselectOthers,
                                )
                            )
                        },
                    )
                }

                else -> {

                }
            }
        }
    }
}

/**
 * Returns a new list in the same order in which the tapped chip's selection is flipped and, when
 * deselectOthers is true, every other chip is unselected.
 */
fun withSelectedChip(
    chips: List<ChipData>,
    selectedChip: ChipData,
    deselectOthers: Boolean,
): List<ChipData> {
    val newState = chips.map {
        when (it.id) {
            // Matching is by id, so every chip sharing the tapped id toggles.
            selectedChip.id -> {
                // Toggling means tapping a selected chip unselects it. With deselectOthers true,
                // tapping b in [a selected, b unselected] gives [a unselected, b selected], and
                // tapping b again leaves nothing selected.
                it.copy(isSelected = !it.isSelected)
            }

            else -> {
                if (deselectOthers) {
                    it.copy(isSelected = false)
                } else {
                    // Without deselectOthers, other chips are kept as they are, so several can
                    // stay selected at once.
                    it
                }
            }
        }
    }
    // An empty input list gives an empty result.
    return newState
}
