/*
 * Exposes CardPreview to the Showkase browser as a landscape entry in the Default Group.
 */
package de.ey.opencontract.uicomponents.perseverance

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The browser invokes the lambda to draw CardPreview when this entry is shown.
 */
val cardLandscape1Component: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.perseverance_null_DefaultGroup_OCOCPerseveranceCardPreview-landscape_1_null", "Default Group", "OCOCPerseveranceCardPreview - landscape", "", { CardPreview() })
