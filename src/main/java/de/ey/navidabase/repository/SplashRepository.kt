package de.ey.navidabase.repository

interface SplashRepository {
    suspend fun setLoginDataAvailable()
    suspend fun setLoginDataNotAvailable()
    suspend fun migratePushNotifications()
    suspend fun updateBaseUrl()
    /**
     * True when the initial consents for quadetiaPluginIds were already shown.
     */
    fun isPluginConsentGiven(): Boolean
}
