/*
 * Renders MotivationOverViewScreen in the IDE preview with fixed sample state and no-op callbacks,
 * so the layout can be checked without a view model or navigation.
 */
package de.quadetia.pro.motivation.ui.activity.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import de.ey.opencontract.uicomponents.button.Primary
import de.quadetia.pro.motivation.ui.activity.model.OverviewBookmarkHandler
import de.quadetia.pro.motivation.ui.activity.model.OverviewScreenNavigationHandler
import de.quadetia.pro.motivation.ui.activity.model.OverviewTabHandler
import de.quadetia.pro.motivation.ui.activity.model.OverviewUiState
import de.quadetia.pro.motivation.ui.activity.model.defaultMotivationModels
import de.quadetia.pro.motivation.ui.activity.model.defaultOverviewUiConfig
import de.quadetia.pro.motivation.ui.activity.viewmodel.MotivationBookmarkListEmpty
import de.quadetia.pro.motivation.ui.activity.viewmodel.MotivationListSuccess
import de.quadetia.pro.motivation.ui.activity.viewmodel.MotivationOverviewUiState

/**
 * The preview function takes no parameters, so every input the screen needs is built inline here;
 * if the screen's parameter list changes, this call must change too or the preview stops
 * compiling.
 */
@Preview
@Composable
fun MotivationOverViewScreenPreview() {
    // The state pairs a loaded motivation list with an empty bookmark list and two tabs named A
    // and B. The unnamed Int lambda is passed by position, so it must stay in that exact slot
    // among the named arguments. The source and colour lookups return an empty string and Primary
    // for every item.
    MotivationOverViewScreen(
        screenNavigationHandler = OverviewScreenNavigationHandler(
            onOfflineClick = {},
            onSettingsClick = {},
            onMotivationClick = {},
            onEditMotivationClick = {}
        ),
        uiState = OverviewUiState(
            motivationOverviewConfig = defaultOverviewUiConfig,
            overviewUiState = MotivationOverviewUiState(0),
            motivationListState = MotivationListSuccess(motivationModels = defaultMotivationModels),
            bookmarkListState = MotivationBookmarkListEmpty
        ),
        MotivationAreaTabHandler = OverviewTabHandler(
            areaNames = listOf("A", "B"),
            areaOnClick = {},
        ),
        bookmarkHandler = OverviewBookmarkHandler(
            bookmarkOnClick = {},
            bookmarkOnLongClick = {},
        ),
        bookmarkIsEnabledOnClick = {},
        shouldShowBusinessIcon = true,
        openWebsite = { _: String, _: String, _: String -> },
        { _: Int -> },
        isPickerItemEnabled = { true },
        getMotivationSource = { "" },
        getMotivationSourceColor = { Primary }
    )
}
