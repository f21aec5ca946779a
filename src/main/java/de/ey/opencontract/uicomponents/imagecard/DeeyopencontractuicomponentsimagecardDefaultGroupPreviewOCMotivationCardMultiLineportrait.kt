package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One browser component per preview parameter value, keyed by its index.
val portraitComponents = MotivationCardMultiLineTestPreviewProvider().values.iterator().asSequence().mapIndexed { count, provider ->
  ShowkaseBrowserComponent(
      "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCMotivationCardMultiLine-portrait_0_null_$count",
      "Default Group",
      "PreviewOCMotivationCardMultiLine - portrait",
      "",
      { PreviewOCMotivationCardMultiLine(provider) }
     )
}.toList()
