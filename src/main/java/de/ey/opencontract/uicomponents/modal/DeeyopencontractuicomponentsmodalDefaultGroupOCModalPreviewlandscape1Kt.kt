package de.ey.opencontract.uicomponents.modal

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// Showkase browser entry for the landscape variant of OCModalPreview.
val `de_ey_opencontract_uicomponents_modal_null_DefaultGroup_OCModalPreview-landscape_1_null`:
      ShowkaseBrowserComponent =
  ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.modal_null_DefaultGroup_OCModalPreview-landscape_1_null",
    "Default Group",
    "OCModalPreview - landscape",
    "",
    { OCModalPreview() }
  )
