/*
 * Implements the sealed config by forwarding its getters to the constructor fields, so the
 * interface and constructor use different property names.
 */
package de.ey.opencontract.uicomponents.perseverance

data class OCPerseveranceDataModelConfig(
    override val type: OCPerseveranceCardType,
    val model: OCPerseveranceCardModelConfig,
    val styleConfig: PerseveranceCardStyleModel? = null
) : OCPerseveranceDataConfig {
    override val modelConfig: OCPerseveranceCardModelConfig
        get() = model

    override val styleModel: PerseveranceCardStyleModel?
        get() = styleConfig
}
