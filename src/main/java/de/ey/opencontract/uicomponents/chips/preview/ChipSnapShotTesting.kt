/*
 * Defines Compose previews for the four chip kinds: choice, action, filter and input. Each kind
 * gets one preview per OCChipStates value: Enabled, Disabled and Selected. Labels are fixed and
 * callbacks are empty lambdas, so the previews render without app state. Action and input chips
 * also pass the ic_hub_20 drawable. Showkase component values in this package call some of these
 * functions to draw their catalog entries.
 */
package de.ey.opencontract.uicomponents.chips.preview

import androidx.compose.runtime.Composable
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.chips.ActionChip
import de.ey.opencontract.uicomponents.chips.ChoiceChip
import de.ey.opencontract.uicomponents.chips.FilterChip
import de.ey.opencontract.uicomponents.chips.InputChip
import de.ey.opencontract.uicomponents.chips.OCChipStates
import androidx.compose.ui.tooling.preview.Preview

import de.ey.opencontract.base.theme.OCTheme

// region CHOICE CHIP

@Preview
@Composable
fun PreviewChoiceChip() { OCTheme { ChoiceChip(label = "choice chip", selected = OCChipStates.Enabled, onSelected = {}) } }

/**
 * The Disabled state goes through the selected parameter, so that one parameter carries enablement
 * as well as selection.
 */
@Preview
@Composable
fun PreviewChoiceChipDisabled() { OCTheme { ChoiceChip(label = "choice chip", selected = OCChipStates.Disabled, onSelected = {}) } }

/**
 * This differs from the two choice previews above only in the state value.
 */
@Preview
@Composable
fun PreviewChoiceChipSelected() { OCTheme { ChoiceChip(label = "choice chip", selected = OCChipStates.Selected, onSelected = {}) } }

// endregion CHOICE CHIP

// region ACTION CHIP

@Preview
@Composable
fun PreviewActionChip() { OCTheme { ActionChip(label = "action chip", iconRes = R.drawable.ic_hub_20, selected = OCChipStates.Enabled, onSelected = {}) } }

/**
 * actionChipDisabledComponent calls this to render its browser entry.
 */
@Preview
@Composable
fun PreviewActionChipDisabled() { OCTheme { ActionChip(label = "action chip", iconRes = R.drawable.ic_hub_20, selected = OCChipStates.Disabled, onSelected = {}) } }

/**
 * actionChipSelectedComponent calls this to render its browser entry.
 */
@Preview
@Composable
fun PreviewActionChipSelected() { OCTheme { ActionChip(label = "action chip", iconRes = R.drawable.ic_hub_20, selected = OCChipStates.Selected, onSelected = {}) } }

// endregion ACTION CHIP

// region FILTER CHIP

@Preview
@Composable
fun PreviewFilterChip() { OCTheme { FilterChip(label = "filter chip", selected = OCChipStates.Enabled, onSelected = {}) } }

/**
 * Like every preview here, the chip is wrapped in OCTheme so it renders with that theme.
 */
@Preview
@Composable
fun PreviewFilterChipDisabled() { OCTheme { FilterChip(label = "filter chip", selected = OCChipStates.Disabled, onSelected = {}) } }

/**
 * The state is a fixed argument, so tapping in an interactive preview cannot change it.
 */
@Preview
@Composable
fun PreviewFilterChipSelected() { OCTheme { FilterChip(label = "filter chip", selected = OCChipStates.Selected, onSelected = {}) } }

// endregion FILTER CHIP

// region INPUT CHIP

@Preview
@Composable
fun PreviewInputChip() { OCTheme { InputChip(label = "input chip", selected = OCChipStates.Enabled, iconRes = R.drawable.ic_hub_20, onSelected = {}, onClickCloseButton = {}) } }

/**
 * Input chips need a second callback, onClickCloseButton, which is also a no-op here.
 */
@Preview
@Composable
fun PreviewInputChipDisabled() { OCTheme { InputChip(label = "input chip", selected = OCChipStates.Disabled, iconRes = R.drawable.ic_hub_20, onSelected = {}, onClickCloseButton = {}) } }

/**
 * This keeps the same icon and label as the other input previews, so only the state varies.
 */
@Preview
@Composable
fun PreviewInputChipSelected() { OCTheme { InputChip(label = "input chip", selected = OCChipStates.Selected, iconRes = R.drawable.ic_hub_20, onSelected = {}, onClickCloseButton = {}) } }

// endregion INPUT CHIP
