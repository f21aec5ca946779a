/*
 * Registers OCImageURLLoaderPreview with the Showkase browser under a landscape entry in the
 * "Default Group", with an empty description.
 */
package de.ey.opencontract.uicomponents.imageURLLoader

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The first argument is the entry's key and must stay unique among registered components.
 */
val landscapeComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.imageURLLoader_null_DefaultGroup_OCImageURLLoaderPreview-landscape_1_null",
    "Default Group",
    "OCImageURLLoaderPreview - landscape",
    "",
    { OCImageURLLoaderPreview() }
)
