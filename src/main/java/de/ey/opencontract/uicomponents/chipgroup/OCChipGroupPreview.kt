/*
 * Four Compose previews draw OCChipGroup once each for the Action, Choice, Filter and Input chip
 * types, using the same chip list from OCChipGroupPreviewProvider. Every callback is an empty
 * lambda, so clicks and close taps in the previews do nothing.
 */
package de.ey.opencontract.uicomponents.chipgroup

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.chips.Action
import de.ey.opencontract.uicomponents.chips.Choice
import de.ey.opencontract.uicomponents.chips.Filter
import de.ey.opencontract.uicomponents.chips.Input

/**
 * The preview tooling renders one preview for each value the provider yields, and since it yields
 * a single Data, each function shows one group.
 */
@Preview
@Composable
fun PreviewOCChipGroupAction(@PreviewParameter(provider = OCChipGroupPreviewProvider::class) parameters: OCChipGroupPreviewProvider.Data) {
    // The group renders inside OCTheme so it picks up the OC theme.
    OCTheme {
        OCChipGroup(chipType = Action(0), chipDataList = parameters.list, onChipClicked = {}, onClickCloseButton = {})
    }
}

@Preview
@Composable
fun PreviewOCChipGroupChoice(@PreviewParameter(provider = OCChipGroupPreviewProvider::class) parameters: OCChipGroupPreviewProvider.Data) {
    OCTheme {
        // Choice and Filter are passed as objects without arguments, while Action and Input are
        // built with a value.
        OCChipGroup(chipType = Choice, chipDataList = parameters.list, onChipClicked = {}, onClickCloseButton = {})
    }
}

@Preview
@Composable
fun PreviewOCChipGroupFilter(@PreviewParameter(provider = OCChipGroupPreviewProvider::class) parameters: OCChipGroupPreviewProvider.Data) {
    OCTheme {
        OCChipGroup(chipType = Filter, chipDataList = parameters.list, onChipClicked = {}, onClickCloseButton = {})
    }
}

@Preview
@Composable
fun PreviewOCChipGroupInput(@PreviewParameter(provider = OCChipGroupPreviewProvider::class) parameters: OCChipGroupPreviewProvider.Data) {
    OCTheme {
        OCChipGroup(chipType = Input(0), chipDataList = parameters.list, onChipClicked = {}, onClickCloseButton = {})
    }
}
