/*
 * Turns the plugin's JSON configuration into the onboarding screen model, localizing every text
 * and keeping image references as given.
 */
package de.ey.challenge.data.repository

import com.google.gson.Gson

import de.ey.challenge.ChallengePlugin
import de.ey.challenge.onboarding.model.ChallengeOnboarding
import de.ey.challenge.onboarding.model.ChallengeOnboardingPluginConfig
import de.ey.challenge.onboarding.model.OnboardingCardModel
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.utilities.PluginConfigManager

import javax.inject.Inject

internal class ChallengeOnboardingRepositoryImpl @Inject constructor() :
    ChallengeOnboardingRepository {
    override fun getOnboarding(): ChallengeOnboarding {
        // config json
        val gson = Gson()
        // The config string is looked up by the plugin's id and parsed with a new Gson on each
        // call, so nothing is cached.
        val json = PluginConfigManager.instance.getConfig(ChallengePlugin.instance.pluginId)

        val model = gson.fromJson(json, ChallengeOnboardingPluginConfig::class.java)
        // with(model.onboarding) lets the fields below be read directly; cards keep their config
        // order, with title and description localized while imageName and imageURLString pass
        // through unchanged.
        return with(model.onboarding) {
            ChallengeOnboarding(
                onboardingCards = onboardingCards.map { card ->
                    OnboardingCardModel(
                        title = card.title.localize(),
                        description = card.description.localize(),
                        imageName = card.imageName,
                        imageURLString = card.imageURLString
                    )
                },
                onboardingTitle = onboardingTitle.localize(),
                introductionText = introductionText.localize(),
                sportButtonTitle = sportButtonTitle.localize(),
                bottomViewTitle = bottomViewTitle.localize(),
                bottomViewTexts = bottomViewTexts.map { it.localize() },
                sportBottomButtonTitle = sportBottomButtonTitle.localize()
            )
        }

    }
}
