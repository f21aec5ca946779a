/*
 * Builds a ChallengeInfoModel for one requested info type from the challenge plugin's JSON config,
 * and keeps one separately saved model for later reads. Each call to getChallengeInfo decodes the
 * whole config again, then picks the section that matches the type and pairs its localized texts
 * with a fixed drawable. Missing sections or fields become empty strings rather than nulls. The
 * saved model sits in a companion-object field, so every instance shares it, and
 * getCachedChallengeInfo returns null until saveChallengeInfo has run.
 */
package de.ey.challenge.data.repository.info

import de.ey.challenge.ChallengePlugin
import de.ey.challenge.R
import de.ey.challenge.data.model.response.info.ChallengeInfoConfigResponse
import de.ey.challenge.info.model.ChallengeInfoModel
import de.ey.challenge.info.model.FailedActivityInformationPage
import de.ey.commons.utils.ChallengeInfoType
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.utilities.PluginConfigManager

import kotlinx.serialization.json.Json

/**
 * Implementation of ChallengeInfoRepository that reads information from the plugin configuration.
 */
internal class ChallengeInfoRepositoryImpl : ChallengeInfoRepository {

    /**
     * With coerceInputValues, a JSON null for a non-nullable property with a default, or an
     * unknown enum value, takes the default instead of failing. The other sections of the shared
     * challenge config are skipped, as the foodie and fitness tracker repositories skip them.
     */
    private val json = Json { coerceInputValues = true; ignoreUnknownKeys = true }

    /**
     * Nothing decoded here is stored, so repeated calls re-read and re-parse the config each time;
     * only saveChallengeInfo fills the cache.
     */
    override fun getChallengeInfo(type: ChallengeInfoType): ChallengeInfoModel {
        // This call is not wrapped in a try, so a decoding exception from malformed config JSON
        // reaches the caller instead of producing a default model.
        val configResponse = json.decodeFromString(
            ChallengeInfoConfigResponse.serializer(),
            PluginConfigManager.instance.getConfig(ChallengePlugin.instance.pluginId)
        )

        // Any type without its own branch falls through to the else branch and gets a default
        // ChallengeInfoModel with no section data.
        return when (type) {
            ChallengeInfoType.InformationRulesInfo -> {
                // If the config has no informationRules section, the safe calls yield null and
                // orEmpty turns it into "", so the dialog gets an empty title and description but
                // still the info icon.
                val informationRules = configResponse.informationRules

                ChallengeInfoModel(
                    title = informationRules?.title?.localize().orEmpty(),
                    description = informationRules?.description?.localize().orEmpty(),
                    icon = R.drawable.ic_info
                )
            }

            ChallengeInfoType.InformationAndSourcesInfo -> {
                val informationAndSources = configResponse.informationAndSources

                ChallengeInfoModel(
                    title = informationAndSources?.title?.localize().orEmpty(),
                    description = informationAndSources?.description?.localize().orEmpty(),
                    icon = R.drawable.ic_info_speech_bubble
                )
            }

            ChallengeInfoType.MindShinePartnerInfo -> {
                val mindshinePartnerInfo = configResponse.mindshinePartnerInfo

                ChallengeInfoModel(
                    title = mindshinePartnerInfo?.title?.localize().orEmpty(),
                    description = mindshinePartnerInfo?.description?.localize().orEmpty(),
                    icon = R.drawable.ic_mindshine_mascot
                )
            }

            ChallengeInfoType.MentalHealthGoalRulesInfo -> {
                val healthRules = configResponse.mentalHealthGoalRules

                ChallengeInfoModel(
                    title = healthRules?.title?.localize().orEmpty(),
                    description = healthRules?.description?.localize().orEmpty(),
                    icon = R.drawable.ic_info
                )
            }

            // The two wearable cases are the only ones that also fill linkText. The other branches
            // leave it at the model's default.
            ChallengeInfoType.TrackerWearableRequiredInfo -> {
                val wearableNeeded = configResponse.healthTrackerWearableNeeded

                ChallengeInfoModel(
                    title = wearableNeeded?.title?.localize().orEmpty(),
                    description = wearableNeeded?.description?.localize().orEmpty(),
                    linkText = wearableNeeded?.linkText?.localize().orEmpty(),
                    icon = R.drawable.ic_step_goal
                )
            }

            ChallengeInfoType.TrackerWearableNotRequiredInfo -> {
                val wearableNotNeeded = configResponse.healthTrackerWearableNotNeeded

                ChallengeInfoModel(
                    title = wearableNotNeeded?.title?.localize().orEmpty(),
                    description = wearableNotNeeded?.description?.localize().orEmpty(),
                    linkText = wearableNotNeeded?.linkText?.localize().orEmpty(),
                    icon = R.drawable.ic_close_circle
                )
            }

            // The title and description are written twice, once on the top-level model and once
            // inside the nested page, so both must be kept in sync when this mapping changes.
            ChallengeInfoType.FailedActivityInformationPage -> {
                val failedActivityInformationPage = configResponse.failedActivityInformationPage

                // The accessibility labels below are copied as stored, without going through
                // localize. The contact texts above are localized.
                ChallengeInfoModel(
                    title = failedActivityInformationPage?.title?.localize().orEmpty(),
                    description = failedActivityInformationPage?.description?.localize().orEmpty(),
                    icon = R.drawable.drawable_failed_activity_mascot,
                    failedActivityInformationPage = FailedActivityInformationPage(
                        title = failedActivityInformationPage?.title?.localize().orEmpty(),
                        description = failedActivityInformationPage?.description?.localize().orEmpty(),
                        contactNumberTitle = failedActivityInformationPage?.contactNumberTitle?.localize().orEmpty(),
                        contactNumber = failedActivityInformationPage?.contactNumber?.localize().orEmpty(),
                        contactMailTitle = failedActivityInformationPage?.contactMailTitle?.localize().orEmpty(),
                        contactMail = failedActivityInformationPage?.contactMail?.localize().orEmpty(),
                        a11y = FailedActivityInformationPage.A11y(
                            numberLabel = failedActivityInformationPage?.a11y?.numberLabel.orEmpty(),
                            emailLabel = failedActivityInformationPage?.a11y?.emailLabel.orEmpty(),
                            suffixLabel = failedActivityInformationPage?.a11y?.suffixLabel.orEmpty()
                        )
                    )
                )
            }

            else -> ChallengeInfoModel()
        }
    }

    /**
     * Replaces any earlier saved model. The reference is stored as given, so later changes to a
     * mutable model would show through.
     */
    override fun saveChallengeInfo(model: ChallengeInfoModel) {
        cachedChallengeInfo = model
    }

    override fun getCachedChallengeInfo(): ChallengeInfoModel? = cachedChallengeInfo

    companion object {
        /**
         * This static field outlives any single repository instance and holds the last saved model
         * for the whole process until it is overwritten.
         */
        private var cachedChallengeInfo: ChallengeInfoModel? = null
    }
}
