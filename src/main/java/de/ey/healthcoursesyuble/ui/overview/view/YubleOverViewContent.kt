/*
 * Bundles the overview screen's config, its location, course and filter state, the keyboard
 * controller and the event callbacks into one object, so they can be handed around as a single
 * composable. Its invoke forwards each stored value by name to CreateYubleOverViewUI. Every field
 * is a val, so new state reaches the UI only through a new instance.
 */
package de.ey.healthcoursesyuble.ui.overview.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.SoftwareKeyboardController

import de.ey.healthcoursesyuble.ui.overview.model.OverViewScreenUiConfig
import de.ey.healthcoursesyuble.ui.overview.viewmodel.CoursesState
import de.ey.healthcoursesyuble.ui.overview.viewmodel.FilterState
import de.ey.healthcoursesyuble.ui.overview.viewmodel.LocationState

class YubleOverViewContent(
    private val uiConfig: OverViewScreenUiConfig,
    private val locationState: LocationState,
    private val onBackClick: () -> Unit,
    private val onDirectBookingChanged: (Boolean) -> Unit,
    private val onTimePickerToggled: (Boolean) -> Unit,
    private val keyboardController: SoftwareKeyboardController?,
    private val onCourseSelected: (String, String, String, String?, String?) -> Unit,
    private val onCourseOnsiteChanged: (Boolean) -> Unit,
    private val coursesState: CoursesState,
    private val onCategoryChanged: (String) -> Unit,
    private val filterState: FilterState,
    private val onStartTimeChanged: (Boolean) -> Unit,
    private val onEndTimeChanged: (Boolean) -> Unit,
) {
    @Composable
    operator fun invoke(
        paddingValues: PaddingValues,
    ) {
        // Named arguments keep each callback on its own parameter, since several share the type
        // (Boolean) -> Unit.
        CreateYubleOverViewUI(
            uiConfig = uiConfig,
            locationState = locationState,
            onBackClick = onBackClick,
            onDirectBookingChanged = onDirectBookingChanged,
            onTimePickerToggled = onTimePickerToggled,
            keyboardController = keyboardController,
            onCourseSelected = onCourseSelected,
            onCourseOnsiteChanged = onCourseOnsiteChanged,
            coursesState = coursesState,
            onCategoryChanged = onCategoryChanged,
            filterState = filterState,
            onStartTimeChanged = onStartTimeChanged,
            onEndTimeChanged = onEndTimeChanged,
        )
    }
}
