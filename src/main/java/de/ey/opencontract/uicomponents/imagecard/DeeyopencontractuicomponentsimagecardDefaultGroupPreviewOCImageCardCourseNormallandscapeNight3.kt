/*
 * Lists one Showkase browser entry per ImageCourseCarMultiLineTestPreviewProvider value, each
 * drawing PreviewOCImageCardCourseNormal in the landscapeNight variant.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The fourth argument, the entry's description, is left empty; the lambda defers drawing the card
 * until the entry is shown.
 */
@get:JvmName("imageCardCourseLandscapeNight3Previews")
val ShowkasePreviews_de_ey_opencontract_uicomponents_imagecard_ImageCardCourseLandscapeNight3Previews: List<ShowkaseBrowserComponent> =
  ImageCourseCarMultiLineTestPreviewProvider().values.iterator().asSequence().constrainOnce().mapIndexed { index, data ->
      ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCImageCardCourseNormal-landscapeNight_3_null_$index", "Default Group", "PreviewOCImageCardCourseNormal - landscapeNight", "", { PreviewOCImageCardCourseNormal(data)}) }.toList()
