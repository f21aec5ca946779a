/*
 * Wraps the night landscape default-preview content in one Showkase browser entry, held as a
 * top-level value set once.
 */
package de.ey.opencontract.uicomponents.toast

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val defaultLandscapeNight3Component: ShowkaseBrowserComponent = run {
      val content = DeeyoDefaultLandscapeNight3Singletons.defaultLandscapeNight3Lambda
      // The keys of these six entries differ only in the preview name and the orientation suffix
      // with its number.
      val component = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.toast_null_DefaultGroup_OCToastWithCenterButtonDefaultPreview-landscapeNight_3_null",

              "Default Group",
      		   "OCToastWithCenterButtonDefaultPreview - landscapeNight", "",

      		content)
      component
}
