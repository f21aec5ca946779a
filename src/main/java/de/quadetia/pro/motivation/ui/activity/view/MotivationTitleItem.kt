/*
 * First list item of the overview. It shows the page title from state.uiConfig, then a
 * StickyButton whose only button is a MotivationButtonContent built from the same state,
 * selectors, tracking callback and navigation handler. Both elements use the theme's horizontal
 * padding.
 */
package de.quadetia.pro.motivation.ui.activity.view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import de.ey.commons.ui.components.stickybutton.StickyButton
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButtonType
import de.ey.opencontract.uicomponents.title.OCTitle
import de.quadetia.pro.motivation.ui.activity.model.OverviewScreenNavigationHandler
import de.quadetia.pro.motivation.ui.activity.model.OverviewUiState

@Suppress("RedundantLambdaOrAnonymousObject")
internal class MotivationTitleItem(
    private val state: OverviewUiState,
    private val labelSelector: Function1<OverviewUiState, String>,
    private val buttonTypeSelector: Function1<OverviewUiState, OCButtonType>,
    private val trackAction: Function3<String,String,String,Unit>,
    private val navigationHandler: OverviewScreenNavigationHandler
) {
    @Composable
    fun LazyItemScope.Content() {
        // The test tag lets Compose UI tests find the title node by this string, so renaming it
        // breaks those lookups.
        OCTitle(
            text = state.uiConfig.overviewPageTitle,
            modifier = Modifier
                .padding(horizontal = OCTheme.dimens.horizontalPadding)
                .testTag("MotivationOverviewPageTitle"),
            style = OCTheme.typography.title
        )

        // A new MotivationButtonContent is created each time the buttonOne slot composes, so it
        // draws from the state this item was built with.
        StickyButton(
            modifier = Modifier.padding(horizontal = OCTheme.dimens.horizontalPadding),
            buttonOne = {
                MotivationButtonContent(navigationHandler, state, labelSelector, buttonTypeSelector, trackAction).Content()
            }
        )
    }
}
