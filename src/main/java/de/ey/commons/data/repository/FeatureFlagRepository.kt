package de.ey.commons.data.repository

interface FeatureFlagRepository {
    companion object {
        /**
         * Process-wide default; null until assigned.
         */
        var defaultRepository: FeatureFlagRepository? = null
    }

    /**
     * Read the currently set value, which depending on the initialization sequence or subsequently can be set, defaults to the Boolean resource value.
     */
    fun isEnabled(featureFlag: FeatureFlag): Boolean

    /**
     * Read the initial/default feature flag boolean resource value.
     */
    fun isDefaultEnabled(featureFlag: FeatureFlag): Boolean

    /**
     * Initialize all feature flags
     */
    suspend fun initialize()

    /**
     * Sets the custom feature flag state into a store.
     */
    suspend fun setCurrentValue(featureFlag: FeatureFlag, value: Boolean)

    /**
     * Resets the feature flag value to it default Boolean resource value.
     */
    suspend fun resetValue(featureFlag: FeatureFlag)
}
