/*
 * Shows OCSwitch in all four combinations of on or off and enabled or disabled, each under the
 * DevicePreviews annotation. Every preview keeps its own remembered state, and its onCheckedChange
 * writes the reported value back into checked, so the displayed switch follows whatever OCSwitch
 * reports.
 */
package de.ey.opencontract.uicomponents.switch_

import androidx.compose.runtime.Composable
import de.ey.opencontract.core.DevicePreviews
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

// A switch that is off and enabled.
@DevicePreviews
@Composable
fun previewSwitchDeSelectedActive() {
    // remember keeps checked across recompositions, so the state is not reset to off each time the
    // preview redraws.
    var checked by remember { mutableStateOf(false) }
    // Nothing assigns isEnabled, so it keeps its starting value for the preview's whole life.
    var isEnabled by remember { mutableStateOf(true) }

    OCSwitch(
        isOn = checked,
        isEnabled = isEnabled,
        onCheckedChange = { checked = it },
    )
}

// A switch that is on and enabled.
@DevicePreviews
@Composable
fun previewSwitchSelectedActive() {
    var checked by remember { mutableStateOf(true) }
    var isEnabled by remember { mutableStateOf(true) }

    OCSwitch(
        isOn = checked,
        isEnabled = isEnabled,
        onCheckedChange = { checked = it },
    )
}

// A switch that is off and disabled.
@DevicePreviews
@Composable
fun previewSwitchDeSelectedInActive() {
    var checked by remember { mutableStateOf(false) }
    var isEnabled by remember { mutableStateOf(false) }

    OCSwitch(
        isOn = checked,
        isEnabled = isEnabled,
        onCheckedChange = { checked = it },
    )
}

// A switch that is on and disabled.
@DevicePreviews
@Composable
fun previewSwitchSelectedInActive() {
    var checked by remember { mutableStateOf(true) }
    var isEnabled by remember { mutableStateOf(false) }

    OCSwitch(
        isOn = checked,
        isEnabled = isEnabled,
        onCheckedChange = { checked = it },
    )
}
