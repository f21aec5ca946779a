/*
 * Sealed interface pairing a card type with its model and an optional style.
 */
package de.ey.opencontract.uicomponents.perseverance

sealed interface OCPerseveranceDataConfig {
    val type: OCPerseveranceCardType
    val modelConfig: OCPerseveranceCardModelConfig
    val styleModel : PerseveranceCardStyleModel?
}
