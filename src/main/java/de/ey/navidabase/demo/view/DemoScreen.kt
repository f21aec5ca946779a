/*
 * Renders a themed screen that lists plugins and reports a tap on one through onNavigateToPlugin
 * with that plugin's name. The list comes from the base plugin's dependant plugins, filtered
 * against the "aokplus" entry of the feature JSON held in master data. The back button closes the
 * hosting activity.
 */
package de.ey.navidabase.demo.view

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.ey.navidabase.QuadetiaBasePlugin
import de.ey.navidabase.R
import de.ey.navidabase.demo.viewmodel.QuadetiaProViewModel
import de.ey.navidabase.demo.viewmodel.SelectedPluginsItem
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.uicomponents.listitem.OCListItem
import de.ey.opencontract.uicomponents.listitem.OCListItemPosition
import de.ey.opencontract.uicomponents.text.ocTextFromString

@Composable
fun DemoScreen(model: QuadetiaProViewModel = hiltViewModel(), onNavigateToPlugin: (String) -> Unit) {

    // The cast requires the screen to be hosted in a ComponentActivity, otherwise it throws; the
    // activity is needed to call finish.
    val context = (LocalContext.current as ComponentActivity)

    OCTheme {
        // Back closes the whole activity instead of returning to an earlier destination.
        BackHandler(enabled = true) { context.finish() }
        Column(modifier = Modifier
            .fillMaxSize()
            .background(OCTheme.colors.background, RectangleShape),

            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally,
        ) {


            ocTextFromString(
                text = "Plugin",
                modifier = Modifier.padding(
                top = OCTheme.dimens.spacingTitleTop,
                start = OCTheme.dimens.spacingHorizontal,
                bottom = OCTheme.dimens.spacingTitleBottom,
                end = OCTheme.dimens.spacingHorizontal
            ), style = OCTheme.typography.body, color = OCTheme.colors.text)

            // A single padding modifier, built once, is shared by every list item below.
            val modifier = Modifier.padding(
                top = OCTheme.dimens.spacingVertical,
                start = OCTheme.dimens.spacingHorizontal,
                bottom = OCTheme.dimens.spacingVertical,
                end = OCTheme.dimens.spacingHorizontal
            )

            // Only the dependant plugins enabled in the "aokplus" feature entry are listed
            val dependantPlugins = QuadetiaBasePlugin.instance.listOfDependantPlugins
            val gson = Gson()
            // The feature JSON is read and parsed again on each recomposition, because nothing
            // here is remembered.
            val featuresJson = OCMasterDataManagerImpl.instance.getString("AOK_FEATURES")
            // The anonymous TypeToken subclass keeps the generic element type, which erasure would
            // otherwise drop, so Gson builds SelectedPluginsItem objects.
            val listType = object : TypeToken<List<SelectedPluginsItem>>() {}.type
            val features: List<SelectedPluginsItem> = gson.fromJson(featuresJson, listType)
            // first throws NoSuchElementException when no entry has the aok ID "aokplus".
            val selectedPlugins = features.first { it.getAokID() == "aokplus" }
            // The order follows dependantPlugins, and duplicate IDs add no extra rows. For
            // example, plugins named a, b, c with IDs [c, a] give rows a, then c.
            val plugins = dependantPlugins.filter { plugin ->
                selectedPlugins.getPluginIDs().any { it == plugin.pluginName }
            }

            // Each row is labelled with pluginId, while a click passes pluginName.
            plugins.forEach { plugin ->
                  OCListItem(
                      text = plugin.pluginId, textColor = OCTheme.colors.text, trailIcon = R.drawable.expand_more,
                      modifier = modifier,
                      trailPosition = OCListItemPosition.Top,
                      onClick = { onNavigateToPlugin(plugin.pluginName) },
                  )
            }
        }
    }
}
