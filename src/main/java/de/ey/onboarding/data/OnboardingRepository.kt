package de.ey.onboarding.data

import de.ey.onboarding.data.model.RequestResponseData

/**
 * Both calls suspend. sendRequest returns its result as RequestResponseData too.
 */
interface OnboardingRepository {
    suspend fun savePushNotificationSettings(data: RequestResponseData): RequestResponseData?
    suspend fun clearOnboarding()


}
