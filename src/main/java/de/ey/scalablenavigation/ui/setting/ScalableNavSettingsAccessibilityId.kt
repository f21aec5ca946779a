/*
 * Provides string test tags for the settings and imprint screens: idToName returns an entry's
 * declared name, so each tag is exactly the constant's identifier.
 */
package de.ey.scalablenavigation.ui.setting

/**
 * Because the tag is the enum name, renaming or reordering-free renaming of a constant changes the
 * string that any lookup by tag must match.
 */
fun idToName(id: ScalableNavSettingsAccessibilityId): String {
    return id.name
}

/**
 * Test tags of the settings and imprint pages; each tag is the entry's name.
 */
enum class ScalableNavSettingsAccessibilityId {
    ImprintPageTitle,
    ImprintPageHead1,
    ImprintPageText1,
    ImprintPageText12,
    ImprintPageHead2,
    ImprintPageText2,
    ImprintPageText21,
    ImprintPageText22,
    ImprintPageText23,
    ImprintPageHead3,
    ImprintPageText3,
    ImprintPageHead4,
    ImprintPageText4,
    ImprintPageHead5,
    ImprintPageText5,
    ImprintPageText51,
    ImprintPageHead6,
    ImprintPageText6,
    ImprintPageText61,
    ImprintPageHead7,
    ImprintPageText7,
    ImprintPageHead8,
    ImprintPageText8,
    SettingPageTitle,
    SettingFeedbackItemTitle,
    SettingFeedbackItemTextButton,
    SettingLogoutButton,
}
