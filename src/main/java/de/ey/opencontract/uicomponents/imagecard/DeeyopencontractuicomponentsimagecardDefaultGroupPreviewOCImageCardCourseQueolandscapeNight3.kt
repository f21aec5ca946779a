/*
 * Builds landscapeNight Showkase entries that call PreviewOCImageCardCourseQueo with each preview
 * provider value; they differ from the landscape list only in key and display name.
 */
package de.ey.opencontract.uicomponents.imagecard

/**
 * With three provider values this yields keys ending in _3_null_0, _3_null_1 and _3_null_2.
 */
public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCImageCardCourseQueolandscapeNight3: kotlin.collections.List<com.airbnb.android.showkase.models.ShowkaseBrowserComponent> = de.ey.opencontract.uicomponents.imagecard.ImageCourseCardQueoMultiLineTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, data ->
      com.airbnb.android.showkase.models.ShowkaseBrowserComponent(
          "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCImageCardCourseQueo-landscapeNight_3_null_$index",
          "Default Group",
          "PreviewOCImageCardCourseQueo - landscapeNight",
          "",
          {
              PreviewOCImageCardCourseQueo(data)
          }
          )

}.toList()
