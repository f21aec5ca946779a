package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One browser component per preview parameter value, keyed by its index.
val landscapeNight3Components = MotivationCardTestPreviewProvider().values.iterator().asSequence().mapIndexed { count, provider ->
  ShowkaseBrowserComponent(
      "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCMotivationCard-landscapeNight_3_null_$count",
      "Default Group", "PreviewOCMotivationCard - landscapeNight", "", { PreviewOCMotivationCard(provider) })
}.toList()
