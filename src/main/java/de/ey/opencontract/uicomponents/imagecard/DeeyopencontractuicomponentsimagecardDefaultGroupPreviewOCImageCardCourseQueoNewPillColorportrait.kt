/*
 * Turns each preview provider value into a Showkase browser entry that renders
 * PreviewOCImageCardCourseQueoNewPillColor with that value, keeping provider order.
 */
package de.ey.opencontract.uicomponents.imagecard

/**
 * mapIndexed appends the index to the key, so the first value's key ends in _0 and the second's in
 * _1, keeping every key unique.
 */
public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCImageCardCourseQueoNewPillColorportrait: kotlin.collections.List<com.airbnb.android.showkase.models.ShowkaseBrowserComponent> = de.ey.opencontract.uicomponents.imagecard.ImageCourseCardQueoMultiLineTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, data ->
      com.airbnb.android.showkase.models.ShowkaseBrowserComponent(
          "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCImageCardCourseQueoNewPillColor-portrait_0_null_$index",
          "Default Group",
          "PreviewOCImageCardCourseQueoNewPillColor - portrait",
          "",
          {
              PreviewOCImageCardCourseQueoNewPillColor(data)
          }
          )

}.toList()
