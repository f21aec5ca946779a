package de.ey.opencontract.uicomponents.progressgaugecard.accessibilityids

/**
 * AccessibilityId for the [ProgressGaugeCard] Composable
 */
internal enum class ProgressGaugeCardAccessibilityId {
    /**
     * The content description of the Text on the right side of the ProgressGaugeCard
     */
    PROGRESSGAUGECARD_CONTENT_DESCRIPTION_TEXT_GAUGE,

    /**
     * The content description of the [OCText] of the ProgressGaugeCard
     */
    PROGRESSGAUGECARD_CONTENT_DESCRIPTION_BUTTON_CANCEL;
}
