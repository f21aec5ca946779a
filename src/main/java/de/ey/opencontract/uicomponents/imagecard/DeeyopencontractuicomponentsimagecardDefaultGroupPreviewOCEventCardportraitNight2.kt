/*
 * Lists one Showkase browser entry per EventCardTestPreviewProvider value for the portraitNight
 * variant, each drawing PreviewOCEventCard with that value.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * constrainOnce allows the sequence to be walked once only, and toList does that single pass when
 * the property is first initialised.
 */
@get:JvmName("eventCardPortraitNight2Previews")
val ShowkasePreviews_de_ey_opencontract_uicomponents_imagecard_EventCardPortraitNight2Previews: List<ShowkaseBrowserComponent> =
  EventCardTestPreviewProvider().values.iterator().asSequence().constrainOnce().mapIndexed { index, data ->
      ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCEventCard-portraitNight_2_null_$index", "Default Group", "PreviewOCEventCard - portraitNight", "", { PreviewOCEventCard(data)}) }.toList()
