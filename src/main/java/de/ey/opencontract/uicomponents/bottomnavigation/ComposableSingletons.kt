/*
 * Holds composable lambdas for the bottom navigation as single shared instances. These are an
 * empty RowScope lambda and two preview bodies. Each preview builds OCBottomNavigationItem values
 * inline and passes them to OCBottomNavigation with a no-op click handler, so tapping changes
 * nothing. Because OCBottomNavigationItem is a data class, the freshly built selected items match
 * list entries by value, not by reference. Nothing is remembered, so each lambda rebuilds its
 * lists every time it runs.
 */
package de.ey.opencontract.uicomponents.bottomnavigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import de.ey.opencontract.uicomponents.R
import androidx.compose.ui.Modifier

/**
 * Nested objects group the lambdas by the composable they serve, so each lambda is built once,
 * when its object is first accessed.
 */
internal object ComposableSingletons {
    /**
     * Being a val on an object, this is one lambda instance reused wherever it is read, and it
     * draws nothing into its RowScope.
     */
    internal object OCBottomNavigationKtLambdas {
        // Empty badge content
        val lambda: @Composable RowScope.() -> Unit = { }
    }

    /**
     * Each lambda here is a complete preview body that takes no parameters; every callback is
     * empty, so the previews show only layout and selection.
     */
    internal object OCBottomNavigationPreviewsKtLambdas {
        /**
         * Five items, where the last three share route "settings" and icon but differ in title, so
         * data-class equality keeps them distinct; selectedItem equals the first item by value,
         * and selectedItems marks Home and Chat, both equal to list entries.
         */
        val previewLambda1by1: @Composable () -> Unit = {
            val items = listOf(
                OCBottomNavigationItem(
                    icon = R.drawable.ic_home_black_24dp,
                    selectedIcon = R.drawable.ic_home_black_24dp,
                    title = "Home",
                    route = "home",
                ),
                OCBottomNavigationItem(
                    icon = R.drawable.ic_explore_black_24dp,
                    selectedIcon = R.drawable.ic_explore_black_24dp,
                    title = "Chat",
                    route = "chat",
                ),
                OCBottomNavigationItem(
                    icon = R.drawable.ic_action_user,
                    selectedIcon = R.drawable.ic_action_user,
                    title = "Settings",
                    route = "settings",
                ),
                OCBottomNavigationItem(
                    icon = R.drawable.ic_action_user,
                    selectedIcon = R.drawable.ic_action_user,
                    title = "Account",
                    route = "settings",
                ),
                OCBottomNavigationItem(
                    icon = R.drawable.ic_action_user,
                    selectedIcon = R.drawable.ic_action_user,
                    title = "Profile",
                    route = "settings",
                ),
            )
            OCBottomNavigation(
                items = items,
                selectedItem = OCBottomNavigationItem(
                    icon = R.drawable.ic_home_black_24dp,
                    selectedIcon = R.drawable.ic_home_black_24dp,
                    title = "Home",
                    route = "home",
                ),
                modifier = Modifier,
                selectedItems = setOf(
                    OCBottomNavigationItem(
                        icon = R.drawable.ic_home_black_24dp,
                        selectedIcon = R.drawable.ic_home_black_24dp,
                        title = "Home",
                        route = "home",
                    ),
                    OCBottomNavigationItem(
                        icon = R.drawable.ic_explore_black_24dp,
                        selectedIcon = R.drawable.ic_explore_black_24dp,
                        title = "Chat",
                        route = "chat",
                    ),
                ),
                onItemClick = { },
            )
        }

        /**
         * Three items with distinct routes; selectedItem again equals the Home entry by value, and
         * selectedItems is not passed, so OCBottomNavigation's own default for it applies.
         */
        val previewLambda2by2: @Composable () -> Unit = {
            val easyItems = listOf(
                OCBottomNavigationItem(
                    icon = R.drawable.ic_home_black_24dp,
                    selectedIcon = R.drawable.ic_home_black_24dp,
                    title = "Home",
                    route = "home",
                ),
                OCBottomNavigationItem(
                    icon = R.drawable.ic_explore_black_24dp,
                    selectedIcon = R.drawable.ic_explore_black_24dp,
                    title = "Chat",
                    route = "chat",
                ),
                OCBottomNavigationItem(
                    icon = R.drawable.ic_action_user,
                    selectedIcon = R.drawable.ic_action_user,
                    title = "Settings",
                    route = "settings",
                ),
            )
            OCBottomNavigation(
                items = easyItems,
                selectedItem = OCBottomNavigationItem(
                    icon = R.drawable.ic_home_black_24dp,
                    selectedIcon = R.drawable.ic_home_black_24dp,
                    title = "Home",
                    route = "home",
                ),
                modifier = Modifier,
                onItemClick = { },
            )
        }
    }
}
