package de.ey.opencontract.module.consent

class OCConsentManagerImpl : OCConsentManager {
    /**
     * Returns false for every pluginId, since the try body always throws.
     */
    suspend fun handlePluginConsent(pluginId: String): Boolean {
        // Any failure while resolving the consent counts as not given.
        return try {
            throw NullPointerException()
        } catch (e: Exception) {
            false
        }
    }
}
