/*
 * Wraps the landscape default-preview content in one Showkase browser entry, built once when this
 * top-level property initializes.
 */
package de.ey.opencontract.uicomponents.toast

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val defaultLandscape1Component: ShowkaseBrowserComponent = run {
      val content = DeeyoDefaultLandscape1Singletons.defaultLandscape1Lambda
      // Positional arguments: key, group, display name, empty description, then the content read
      // just above.
      val component = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.toast_null_DefaultGroup_OCToastWithCenterButtonDefaultPreview-landscape_1_null",

              "Default Group",
      		   "OCToastWithCenterButtonDefaultPreview - landscape", "",

      		content)
      component
}
