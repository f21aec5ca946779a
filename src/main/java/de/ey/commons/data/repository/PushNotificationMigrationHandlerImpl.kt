/*
 * Runs a one-time migration of push notification state, gated by a feature flag and by the
 * selected AOK configuration allowing push. The boolean stored under push_consent_given serves as
 * the done marker: migrate checks it first and sets it on both completing paths, so later calls
 * return early. The fetched request-response data decides whether the onboarding key is also
 * removed.
 */
package de.ey.commons.data.repository

import de.ey.commons.data.repository.aokconfig.AOKConfigRepository
import de.ey.opencontract.module.configuration.OCConfigurationManager
import javax.inject.Inject

class PushNotificationMigrationHandlerImpl @Inject constructor(
    private val pushNotificationRepository: PushNotificationRepository,
    configurationManager: OCConfigurationManager,
    private val aokConfigRepository: AOKConfigRepository,
    private val featureFlagRepository: FeatureFlagRepository
) : PushNotificationMigrationHandler {

    private val configurationManager: OCConfigurationManager = configurationManager

    override suspend fun migrate() {
        // get feature flag
        val flag = FeatureFlag.PushNotificationMigrationEnabled
        if (!featureFlagRepository.isEnabled(flag)) {
            return
        }
        if (!aokConfigRepository.isConsentGiven()) {
            return
        }
        // check if already migrated
        if (getPushMigrationFlag()) {
            return
        }
        // if feature flag is enabled & aok config is enabled & not migrated then make migrgaion
        val requestResponseData = pushNotificationRepository.fetchRequestResponse() ?: return

        // With existing notifications the onboarding key is kept and only the marker is set.
        if (requestResponseData.notifications.isNotEmpty()) {
            configurationManager.saveConfigToStore(true, "push_consent_given")
            return
        }
        configurationManager.deleteConfigFromStore("pushActivationOnboardingDone")
        configurationManager.saveConfigToStore(true, "push_consent_given")
    }

    private suspend fun getPushMigrationFlag(): Boolean {
        return configurationManager.getConfigFromStore("push_consent_given") as? Boolean ?: false
    }
}
