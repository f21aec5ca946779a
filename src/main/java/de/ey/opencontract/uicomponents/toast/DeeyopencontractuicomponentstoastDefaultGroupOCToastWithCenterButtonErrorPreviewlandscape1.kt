/*
 * Exposes the landscape error-preview content as one Showkase browser entry, built once at
 * initialization.
 */
package de.ey.opencontract.uicomponents.toast

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val errorLandscape1Component: ShowkaseBrowserComponent = run {
      val content = DeeyoErrorLandscape1Singletons.errorLandscape1Lambda
      // Shares "Default Group" with the default previews, so error and default entries are listed
      // together.
      val component = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.toast_null_DefaultGroup_OCToastWithCenterButtonErrorPreview-landscape_1_null",

              "Default Group",
      		   "OCToastWithCenterButtonErrorPreview - landscape", "",

      		content)
      component
}
