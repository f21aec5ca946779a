package de.ey.opencontract.uicomponents.bottomnavigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import de.ey.opencontract.base.theme.OCTheme

/**
 * Four items, where the last three repeat the same label and icon pair, so this preview shows how
 * the bar lays out its entries rather than how distinct content looks.
 */
@Composable
@Preview
fun PreviewBottomNavigationBarWithMaxItems() {
    // The bar needs the theme wrapper to render with the colours and typography that
    // OCTheme supplies.
    OCTheme {
        // The empty onItemSelected keeps no selection state, so taps in an interactive preview
        // change nothing.
        OCBottomNavigationBar(
            visible = true,
            items = listOf(
                OCBottomNavigationBarItemModel(
                    selectedIconResourceId = R.drawable.ic_home_black_24dp,
                    unselectedIconResourceId = R.drawable.ic_explore_black_24dp,
                    labelResourceId = R.string.nav_title_start
                ),
                OCBottomNavigationBarItemModel(
                    selectedIconResourceId = R.drawable.ic_home_black_24dp,
                    unselectedIconResourceId = R.drawable.ic_explore_black_24dp,
                    labelResourceId = R.string.nav_title_map
                ),
                OCBottomNavigationBarItemModel(
                    selectedIconResourceId = R.drawable.ic_home_black_24dp,
                    unselectedIconResourceId = R.drawable.ic_explore_black_24dp,
                    labelResourceId = R.string.nav_title_map
                ),
                OCBottomNavigationBarItemModel(
                    selectedIconResourceId = R.drawable.ic_home_black_24dp,
                    unselectedIconResourceId = R.drawable.ic_explore_black_24dp,
                    labelResourceId = R.string.nav_title_map
                )
            ),
            selectedItem = null,
            onItemSelected = {}
        )
    }
}

/**
 * This is the same setup with one item fewer, for comparing the three-entry layout against the
 * four-entry one.
 */
@Composable
@Preview
fun PreviewBottomNavigationBarWithMinItems() {
    OCTheme {
        OCBottomNavigationBar(
            visible = true,
            items = listOf(
                OCBottomNavigationBarItemModel(
                    selectedIconResourceId = R.drawable.ic_home_black_24dp,
                    unselectedIconResourceId = R.drawable.ic_explore_black_24dp,
                    labelResourceId = R.string.nav_title_start
                ),
                OCBottomNavigationBarItemModel(
                    selectedIconResourceId = R.drawable.ic_home_black_24dp,
                    unselectedIconResourceId = R.drawable.ic_explore_black_24dp,
                    labelResourceId = R.string.nav_title_map
                ),
                OCBottomNavigationBarItemModel(
                    selectedIconResourceId = R.drawable.ic_home_black_24dp,
                    unselectedIconResourceId = R.drawable.ic_explore_black_24dp,
                    labelResourceId = R.string.nav_title_map
                )
            ),
            selectedItem = null,
            onItemSelected = {}
        )
    }
}
