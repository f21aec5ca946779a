/*
 * Registers a Showkase browser entry in the "Bottom Navigation" group that renders
 * PreviewBottomNavigationBarWithMaxItems when shown.
 */
package de.ey.opencontract.uicomponents.bottomnavigation

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The componentKey must be unique among entries; it differs from the Min Items key only in its
 * MaxItems segment.
 */
val maxItemsComponent = ShowkaseBrowserComponent(
    group = "Bottom Navigation",
    componentKey = "de.ey.opencontract.uicomponents.bottomnavigation_null_BottomNavigation_MaxItems_0_null",
    componentName = "Max Items",
    componentKDoc = "Previews various views of [OCBottomNavigation]",
    component = {
      PreviewBottomNavigationBarWithMaxItems()
    }
)
