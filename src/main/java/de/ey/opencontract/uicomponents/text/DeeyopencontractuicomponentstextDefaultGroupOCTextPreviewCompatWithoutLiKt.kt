package de.ey.opencontract.uicomponents.text

/**
 * This class is generated to expose a preview Composable to Showkase.
 */
internal val deeyopencontractuicomponentstextDefaultGroupOCTextPreviewCompatWithoutLi: com.airbnb.android.showkase.models.ShowkaseBrowserComponent = com.airbnb.android.showkase.models.ShowkaseBrowserComponent(
    componentKey = "de.ey.opencontract.uicomponents.text_null_DefaultGroup_OCTextPreviewCompatWithoutLi_0_null",
    group = "Default Group",
    componentName = "OCTextPreviewCompatWithoutLi",
    componentKDoc = "",
    component = { OCTextPreviewCompatWithoutLi() },
)
