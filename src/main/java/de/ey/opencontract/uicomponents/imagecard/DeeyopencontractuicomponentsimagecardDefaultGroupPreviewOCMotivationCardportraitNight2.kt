/*
 * Builds the portraitNight Showkase entries, one for each MotivationCardTestPreviewProvider value,
 * and each one renders PreviewOCMotivationCard with that value.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The portraitNight_2 part sets these keys apart from the portrait list, and the position index at
 * the end sets apart entries from the same provider.
 */
val motivationCardPortraitNight2Components =
    MotivationCardTestPreviewProvider().values.iterator().asSequence().mapIndexed { idx, data ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCMotivationCard-portraitNight_2_null_$idx",
            "Default Group",
            "PreviewOCMotivationCard - portraitNight",
            "",
            { PreviewOCMotivationCard(data) }
        )
    }.toList()
