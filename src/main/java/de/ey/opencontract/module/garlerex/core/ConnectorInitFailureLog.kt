/*
 * Supplies the fixed initialization-failure text; invoke returns a non-null String although the
 * declared function type allows String?.
 */
package de.ey.opencontract.module.garlerex.core

private data object ConnectorInitFailureLog : () -> String? {
    override operator fun invoke(): String {
        return "Failed to initialize HealthConnectConnector"
    }
}
