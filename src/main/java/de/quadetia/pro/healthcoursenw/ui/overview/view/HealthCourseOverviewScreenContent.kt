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
    private val onLocationPermissionResult: (Boolean) -> Unit,
    private val onOpenSettings: () -> Unit,
    private val onRadiusChanged: (Boolean) -> Unit,
    private val onLocationToggle: (Boolean) -> Unit,
    private val onLocationSearch: (String, String, String, String?, String?) -> Unit,
    private val onDismiss: () -> Unit,
    private val onRetry: () -> Unit,
    private val onQueryChanged: (String) -> Unit
) {
    /**
     * The opt-in is required because testTagsAsResourceId is an experimental Compose UI API.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke(child: PaddingValues) {
        // Setting testTagsAsResourceId to false keeps test tags from being exposed as resource
        // ids. The list state is remembered, so the scroll position survives recomposition. The
        // content object is rebuilt from the same state and callbacks on every recomposition.
        OCLazyColumn(
            modifier = Modifier.semantics { testTagsAsResourceId = false },
            scrollState = rememberLazyListState(),
            content = HealthCourseOverviewListContent(
                courseState,
                uiConfig,
                locationState,
                keyboardController,
                onLocationPermissionResult,
                onOpenSettings,
                onRadiusChanged,
                onLocationToggle,
                onLocationSearch,
                onDismiss,
                onRetry,
                onQueryChanged
            )
        )
    }
}
