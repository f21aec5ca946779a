/*
 * Exposes the night portrait error-preview content as one Showkase browser entry, built once at
 * initialization.
 */
package de.ey.opencontract.uicomponents.toast

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val errorPortraitNight2Component: ShowkaseBrowserComponent = run {
      val content = DeeyoErrorPortraitNight2Singletons.errorPortraitNight2Lambda
      // Reading the content here forces its holder object to initialize before this entry is
      // constructed.
      val component = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.toast_null_DefaultGroup_OCToastWithCenterButtonErrorPreview-portraitNight_2_null",

              "Default Group",
      		   "OCToastWithCenterButtonErrorPreview - portraitNight", "",

      		content)
      component
}
