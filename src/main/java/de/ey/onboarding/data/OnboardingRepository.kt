package de.ey.onboarding.data

import de.ey.onboarding.data.model.RequestResponseData

/**
 * Both calls suspend. savePushNotificationSettings returns its result as RequestResponseData too,
 * or null when the request failed.
 */
interface OnboardingRepository {
    suspend fun savePushNotificationSettings(data: RequestResponseData): RequestResponseData?
    suspend fun clearOnboarding()


}
