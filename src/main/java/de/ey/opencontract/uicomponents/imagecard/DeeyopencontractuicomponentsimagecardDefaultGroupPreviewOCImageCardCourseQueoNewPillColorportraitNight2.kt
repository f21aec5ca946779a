/*
 * Builds the same per-value Showkase entries as the portrait list, calling
 * PreviewOCImageCardCourseQueoNewPillColor with each provider value; only the key and display name
 * carry the portraitNight label.
 */
package de.ey.opencontract.uicomponents.imagecard

/**
 * toList runs the sequence once, when the property is initialized, so the provider's values are
 * read only at that point.
 */
public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCImageCardCourseQueoNewPillColorportraitNight2: kotlin.collections.List<com.airbnb.android.showkase.models.ShowkaseBrowserComponent> = de.ey.opencontract.uicomponents.imagecard.ImageCourseCardQueoMultiLineTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, data ->
      com.airbnb.android.showkase.models.ShowkaseBrowserComponent(
          "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCImageCardCourseQueoNewPillColor-portraitNight_2_null_$index",
          "Default Group",
          "PreviewOCImageCardCourseQueoNewPillColor - portraitNight",
          "",
          {
              PreviewOCImageCardCourseQueoNewPillColor(data)
          }
          )

}.toList()
