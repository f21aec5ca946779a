/*
 * Builds a composed modifier that joins a chip's label, a switch role string and its selection
 * state into one content description, replacing the chip's own semantics.
 */
package de.ey.opencontract.uicomponents.chips

import android.annotation.SuppressLint
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import de.ey.opencontract.uicomponents.R

// Replaces the chip's semantics with one description: label, role and selection state.
@SuppressLint("ModifierFactoryExtensionFunction")
internal fun Modifier.chipSemantics(selected: OCChipStates, label: String): Modifier = composed {
    val context = LocalContext.current
    val selectedString = stringResource(id = R.string.m3c_chip_selected)
    val unselectedString = stringResource(id = R.string.m3c_chip_not_selected)
    val switchString = context.getString(R.string.accessibility_label_switch)
    // Any state other than OCChipStates.Selected is announced as not selected.
    val selectString = when (selected) {
        OCChipStates.Selected -> selectedString
        else -> unselectedString
    }
    // For label "Tax" this yields "Tax, <switch string>, <selected string>".
    val semanticsLabel = "$label, $switchString, $selectString"

    // Clearing also drops descendant semantics, so child text isn't read twice.
    clearAndSetSemantics{
        contentDescription = semanticsLabel
    }
}
