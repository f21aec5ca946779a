/*
 * Four Compose previews show OCSwitch in each pairing of on/off with enabled/disabled, each
 * wrapped in OCTheme. The numbers in their preview names set the order they list in.
 */
package de.ey.opencontract.uicomponents.switch_

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import de.ey.opencontract.base.theme.OCTheme

@Preview(name = "1: OCSwitch DeSelected Active")
@Composable
fun PreviewSwitchDeSelectedActive() {
    // The switch is drawn inside OCTheme, so any theme values OCSwitch reads come from it.
    OCTheme() {
        // remember caches a plain Boolean constant rather than mutable state, so the switch stays
        // in one fixed position.
        OCSwitch(
            isOn = remember { false },
            modifier = Modifier,
            isEnabled = true
        )
    }
}

@Preview(name = "2: OCSwitch DeSelected InActive")
@Composable
fun PreviewSwitchDeSelectedInActive() {
    OCTheme() {
        OCSwitch(
            isOn = remember { false },
            modifier = Modifier,
            isEnabled = false
        )
    }
}

@Preview(name = "3: OCSwitch Selected Active")
@Composable
fun PreviewSwitchSelectedActive() {
    OCTheme() {
        OCSwitch(
            isOn = remember { true },
            modifier = Modifier,
            isEnabled = true
        )
    }
}

@Preview(name = "4: OCSwitch Selected InActive")
@Composable
fun PreviewSwitchSelectedInActive() {
    OCTheme() {
        OCSwitch(
            isOn = remember { true },
            modifier = Modifier,
            isEnabled = false
        )
    }
}
