package de.ey.challenge.data.repository

import com.google.gson.Gson
import de.ey.challenge.ChallengePlugin
import de.ey.challenge.assesment.assessment.model.AssessmentUiConfig
import de.ey.challenge.assesment.model.SelfAssessmentPluginConfig
import de.ey.challenge.assesment.overview.model.AssessmentOverViewUiConfig
import de.ey.challenge.assesment.result.model.AssessmentResultUiConfig
import de.ey.challenge.goaldetail.viewmodel.GoalDetailUIState
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.utilities.PluginConfigManager
import javax.inject.Inject

class AssessmentRepositoryImpl @Inject constructor(
) : AssessmentRepository {
    // Parses the plugin's JSON config; null when no config is registered.
    private fun loadPluginConfig(): SelfAssessmentPluginConfig? {
        // A new parser is made and the config re-read on every call, so each getter reflects the
        // currently registered config.
        val gson: Gson = Gson()

        return when (val pluginJson = PluginConfigManager.instance.getConfig(ChallengePlugin.instance.pluginId)) {
            null -> {
                null
            }
            else -> {
                gson.fromJson(pluginJson, SelfAssessmentPluginConfig::class.java)
            }
        }
    }

    override fun getAssessmentUiConfig(): AssessmentUiConfig {
        val pluginConfig = loadPluginConfig()

        return when (pluginConfig) {
            null -> {
                // No registered config means every field keeps the default from
                // AssessmentUiConfig.
                AssessmentUiConfig()
            }
            else -> {
                // The four shared texts come from sharedUiConfig, the same source the result
                // config uses, so both screens show identical wording.
                val assessmentConfig = pluginConfig.selfAssessment.assessmentUiConfig

                // stepProgressText is passed through as-is, while every other text goes through
                // localize().
                AssessmentUiConfig(
                    linkButtonTitle = assessmentConfig.linkButtonTitle.localize(),
                    nextStepButtonTitle = assessmentConfig.nextStepButtonTitle.localize(),
                    stepProgressText = assessmentConfig.stepProgressText,
                    firstText = pluginConfig.selfAssessment.sharedUiConfig.firstText.localize(),
                    secondText = pluginConfig.selfAssessment.sharedUiConfig.secondText.localize(),
                    thirdText = pluginConfig.selfAssessment.sharedUiConfig.thirdText.localize(),
                    fourthText = pluginConfig.selfAssessment.sharedUiConfig.fourthText.localize(),
                )
            }
        }
    }

    override fun getOverviewUiConfig(): AssessmentOverViewUiConfig {
        val pluginConfig = loadPluginConfig()

        return when (pluginConfig) {
            null -> {
                AssessmentOverViewUiConfig()
            }
            else -> {
                AssessmentOverViewUiConfig(
                    description = pluginConfig.selfAssessment.overviewUiConfig.description.localize(),
                    infoCardDescription = pluginConfig.selfAssessment.overviewUiConfig.infoCardDescription.localize(),
                    infoCardTitle = pluginConfig.selfAssessment.overviewUiConfig.infoCardTitle.localize(),
                    nextStepButtonTitle = pluginConfig.selfAssessment.overviewUiConfig.nextStepButtonTitle.localize(),
                    selectedGoalHeading = pluginConfig.selfAssessment.overviewUiConfig.selectedGoalHeading.localize(),
                    title = pluginConfig.selfAssessment.overviewUiConfig.title.localize(),
                )
            }
        }
    }

    /**
     * The stored state lives in the companion, so a value set through one repository instance is
     * seen by every other instance.
     */
    companion object {
        // Shared across all repository instances
        private var goalDetailState: GoalDetailUIState? = null
    }

    /**
     * Returns null until a setter call has stored a state.
     */
    override fun getGoalDetailState(): GoalDetailUIState? = goalDetailState

    /**
     * Overwrites any earlier state; the non-null parameter means it cannot be reset to null here.
     */
    override fun setGoalDetailState(goalDetailUIState: GoalDetailUIState) {
        goalDetailState = goalDetailUIState
    }

    /**
     * Without a registered config every field keeps the AssessmentResultUiConfig default.
     */
    override fun getResultUiConfig(): AssessmentResultUiConfig {
        val pluginConfig = loadPluginConfig()

        return when (pluginConfig) {
            null -> {
                AssessmentResultUiConfig()
            }
            else -> {
                // infoCardIcon is also run through localize(); stepProgressText is the only field
                // left unlocalized.
                AssessmentResultUiConfig(
                    assessmentAccordianTitle = pluginConfig.selfAssessment.resultUiConfig.assessmentAccordianTitle.localize(),
                    assessmentEndDescription = pluginConfig.selfAssessment.resultUiConfig.assessmentEndDescription.localize(),
                    assessmentEndInfoText = pluginConfig.selfAssessment.resultUiConfig.assessmentEndInfoText.localize(),
                    assessmentEndTitle = pluginConfig.selfAssessment.resultUiConfig.assessmentEndTitle.localize(),
                    assessmentHighText = pluginConfig.selfAssessment.resultUiConfig.assessmentHighText.localize(),
                    assessmentLowText = pluginConfig.selfAssessment.resultUiConfig.assessmentLowText.localize(),
                    assessmentMediumText = pluginConfig.selfAssessment.resultUiConfig.assessmentMediumText.localize(),
                    continueWithHighButtonTitle = pluginConfig.selfAssessment.resultUiConfig.continueWithHighButtonTitle.localize(),
                    continueWithLowButtonTitle = pluginConfig.selfAssessment.resultUiConfig.continueWithLowButtonTitle.localize(),
                    continueWithMediumButtonTitle = pluginConfig.selfAssessment.resultUiConfig.continueWithMediumButtonTitle.localize(),
                    infoCardIcon = pluginConfig.selfAssessment.resultUiConfig.infoCardIcon.localize(),
                    stepProgressText = pluginConfig.selfAssessment.resultUiConfig.stepProgressText,
                    firstText = pluginConfig.selfAssessment.sharedUiConfig.firstText.localize(),
                    secondText = pluginConfig.selfAssessment.sharedUiConfig.secondText.localize(),
                    thirdText = pluginConfig.selfAssessment.sharedUiConfig.thirdText.localize(),
                    fourthText = pluginConfig.selfAssessment.sharedUiConfig.fourthText.localize()
                )
            }
        }
    }
}
