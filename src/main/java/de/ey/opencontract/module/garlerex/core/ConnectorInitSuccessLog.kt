/*
 * Supplies the fixed text logged once HealthConnectConnector initialization succeeds, as one
 * shared data object.
 */
package de.ey.opencontract.module.garlerex.core

private data object ConnectorInitSuccessLog : () -> String {
    override fun invoke(): String {
        return "HealthConnectConnector initialized successfully"
    }
}
