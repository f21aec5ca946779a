/*
 * Registers OCImageURLLoaderPreview as a second Showkase entry labelled landscapeNight, also in
 * the "Default Group" with an empty description.
 */
package de.ey.opencontract.uicomponents.imageURLLoader

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda matches the landscape entry, so only the key and display name set the two apart.
 */
val landscapeNightComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.imageURLLoader_null_DefaultGroup_OCImageURLLoaderPreview-landscapeNight_3_null",
    "Default Group",
    "OCImageURLLoaderPreview - landscapeNight",
    "",
    { OCImageURLLoaderPreview() }
)
