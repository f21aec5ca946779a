/*
 * Renders a settings data-overview page from a plugin config: a title, a description and a list of
 * tappable items. Each item tap sends an analytics event and then navigates to the route that its
 * key maps to. DataOverviewScreen holds no state and gets everything through its parameters.
 * DataOverviewScreenRoute supplies the config, the route map and the tracking callback from a
 * Hilt-provided view model. The system back gesture and the scaffold's back button both call the
 * same onBackPressed.
 */
package de.ey.scalablenavigation.ui.setting.screens.dataoverview.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.listitem.OCListItem
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.text.OCText
import de.ey.opencontract.uicomponents.title.OCTitle
import de.ey.scalablenavigation.R
import de.ey.scalablenavigation.ui.setting.screens.dataoverview.viewmodel.DataOverviewViewModel
import de.ey.scalablenavigation.ui.setting.screens.dataoverview.viewmodel.model.DataOverviewPageItem
import de.ey.scalablenavigation.ui.setting.screens.dataoverview.viewmodel.model.DataOverviewPluginConfig

@OptIn(ExperimentalComposeUiApi::class)
@Composable
public fun DataOverviewScreen(
  onBackPressed: () -> Unit,
  navigateToPlugin: (String) -> Unit,
  dataOverviewUIConfig: DataOverviewPluginConfig,
  dataPageListItemRoutes: Map<String, String>,
  trackAction: (String) -> Unit,
): Unit {
  // Intercepts system back so the caller decides where to go, just as it does for the scaffold's
  // own back button.
  BackHandler(onBack = { onBackPressed() })
  OCScaffoldWithTitle(title = "", showBackButton = true, null, onBackPressed = {
        onBackPressed()
      }) { values ->
    // Test tags are exposed as resource ids for UI automation
    OCScrollableColumn(modifier = Modifier.fillMaxSize().semantics { testTagsAsResourceId = true },
        scrollState = rememberScrollState()) {
      // The test tags set here surface as resource ids because the enclosing column enables
      // testTagsAsResourceId.
      OCTitle(text = dataOverviewUIConfig.dataOverviewPageTitle, style =
          OCTheme.typography.title, modifier = Modifier.fillMaxWidth(fraction = 1f.toFloat()).padding(all
          = OCTheme.dimens.contentPadding).testTag("DataOverviewPageTitle"))
      OCText(text = dataOverviewUIConfig.dataOverviewPageDescription, style =
          OCTheme.typography.body.copy(color = OCTheme.colors.secondaryTextColor, letterSpacing =
          OCTheme.dimens.letterSpacing), modifier =
          Modifier.fillMaxWidth(fraction = 1f.toFloat())
          .padding(start = OCTheme.dimens.contentPadding, end = OCTheme.dimens.contentPadding)
          .testTag("DataOverviewPageDescription"))
      // Adds verticalSpacing between the description and the item list.
      Spacer(modifier = Modifier.padding(top = OCTheme.dimens.verticalSpacing))
      Column(modifier = Modifier.padding(horizontal = OCTheme.dimens.contentPadding), verticalArrangement =
          Arrangement.Top) {
        // Rows appear in the config's list order, and an empty list leaves the column with no
        // rows.
        for (item: DataOverviewPageItem in dataOverviewUIConfig.dataOverviewPageItems) {
          val title: String = item.listItemTitle
          // The analytics value is the same display title, so renaming a list item also changes
          // what gets tracked.
          val trackingName: String = item.listItemTitle
          // Every row shares one test tag, so UI tests must tell rows apart by text or index. The
          // click tracks first and navigates second. A key with no entry in dataPageListItemRoutes
          // still calls navigateToPlugin, passing an empty string.
          OCListItem(text = title, modifier = Modifier.padding(horizontal = OCTheme.dimens.listItemPadding,
              vertical = OCTheme.dimens.verticalSpacing).testTag("DataOverviewPageItem"),
              trailIcon = R.drawable.ui_ic_chevron_right, onClick = {
            trackAction(trackingName)
            navigateToPlugin(dataPageListItemRoutes.get(item.key) ?: "")
          })
        }
      }
    }
  }
}

@Composable
public fun DataOverviewScreenRoute(
  onBackPressed: () -> Unit,
  navigateToPlugin: (String) -> Unit,
  model: DataOverviewViewModel = hiltViewModel(),
): Unit {
  // Reads pluginConfigLazy.value on each composition. Every event has fixed screen, action,
  // content type and display type, and only contentTypeValue changes per tapped item.
  DataOverviewScreen(onBackPressed = onBackPressed, navigateToPlugin = navigateToPlugin,
      dataOverviewUIConfig = model.pluginConfigLazy.value,
      dataPageListItemRoutes = model.routes, trackAction = { trackingName ->
        model.analyticsManager.trackEvent(AnalyticsEvents.AnalyticsTrackEvent(AnalyticsEventData(screenName =
            "ScalableNavigation_Settings_DataOverview", action =
            "ScalableNavigation_Settings_YourExampleApp_Data_Item_Tap_Action", contentType =
            "example.exampleapp.scalablenavigation",
            contentTypeValue = trackingName, displayType = "Card")))
      })
}
