/*
 * Lists one Showkase browser entry per value from EventCardTestPreviewProvider, each drawing
 * PreviewOCEventCard with that value under "Default Group".
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The getter is exposed to Java as eventCardPortraitPreviews; the list is built once, when the
 * property is initialised.
 */
@get:JvmName("eventCardPortraitPreviews")
val ShowkasePreviews_de_ey_opencontract_uicomponents_imagecard_EventCardPortraitPreviews: List<ShowkaseBrowserComponent> =
  EventCardTestPreviewProvider().values.iterator().asSequence().constrainOnce().mapIndexed { index, data ->
      ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCEventCard-portrait_0_null_$index", "Default Group", "PreviewOCEventCard - portrait", "", { PreviewOCEventCard(data)}) }.toList()
