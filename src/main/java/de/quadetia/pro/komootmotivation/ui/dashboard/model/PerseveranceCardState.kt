/*
 * Splits the perseverance card into four display variants; each subclass passes the same config
 * type to the base constructor, so callers can read config without first matching the variant.
 */
package de.quadetia.pro.komootmotivation.ui.dashboard.model

import de.ey.opencontract.uicomponents.perseverance.OCPerseveranceDataModelConfig

sealed class PerseveranceCardState(val config: OCPerseveranceDataModelConfig) {
    class Completion(config: OCPerseveranceDataModelConfig) :
        PerseveranceCardState(config)

    class BarChart(config: OCPerseveranceDataModelConfig) :
        PerseveranceCardState(config)

    class Empty(config: OCPerseveranceDataModelConfig) :
        PerseveranceCardState(config)

    class LastTwoActiveCountsEmpty(config: OCPerseveranceDataModelConfig) :
        PerseveranceCardState(config)
}
