package de.ey.opencontract.uicomponents.chips.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import de.ey.opencontract.base.theme.ProvideOCTheme

// region CHOICE CHIP

@Preview
@Composable
fun PreviewChoiceChip() { ProvideOCTheme { choiceChipText("choice chip") } }

/**
 * Showkase entry choiceChipDisabledComponent calls this by name, so a rename must update that
 * entry.
 */
@Preview
@Composable
fun PreviewChoiceChipDisabled() { ProvideOCTheme { choiceChipTextDisabled("choice chip") } }

@Preview
@Composable
fun PreviewChoiceChipSelected() { ProvideOCTheme { choiceChipTextSelected("choice chip") } }

// endregion CHOICE CHIP

// region ACTION CHIP

@Preview
@Composable
fun PreviewActionChip() { ProvideOCTheme { actionChipText("action chip") } }

/**
 * Called by actionChipDisabledComponent, so keep the name in step with it.
 */
@Preview
@Composable
fun PreviewActionChipDisabled() { ProvideOCTheme { actionChipTextDisabled("action chip") } }

/**
 * Called by actionChipSelectedComponent, so keep the name in step with it.
 */
@Preview
@Composable
fun PreviewActionChipSelected() { ProvideOCTheme { actionChipTextSelected("action chip") } }

// endregion ACTION CHIP

// region FILTER CHIP

@Preview
@Composable
fun PreviewFilterChip() { ProvideOCTheme { filterChipText("filter chip") } }

/**
 * Like every preview here, the chip is wrapped in ProvideOCTheme so it renders with that theme.
 */
@Preview
@Composable
fun PreviewFilterChipDisabled() { ProvideOCTheme { filterChipTextDisabled("filter chip") } }

@Preview
@Composable
fun PreviewFilterChipSelected() { ProvideOCTheme { filterChipTextSelected("filter chip") } }

// endregion FILTER CHIP

// region INPUT CHIP

@Preview
@Composable
fun PreviewInputChip() { ProvideOCTheme { inputChipText("input chip") } }

@Preview
@Composable
fun PreviewInputChipDisabled() { ProvideOCTheme { inputChipTextDisabled("input chip") } }

@Preview
@Composable
fun PreviewInputChipSelected() { ProvideOCTheme { inputChipTextSelected("input chip") } }

// endregion INPUT CHIP
