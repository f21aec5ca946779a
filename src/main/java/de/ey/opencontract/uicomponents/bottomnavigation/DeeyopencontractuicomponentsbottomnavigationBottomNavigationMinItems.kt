/*
 * Registers a Showkase browser entry in the "Bottom Navigation" group that renders
 * PreviewBottomNavigationBarWithMinItems.
 */
package de.ey.opencontract.uicomponents.bottomnavigation

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Its componentKey differs from the Max Items key only in the MinItems segment, which keeps both
 * keys unique.
 */
val minItemsComponent = ShowkaseBrowserComponent(
    group = "Bottom Navigation",
    componentKey = "de.ey.opencontract.uicomponents.bottomnavigation_null_BottomNavigation_MinItems_0_null",
    componentName = "Min Items",
    componentKDoc = "",
    component = {
      PreviewBottomNavigationBarWithMinItems()
    }
)
