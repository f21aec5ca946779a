/*
 * Lists one Showkase browser entry per ImageCourseCarMultiLineTestPreviewProvider value, each
 * drawing PreviewOCImageCardCourseNormal in the landscape variant.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The provider index ends each id, so the first two values get ids ending "_0" and "_1" and stay
 * distinct.
 */
@get:JvmName("imageCardCourseLandscapePreviews")
val ShowkasePreviews_de_ey_opencontract_uicomponents_imagecard_ImageCardCourseLandscapePreviews: List<ShowkaseBrowserComponent> =
  ImageCourseCarMultiLineTestPreviewProvider().values.iterator().asSequence().constrainOnce().mapIndexed { index, data ->
      ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCImageCardCourseNormal-landscape_1_null_$index", "Default Group", "PreviewOCImageCardCourseNormal - landscape", "", { PreviewOCImageCardCourseNormal(data)}) }.toList()
