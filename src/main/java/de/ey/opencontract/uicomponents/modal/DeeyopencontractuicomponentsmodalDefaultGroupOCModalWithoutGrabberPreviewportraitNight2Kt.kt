package de.ey.opencontract.uicomponents.modal

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// Showkase browser entry for the portrait night variant of OCModalWithoutGrabberPreview.
val `de_ey_opencontract_uicomponents_modal_null_DefaultGroup_OCModalWithoutGrabberPreview-portraitNight_2_null`:
      ShowkaseBrowserComponent =
  ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.modal_null_DefaultGroup_OCModalWithoutGrabberPreview-portraitNight_2_null",
    "Default Group",
    "OCModalWithoutGrabberPreview - portraitNight",
    "",
    { OCModalWithoutGrabberPreview() }
  )
