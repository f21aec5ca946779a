package de.ey.opencontract.uicomponents.bottomnavigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Groups reusable composable lambdas by the file that uses them.
 */
internal object ComposableSingletons {
    /**
     * Holds one empty RowScope content lambda, so every use gets the same instance and draws
     * nothing.
     */
    internal object OCBottomNavigationKt {
        // Empty badge content
        val lambda: @Composable RowScope.() -> Unit = { }
    }

    /**
     * Preview content kept as vals, so each preview is one shared lambda instance.
     */
    internal object OCBottomNavigationPreviewsKt {
        /**
         * Five items, the most of the two previews. Account and Profile share the Settings icon
         * and route and differ only in title, so as data classes they are not equal. The selected
         * item is a new instance but equals the first item by value. Active items are matched the
         * same way: Home and Chat.
         */
        val previewLambda1by1: @Composable () -> Unit = {
            val items = listOf(
                OCBottomNavigationItem(
                    icon = OCIcons.Home,
                    selectedIcon = OCIcons.Home,
                    title = "Home",
                    route = "home",
                ),
                OCBottomNavigationItem(
                    icon = OCIcons.Chat,
                    selectedIcon = OCIcons.Chat,
                    title = "Chat",
                    route = "chat",
                ),
                OCBottomNavigationItem(
                    icon = OCIcons.Settings,
                    selectedIcon = OCIcons.Settings,
                    title = "Settings",
                    route = "settings",
                ),
                OCBottomNavigationItem(
                    icon = OCIcons.Settings,
                    selectedIcon = OCIcons.Settings,
                    title = "Account",
                    route = "settings",
                ),
                OCBottomNavigationItem(
                    icon = OCIcons.Settings,
                    selectedIcon = OCIcons.Settings,
                    title = "Profile",
                    route = "settings",
                ),
            )
            OCBottomNavigation(
                items = items,
                selectedItem = OCBottomNavigationItem(
                    icon = OCIcons.Home,
                    selectedIcon = OCIcons.Home,
                    title = "Home",
                    route = "home",
                ),
                modifier = Modifier,
                activeItems = setOf(
                    OCBottomNavigationItem(
                        icon = OCIcons.Home,
                        selectedIcon = OCIcons.Home,
                        title = "Home",
                        route = "home",
                    ),
                    OCBottomNavigationItem(
                        icon = OCIcons.Chat,
                        selectedIcon = OCIcons.Chat,
                        title = "Chat",
                        route = "chat",
                    ),
                ),
                onItemClick = { },
            )
        }

        /**
         * Three items, with the selected item equal by value to Home. Active items are omitted, so
         * the default of OCBottomNavigation applies.
         */
        val previewLambda2by2: @Composable () -> Unit = {
            val easyItems = listOf(
                OCBottomNavigationItem(
                    icon = OCIcons.Home,
                    selectedIcon = OCIcons.Home,
                    title = "Home",
                    route = "home",
                ),
                OCBottomNavigationItem(
                    icon = OCIcons.Chat,
                    selectedIcon = OCIcons.Chat,
                    title = "Chat",
                    route = "chat",
                ),
                OCBottomNavigationItem(
                    icon = OCIcons.Settings,
                    selectedIcon = OCIcons.Settings,
                    title = "Settings",
                    route = "settings",
                ),
            )
            OCBottomNavigation(
                items = easyItems,
                selectedItem = OCBottomNavigationItem(
                    icon = OCIcons.Home,
                    selectedIcon = OCIcons.Home,
                    title = "Home",
                    route = "home",
                ),
                modifier = Modifier,
                onItemClick = { },
            )
        }
    }
}
