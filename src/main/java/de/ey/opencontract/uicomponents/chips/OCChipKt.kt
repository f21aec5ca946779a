/*
 * Renders one chip by forwarding its label, current state and callbacks to one of four chip
 * composables, chosen by the chip type's class. The preview keeps that state in remembered state
 * and writes back each reported change, so the chip redraws with it.
 */
package de.ey.opencontract.uicomponents.chips

import android.util.Log
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import de.ey.opencontract.base.theme.OCTheme

@Preview
@Composable
fun ChipDemo() {
    // Remember keeps the state across recompositions. Assigning value in onStateChange triggers a
    // redraw with the new state, starting from Enabled.
    val choiceChipState = remember { mutableStateOf(OCChipStates.Enabled) }

    OCTheme {
        Column {
            OCChip(
                "Jordan",
                Input(0),
                choiceChipState.value,
                onStateChange = {
                    choiceChipState.value = it
                    Log.d("*Current Chip State1: ", choiceChipState.value.toString())
                },
                onClosed = { Log.d("*Closed", "Yes") },
            )
        }
    }
}

@Composable
fun OCChip(
    label: String,
    chipType: OCChipType,
    selectedState: OCChipStates,
    onStateChange: (OCChipStates) -> Unit,
    onClosed: (() -> Unit)? = {},
) {
    // Only the Input and Action branches read imageLeading. Only Input wires the close callback,
    // so onClosed has no effect for the other types.
    when (chipType) {
        is Input -> {
            // When onClosed is null, the ?.invoke call makes a close click do nothing.
            InputChip(label, selectedState, chipType.imageLeading, onSelected = { onStateChange(it) }, onClickCloseButton = { onClosed?.invoke() })
        }
        is Choice -> {
            ChoiceChip(label, selectedState, onSelected = { onStateChange(it) })
        }
        is Action -> {
            ActionChip(label, chipType.imageLeading, selectedState, onSelected = { onStateChange(it) })
        }
        is Filter -> {
            FilterChip(label, selectedState, onSelected = { onStateChange(it) })
        }
    }
}
