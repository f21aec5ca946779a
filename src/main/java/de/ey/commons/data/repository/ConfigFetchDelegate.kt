package de.ey.commons.data.repository

/**
 * A delegate that handles fetching config values.
 */
interface ConfigFetchDelegate {
    /**
     * Fetches a configuration value from a source.
     * @param timeOutInSec The request timeout in seconds.
     * @param tenantId The tenant id put into the config URL; empty keeps the URL as it is.
     * @return The configuration value.
     */
    suspend fun fetchConfigValue(timeOutInSec: Int, tenantId: String): Int

    /**
     * Fetches a text configuration value from a source.
     * @param timeOutInSec The request timeout in seconds.
     * @param tenantId The tenant id put into the config URL; empty keeps the URL as it is.
     * @return The text configuration value.
     */
    suspend fun fetchConfigText(timeOutInSec: Int, tenantId: String): Int
    /**
     * Fetches an integer configuration value from a source.
     * @param timeOutInSec The request timeout in seconds.
     * @return The integer configuration value.
     */
    suspend fun fetchConfigInt(timeOutInSec: Int): Int

}
