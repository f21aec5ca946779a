package de.ey.commons.utils.navigation

/**
 * Bottom-navigation screens of the scalable navigation; the name is the selected_tab value.
 */
enum class ScalableNavScreenRoute {
    Home,
    YourDomain,
}
