/*
 * Exposes the night portrait default-preview content as one Showkase browser entry, built once
 * when the property initializes.
 */
package de.ey.opencontract.uicomponents.toast

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val defaultPortraitNight2Component: ShowkaseBrowserComponent = run {
      val content = DeeyoDefaultPortraitNight2Singletons.defaultPortraitNight2Lambda
      val component = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.toast_null_DefaultGroup_OCToastWithCenterButtonDefaultPreview-portraitNight_2_null",

              "Default Group",
      		   "OCToastWithCenterButtonDefaultPreview - portraitNight", "",

      		content)
      // run returns its last expression, so this component becomes the property's value.
      component
}
