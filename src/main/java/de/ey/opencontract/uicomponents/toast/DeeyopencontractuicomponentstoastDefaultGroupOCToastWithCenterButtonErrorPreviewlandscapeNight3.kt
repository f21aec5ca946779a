/*
 * Exposes the night landscape error-preview content as one Showkase browser entry, set once as a
 * top-level value.
 */
package de.ey.opencontract.uicomponents.toast

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val errorLandscapeNight3Component: ShowkaseBrowserComponent = run {
      // The display name repeats the preview name from the key, with the orientation after a
      // spaced dash.
      val content = DeeyoErrorLandscapeNight3Singletons.errorLandscapeNight3Lambda
      val component = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.toast_null_DefaultGroup_OCToastWithCenterButtonErrorPreview-landscapeNight_3_null",

              "Default Group",
      		   "OCToastWithCenterButtonErrorPreview - landscapeNight", "",

      		content)
      component
}
