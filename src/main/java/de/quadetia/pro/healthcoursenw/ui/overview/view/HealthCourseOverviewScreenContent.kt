/*
 * Supplies the scaffold body of the health course overview: a lazy column whose rows come from
 * HealthCourseOverviewListContent. The class stores the course state, location state, keyboard
 * controller and all callbacks, and its composable invoke forwards them unchanged, in the same
 * order, to the list content.
 */
package de.quadetia.pro.healthcoursenw.ui.overview.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

import de.ey.opencontract.uicomponents.header.OCLazyColumn
import de.quadetia.pro.healthcoursenw.ui.overview.model.OverViewScreenUiConfig
import de.quadetia.pro.healthcoursenw.ui.overview.viewmodel.CourseState
import de.quadetia.pro.healthcoursenw.ui.overview.viewmodel.LocationState

// Screen body placed inside the scaffold; the padding values are not used.
internal class HealthCourseOverviewScreenContent(
    private val courseState: CourseState,
    private val uiConfig: OverViewScreenUiConfig,
    private val locationState: LocationState,
    private val keyboardController: SoftwareKeyboardController?,
    private val updateLocationSearchModalVisibility: (Boolean) -> Unit,
    private val clearLocationSearchText: () -> Unit,
    private val fetchEvents: (Boolean) -> Unit,
    private val updateLocationVisibility: (Boolean) -> Unit,
    private val trackAction: (String, String, String, String?, String?) -> Unit,
    private val clearLocationFilters: () -> Unit,
    private val trackErrorAction: () -> Unit,
    private val onEventPressed: (String) -> Unit
) {
    /**
     * The opt-in is needed because testTagsAsResourceId is marked ExperimentalComposeUiApi.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Setting testTagsAsResourceId to false keeps test tags in this subtree from being exposed
        // as resource ids. rememberLazyListState preserves the scroll position across
        // recompositions at this call site. A fresh HealthCourseOverviewListContent is built on
        // every composition from this object's stored values, so new course or location state
        // reaches the list only through a new instance of this class.
        OCLazyColumn(
            modifier = Modifier.semantics { testTagsAsResourceId = false },
            scrollState = rememberLazyListState(),
            content = HealthCourseOverviewListContent(
                courseState,
                uiConfig,
                locationState,
                keyboardController,
                updateLocationSearchModalVisibility,
                clearLocationSearchText,
                fetchEvents,
                updateLocationVisibility,
                trackAction,
                clearLocationFilters,
                trackErrorAction,
                onEventPressed
            )
        )
    }
}
