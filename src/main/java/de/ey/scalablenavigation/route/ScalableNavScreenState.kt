package de.ey.scalablenavigation.route

/**
 * A fixed set of singleton screens, so a `when` over them needs no else. Each title is the name
 * the bottom navigation routes use for that screen.
 */
sealed class ScalableNavScreenState(val title: String) {
    object Home : ScalableNavScreenState("Home")
    object Settings : ScalableNavScreenState("Settings")
    object Feature : ScalableNavScreenState("Feature")
    object YourDomain : ScalableNavScreenState("YourDomain")
}
