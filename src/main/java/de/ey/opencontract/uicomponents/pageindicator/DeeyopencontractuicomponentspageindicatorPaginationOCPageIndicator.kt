/*
 * Registers a Showkase browser entry named OCPageIndicator in the "Pagination" group, which
 * renders OCPageItemPreview.
 */
package de.ey.opencontract.uicomponents.pageindicator

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val pageIndicatorComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.pageindicator_null_Pagination_OCPageIndicator_0_null",
    "Pagination",
    "OCPageIndicator",
    "",
    { OCPageItemPreview() }
)
