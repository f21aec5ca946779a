package de.ey.commons.data.repository

/**
 * A delegate that handles fetching config values.
 */
interface ConfigFetchDelegate {
    /**
     * Fetches a configuration value from a source.
     * @param key The key for the config value.
     * @param default The default value to return if the key is not found.
     * @return The configuration value.
     */
    suspend fun fetchConfigValue(key: Int, default: String): Int

    /**
     * Fetches a text configuration value from a source.
     * @param key The key for the config value.
     * @param default The default value to return if the key is not found.
     * @return The text configuration value.
     */
    suspend fun fetchConfigText(key: Int, default: String): Int
    /**
     * Fetches an integer configuration value from a source.
     * @param key The key for the config value.
     * @return The integer configuration value.
     */
    suspend fun fetchConfigInt(key: Int): Int

}
