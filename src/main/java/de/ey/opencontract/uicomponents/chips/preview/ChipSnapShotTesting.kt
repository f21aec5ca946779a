package de.ey.opencontract.uicomponents.chips.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import de.ey.opencontract.base.theme.OCTheme

// region CHOICE CHIP

@Preview
@Composable
fun PreviewChoiceChip() { OCTheme { choiceChipText("choice chip") } }

/**
 * Showkase entry choiceChipDisabledComponent calls this by name, so a rename must update that
 * entry.
 */
@Preview
@Composable
fun PreviewChoiceChipDisabled() { OCTheme { choiceChipTextDisabled("choice chip") } }

@Preview
@Composable
fun PreviewChoiceChipSelected() { OCTheme { choiceChipTextSelected("choice chip") } }

// endregion CHOICE CHIP

// region ACTION CHIP

@Preview
@Composable
fun PreviewActionChip() { OCTheme { actionChipText("action chip") } }

/**
 * Called by actionChipDisabledComponent, so keep the name in step with it.
 */
@Preview
@Composable
fun PreviewActionChipDisabled() { OCTheme { actionChipTextDisabled("action chip") } }

/**
 * Called by actionChipSelectedComponent, so keep the name in step with it.
 */
@Preview
@Composable
fun PreviewActionChipSelected() { OCTheme { actionChipTextSelected("action chip") } }

// endregion ACTION CHIP

// region FILTER CHIP

@Preview
@Composable
fun PreviewFilterChip() { OCTheme { filterChipText("filter chip") } }

/**
 * Like every preview here, the chip is wrapped in OCTheme so it renders with that theme.
 */
@Preview
@Composable
fun PreviewFilterChipDisabled() { OCTheme { filterChipTextDisabled("filter chip") } }

@Preview
@Composable
fun PreviewFilterChipSelected() { OCTheme { filterChipTextSelected("filter chip") } }

// endregion FILTER CHIP

// region INPUT CHIP

@Preview
@Composable
fun PreviewInputChip() { OCTheme { inputChipText("input chip") } }

@Preview
@Composable
fun PreviewInputChipDisabled() { OCTheme { inputChipTextDisabled("input chip") } }

@Preview
@Composable
fun PreviewInputChipSelected() { OCTheme { inputChipTextSelected("input chip") } }

// endregion INPUT CHIP
