/*
 * Preview entry point that draws the home screen without a view model. It uses the empty-article
 * state, the preview config data, a default FilterState and the empty callback objects from this
 * package.
 */
package de.quadetia.pro.healthmagazin.ui.home.view

import androidx.compose.runtime.Composable
import de.quadetia.pro.healthmagazin.ui.home.viewmodel.ArticleState
import de.quadetia.pro.healthmagazin.ui.home.viewmodel.FilterState

@Composable
fun PreviewHealthMagazineOverViewScreen() {
    // Every callback here is an object whose body does nothing, so taps in the preview have no
    // effect.
    HealthMagazineHomeScreen(
        onClose = PreviewOnClose,
        state = ArticleState.EmptyArticleState,
        onGotoDetail = PreviewOnActionString,
        config = HealthMagazineOverViewPreviewParameterData.overviewUiConfig,
        onFiltersClicked = PreviewOnFilterChanged,
        filterState = FilterState(),
        onHasBookmarksChanged = PreviewOnToggles,
        onArticlesChanged = PreviewOnArticlesChanged,
        onRefresh = PreviewOnRefresh,
        onShare = PreviewOnShare,
        onArticleAction = PreviewOnArticleAction,
        titleProvider = PreviewTitleProvider,
        onBookmarkToggle = PreviewOnBookmarkToggle
    )
}
