/*
 * Tags a perseverance card config with one of four display variants, so callers can branch on the
 * variant and still read the shared config.
 */
package de.quadetia.pro.motivation.ui.dashboard.model

import de.ey.opencontract.uicomponents.perseverance.OCPerseveranceDataModelConfig

/**
 * No subclass adds fields, so the variant is known only by its subclass type.
 */
sealed class PerseveranceCardState(val config: OCPerseveranceDataModelConfig) {
    class Empty(config: OCPerseveranceDataModelConfig) : PerseveranceCardState(config)
    class Completion(config: OCPerseveranceDataModelConfig) : PerseveranceCardState(config)
    class BarChart(config: OCPerseveranceDataModelConfig) : PerseveranceCardState(config)
    class LastTwoActiveCountsEmpty(config: OCPerseveranceDataModelConfig) : PerseveranceCardState(config)
}
