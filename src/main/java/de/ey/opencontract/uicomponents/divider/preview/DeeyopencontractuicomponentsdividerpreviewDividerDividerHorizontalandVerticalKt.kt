/*
 * Wraps each OCDividerPreviewProvider sample in a browser entry in the Divider group named
 * Divider:Horizontal and Vertical.
 */
package de.ey.opencontract.uicomponents.divider.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val deeyopencontractuicomponentsdividerpreviewDividerDividerHorizontalandVertical: List<ShowkaseBrowserComponent> = OCDividerPreviewProvider().values.iterator().asSequence().mapIndexed {
    index, data ->

    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.divider.preview_null_Divider_Divider:HorizontalandVertical_0_null_$index",
        "Divider",
        "Divider:Horizontal and Vertical",
        "",
        {
            // Each entry passes its sample straight to previewOCDivider, so the list order matches
            // the provider's sequence order.
            previewOCDivider(data)
        }
    )
}.toList()
