/*
 * Wraps every preview provider value in a Showkase browser entry under Default Group whose
 * composable calls PreviewOCImageCardCourseQueo with that value, in provider order.
 */
package de.ey.opencontract.uicomponents.imagecard

public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCImageCardCourseQueolandscape1: kotlin.collections.List<com.airbnb.android.showkase.models.ShowkaseBrowserComponent> = de.ey.opencontract.uicomponents.imagecard.ImageCourseCardQueoMultiLineTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, data ->
      com.airbnb.android.showkase.models.ShowkaseBrowserComponent(
          "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCImageCardCourseQueo-landscape_1_null_$index",
          "Default Group",
          "PreviewOCImageCardCourseQueo - landscape",
          "",
          {
              // Each lambda closes over its own data, so entries built from different values
              // render different cards.
              PreviewOCImageCardCourseQueo(data)
          }
          )

}.toList()
