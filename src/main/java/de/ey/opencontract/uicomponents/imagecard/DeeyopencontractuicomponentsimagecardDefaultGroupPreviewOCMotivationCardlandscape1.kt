package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One browser component per preview parameter value, keyed by its index.
val landscape1Components = MotivationCardTestPreviewProvider().values.iterator().asSequence().mapIndexed { count, provider ->
  ShowkaseBrowserComponent(
      "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCMotivationCard-landscape_1_null_$count",
      "Default Group", "PreviewOCMotivationCard - landscape", "", { PreviewOCMotivationCard(provider) })
}.toList()
