package de.ey.scalablenavigation.ui.setting

/**
 * Returns id.name unchanged, so renaming a member changes its resulting string.
 */
fun idToName(id: ScalableNavSettingsAccessibilityId): String {
    return id.name
}
