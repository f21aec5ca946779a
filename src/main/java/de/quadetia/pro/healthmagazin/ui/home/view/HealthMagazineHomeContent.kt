/*
 * Draws the health magazine home content from the article state. In the empty-article state it
 * first draws a scrollable column holding the empty-state view, which takes the filter state and
 * the refresh, share and filter callbacks. The lazy list is drawn after it in every state. That
 * list's items come from a HealthMagazineListContent built from the state, config, flags and the
 * remaining callbacks. The bookmark toggle is handed to the list under its filter-change
 * parameter.
 */
package de.quadetia.pro.healthmagazin.ui.home.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import de.ey.opencontract.base.theme.OCTheme
import de.quadetia.pro.healthmagazin.ui.home.model.HealthMagazineOverviewUIConfig
import de.quadetia.pro.healthmagazin.ui.home.viewmodel.ArticleState
import de.quadetia.pro.healthmagazin.ui.home.viewmodel.FilterState

/**
 * Stateless composable: it keeps no state of its own apart from the remembered scroll and list
 * positions, and every user action leaves through one of the passed-in callbacks.
 */
@Composable
fun HealthMagazineHomeContent(
    paddingValues: PaddingValues,
    state: ArticleState,
    filterState: FilterState,
    onRefresh: () -> Unit,
    config: HealthMagazineOverviewUIConfig,
    onShare: (String, String, String) -> Unit,
    onFilterChanged: (Boolean) -> Unit,
    flags: Int,
    extraFlags: Int,
    onBookmarkToggle: (Boolean) -> Unit,
    onArticleAction: (String, String?) -> Unit,
    titleProvider: () -> String
) {
    // Only the empty-article state gets this extra column, drawn before the list.
    if (state is ArticleState.EmptyArticleState) {
        // The top padding comes before fillMaxSize, so the gap sits outside the filled area. The
        // vertical scroll lets the empty-state view move when it is taller than the screen.
        Column(
            modifier = Modifier
                .padding(top = OCTheme.dimens.topSpacing)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .width(IntrinsicSize.Max),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The empty view gets the filter state and the refresh, share and filter callbacks,
            // but not the config's list items.
            EmptyArticleState(
                filterState = filterState,
                onRefresh = onRefresh,
                config = config,
                onShare = onShare,
                onFilterChanged = onFilterChanged
            )
        }
    }
    // Remembered so the scroll position survives recomposition when the state changes.
    val listState = rememberLazyListState()

    // The content lambda is a HealthMagazineListContent instance, rebuilt on each recomposition
    // with the current state. Semantics are supplied through a function reference.
    LazyColumn(
        modifier = Modifier
            .semantics(properties = HealthMagazineHomeSemantics::invoke),
        state = listState,
        content = HealthMagazineListContent(
            state = state,
            config = config,
            onFilterChanged = onBookmarkToggle,
            flags = flags,
            onArticleAction = onArticleAction,
            onShare = onShare,
            titleProvider = titleProvider,
            extraFlags = extraFlags
        )
    )
}
