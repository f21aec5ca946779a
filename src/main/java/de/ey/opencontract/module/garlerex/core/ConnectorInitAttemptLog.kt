/*
 * Supplies the fixed text logged before HealthConnectConnector initialization is attempted, as one
 * shared data object.
 */
package de.ey.opencontract.module.garlerex.core

private data object ConnectorInitAttemptLog : () -> String {
    override fun invoke(): String {
        return "Attempting to initialize HealthConnectConnector"
    }
}
