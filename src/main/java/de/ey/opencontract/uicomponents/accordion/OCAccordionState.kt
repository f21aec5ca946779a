package de.ey.opencontract.uicomponents.accordion

/**
 * It is Sealed class of OCAcocordion it contains two modes enabled and disabled.
 */
sealed class OCAccordionState {
    /**
     * A single shared instance, so `is` or `==` checks both work.
     */
    object Enabled : OCAccordionState()

    /**
     * A single shared instance, so `is` or `==` checks both work.
     */
    object Disabled : OCAccordionState()

}
