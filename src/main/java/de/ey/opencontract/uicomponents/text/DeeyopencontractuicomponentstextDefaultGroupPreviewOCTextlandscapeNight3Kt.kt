package de.ey.opencontract.uicomponents.text

/**
 * This class is generated to expose a preview Composable to Showkase.
 */
internal val deeyopencontractuicomponentstextDefaultGroupPreviewOCTextlandscapeNight3: List<com.airbnb.android.showkase.models.ShowkaseBrowserComponent> =
    de.ey.opencontract.uicomponents.text.OCTextPreviewProvider().values.iterator().asSequence().mapIndexed { previewIndex, previewParam: de.ey.opencontract.uicomponents.text.OCTextPreviewProvider.Data ->
        com.airbnb.android.showkase.models.ShowkaseBrowserComponent(
            componentKey = "de.ey.opencontract.uicomponents.text_null_DefaultGroup_PreviewOCText-landscapeNight_3_null_" + previewIndex,
            group = "Default Group",
            componentName = "PreviewOCText - landscapeNight",
            componentKDoc = "",
            component = {
                de.ey.opencontract.uicomponents.text.PreviewOCText(previewParam)
            },
        )
    }.toList()
