/*
 * Draws an info icon, tinted with the theme icon color, whose accessibility label comes from the
 * current DoctorDetailsUiState.
 */
package de.ey.doctorsearch.doctordetails.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import de.ey.doctorsearch.R
import de.ey.doctorsearch.doctordetails.viewmodel.DoctorDetailsUiState
import de.ey.opencontract.base.theme.OCTheme

@Composable
internal fun DoctorInfoIcon(uiState: State<DoctorDetailsUiState>) {
    // The Icon's own contentDescription is null, so screen readers hear only the label set in
    // clearAndSetSemantics, which also replaces any other semantics of this node.
    Icon(
        painter = painterResource(R.drawable.oc_ic_info),
        contentDescription = null,
        modifier = Modifier
            .testTag("DoctorInfoDetailsIcon")
            .clearAndSetSemantics {
                contentDescription = "${uiState.value.a11yIconButtonInfoLabelLabel}, "
            },
        tint = OCTheme.colors.iconColor
    )
}
