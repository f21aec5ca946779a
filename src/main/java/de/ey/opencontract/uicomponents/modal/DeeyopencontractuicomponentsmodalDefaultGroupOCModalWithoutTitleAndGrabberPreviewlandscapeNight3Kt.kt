package de.ey.opencontract.uicomponents.modal

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// Showkase browser entry for the landscape night variant of OCModalWithoutTitleAndGrabberPreview.
val `de_ey_opencontract_uicomponents_modal_null_DefaultGroup_OCModalWithoutTitleAndGrabberPreview-landscapeNight_3_null`:
      ShowkaseBrowserComponent =
  ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.modal_null_DefaultGroup_OCModalWithoutTitleAndGrabberPreview-landscapeNight_3_null",
    "Default Group",
    "OCModalWithoutTitleAndGrabberPreview - landscapeNight",
    "",
    { OCModalWithoutTitleAndGrabberPreview() }
  )
