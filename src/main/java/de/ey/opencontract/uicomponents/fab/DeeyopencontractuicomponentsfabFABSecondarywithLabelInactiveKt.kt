/*
 * Registers one Showkase browser entry in the "FAB" group, titled "Secondary with Label,
 * Inactive", whose content lambda renders PreviewSecondaryLabelInactive.
 */
package de.ey.opencontract.uicomponents.fab

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val secondaryWithLabelInactiveComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.fab_null_FAB_SecondarywithLabel,Inactive_0_null",
    "FAB",
    "Secondary with Label, Inactive",
    "",
    { PreviewSecondaryLabelInactive() }
)
