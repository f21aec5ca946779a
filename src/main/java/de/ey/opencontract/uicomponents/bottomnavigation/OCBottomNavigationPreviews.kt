/*
 * Renders OCBottomNavigation in two Compose previews, each wrapped in OCTheme, so the bar can be
 * inspected in the IDE without running the app. Both previews build their items inline from string
 * and drawable resources, pass no selected item and give a click handler that does nothing. The
 * two previews differ only in how many items they pass: four here and three in the second.
 */
package de.ey.opencontract.uicomponents.bottomnavigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R

/**
 * Four items are passed. The first uses the nav_title_start title and route, and the other three
 * repeat the nav_title_map title and route. Every item uses the same pair of drawables for icon
 * and selectedIcon.
 */
@Composable
@Preview
fun PreviewBottomNavigationBarWithMaxItems() {
    // The bar needs the theme wrapper to render with the colours and typography that
    // OCTheme supplies.
    OCTheme {
        // With selectedItem set to null, no item is passed as selected. The empty onItemClick
        // lambda means a click in interactive preview has no effect.
        OCBottomNavigation(
            items = listOf(
                OCBottomNavigationItem(
                    title = stringResource(R.string.nav_title_start),
                    route = "nav_title_start",
                    icon = R.drawable.ic_explore_black_24dp,
                    selectedIcon = R.drawable.ic_home_black_24dp
                ),
                OCBottomNavigationItem(
                    title = stringResource(R.string.nav_title_map),
                    route = "nav_title_map",
                    icon = R.drawable.ic_explore_black_24dp,
                    selectedIcon = R.drawable.ic_home_black_24dp
                ),
                OCBottomNavigationItem(
                    title = stringResource(R.string.nav_title_map),
                    route = "nav_title_map",
                    icon = R.drawable.ic_explore_black_24dp,
                    selectedIcon = R.drawable.ic_home_black_24dp
                ),
                OCBottomNavigationItem(
                    title = stringResource(R.string.nav_title_map),
                    route = "nav_title_map",
                    icon = R.drawable.ic_explore_black_24dp,
                    selectedIcon = R.drawable.ic_home_black_24dp
                )
            ),
            selectedItem = null,
            onItemClick = {}
        )
    }
}

/**
 * The first three items of the four-item preview are passed here, so the two previews show the bar
 * at two item counts.
 */
@Composable
@Preview
fun PreviewBottomNavigationBarWithMinItems() {
    OCTheme {
        // The arguments are the same as in the four-item preview except that the list is shorter.
        OCBottomNavigation(
            items = listOf(
                OCBottomNavigationItem(
                    title = stringResource(R.string.nav_title_start),
                    route = "nav_title_start",
                    icon = R.drawable.ic_explore_black_24dp,
                    selectedIcon = R.drawable.ic_home_black_24dp
                ),
                OCBottomNavigationItem(
                    title = stringResource(R.string.nav_title_map),
                    route = "nav_title_map",
                    icon = R.drawable.ic_explore_black_24dp,
                    selectedIcon = R.drawable.ic_home_black_24dp
                ),
                OCBottomNavigationItem(
                    title = stringResource(R.string.nav_title_map),
                    route = "nav_title_map",
                    icon = R.drawable.ic_explore_black_24dp,
                    selectedIcon = R.drawable.ic_home_black_24dp
                )
            ),
            selectedItem = null,
            onItemClick = {}
        )
    }
}
