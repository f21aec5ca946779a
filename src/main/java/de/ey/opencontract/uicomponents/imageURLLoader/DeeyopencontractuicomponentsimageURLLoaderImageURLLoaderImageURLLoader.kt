/*
 * Registers a second Showkase entry, grouped and named "Image URL Loader", that renders the same
 * OCImageURLLoaderPreview composable as the default-group entry.
 */
package de.ey.opencontract.uicomponents.imageURLLoader

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

internal val imageURLLoaderComponent: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.imageURLLoader_null_ImageURLLoader_ImageURLLoader_0_null",
        "Image URL Loader",
        "Image URL Loader",
        "",
        { OCImageURLLoaderPreview() }
    )
