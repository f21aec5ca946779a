package de.ey.scalablenavigation.route

/**
 * A fixed set of singleton screens, so a `when` over them needs no else.
 */
sealed class ScalableNavScreenState {
    object Home : ScalableNavScreenState()
    object Settings : ScalableNavScreenState()
    object Feature : ScalableNavScreenState()
    object YourDomain : ScalableNavScreenState()
}
