package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One browser component per preview parameter value, keyed by its index.
val portraitNight2Components = MotivationCardMultiLineTestPreviewProvider().values.iterator().asSequence().mapIndexed { count,
    provider ->
  ShowkaseBrowserComponent(
      "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCMotivationCardMultiLine-portraitNight_2_null_$count",
      "Default Group", "PreviewOCMotivationCardMultiLine - portraitNight", "", { PreviewOCMotivationCardMultiLine(provider) })
}.toList()
