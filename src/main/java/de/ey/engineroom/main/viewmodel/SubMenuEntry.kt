package de.ey.engineroom.main.viewmodel

/**
 * The engine room's sub-menus: the title shown in the list and the route it opens (one of the
 * routes that engineRoomScreens registers).
 */
internal enum class SubMenuEntry(val title: String, val route: String) {
    FEATURE_FLAG("Feature Flags", "feature_flag_submenu"),
    SENTRY("Sentry", "sentry_submenu"),
}
