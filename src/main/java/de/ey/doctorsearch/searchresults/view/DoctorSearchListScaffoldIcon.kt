/*
 * Draws the map/list toggle icon of the result list scaffold, tinted with the theme's icon color
 * and tagged "IconShowHereMap" for UI tests. Both the drawable and the accessibility label come
 * from the same map state. That state is read on every composition, so the icon and its label
 * always name the view a tap switches to.
 */
package de.ey.doctorsearch.searchresults.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import de.ey.doctorsearch.R
import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchResultUiState
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultUIState
import de.ey.opencontract.base.theme.OCTheme

internal class DoctorSearchListScaffoldIcon(
    private val doctorSearchResultUiState: DoctorSearchResultUiState,
    private val searchResultUIState: SearchResultUIState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // clearAndSetSemantics replaces the Icon's own semantics with the lambda's label, so
        // contentDescription below can stay null without leaving the icon unlabelled.
        val modifier = Modifier.Companion
            .testTag("IconShowHereMap")
            .clearAndSetSemantics(
                DoctorSearchIconSemanticsLambda(doctorSearchResultUiState, searchResultUIState)
            )
        Icon(
            painter = run {
                val mapState = doctorSearchResultUiState.mapState
                // Keep this condition identical to the one in DoctorSearchIconSemanticsLambda: the
                // icon, like its label, shows the view a tap switches to.
                painterResource(
                    id = if (mapState.showMapView || mapState.showMapInfoView) {
                        // The map or its info view is showing, so the icon offers the list.
                        R.drawable.doctor_search_list_icon
                    } else {
                        // The list is showing, so the icon offers the map.
                        R.drawable.ic_map
                    }
                )
            },
            contentDescription = null,
            modifier = modifier,
            tint = OCTheme.colors.iconColor
        )
    }
}
