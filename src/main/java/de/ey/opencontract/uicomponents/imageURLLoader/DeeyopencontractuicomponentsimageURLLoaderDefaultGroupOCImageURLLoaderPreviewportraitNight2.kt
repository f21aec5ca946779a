/*
 * Registers the OCImageURLLoaderPreview composable as a Showkase browser entry in "Default Group".
 * Showkase invokes the lambda to render it.
 */
package de.ey.opencontract.uicomponents.imageURLLoader

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key string combines the package, group, preview name and index 2.
 */
internal val defaultGroupOCImageURLLoaderPreviewPortraitNight2Component: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.imageURLLoader_null_DefaultGroup_OCImageURLLoaderPreview-portraitNight_2_null",
        "Default Group",
        "OCImageURLLoaderPreview - portraitNight",
        "",
        { OCImageURLLoaderPreview() }
    )
