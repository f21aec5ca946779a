/*
 * Builds UI configuration objects for the assessment, overview and result screens by reading this
 * plugin's JSON config from PluginConfigManager and copying its localized texts into them. Each
 * getter parses the config again on every call through loadPluginConfig. When no config is
 * registered, each getter returns a config object built with its default constructor instead. Goal
 * detail state lives in a companion field, so every instance reads and writes the same value, and
 * it stays null until setGoalDetailState is first called.
 */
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
        // A new Gson instance is created on each call, and by default Gson maps JSON keys onto the
        // SelfAssessmentPluginConfig fields by name.
        val gson: Gson = Gson()

        // The lookup key is ChallengePlugin's pluginId, so only the config registered under that
        // id is read.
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
            // A missing config gives the default AssessmentUiConfig rather than an error.
            null -> {
                AssessmentUiConfig()
            }
            else -> {
                // The four shared texts come from assessmentCancelPopup, the same source the result
                // config uses, so both screens show identical wording.
                val assessmentConfig = pluginConfig.selfAssessment.assessment

                // stepProgressText is copied without localize, unlike the other texts, so it
                // reaches the UI exactly as stored in the config.
                AssessmentUiConfig(
                    linkButtonTitle = assessmentConfig.linkButtonTitle.localize(),
                    nextStepButtonTitle = assessmentConfig.nextStepButtonTitle.localize(),
                    stepProgressText = assessmentConfig.stepProgressText,
                    cancelDialogButtonTitle = pluginConfig.selfAssessment.assessmentCancelPopup.cancelDialogButtonTitle.localize(),
                    dialogDescription = pluginConfig.selfAssessment.assessmentCancelPopup.dialogDescription.localize(),
                    dialogTitle = pluginConfig.selfAssessment.assessmentCancelPopup.dialogTitle.localize(),
                    resetDialogButtonTitle = pluginConfig.selfAssessment.assessmentCancelPopup.resetDialogButtonTitle.localize(),
                )
            }
        }
    }

    override fun getOverviewUiConfig(): AssessmentOverViewUiConfig {
        val pluginConfig = loadPluginConfig()

        return when (pluginConfig) {
            null -> {
                // With no config, the overview screen gets the default values of
                // AssessmentOverViewUiConfig.
                AssessmentOverViewUiConfig()
            }
            else -> {
                // All six texts come from selfAssessment.initialInfo, and each one is localized
                // separately.
                AssessmentOverViewUiConfig(
                    description = pluginConfig.selfAssessment.initialInfo.description.localize(),
                    infoCardDescription = pluginConfig.selfAssessment.initialInfo.infoCardDescription.localize(),
                    infoCardTitle = pluginConfig.selfAssessment.initialInfo.infoCardTitle.localize(),
                    nextStepButtonTitle = pluginConfig.selfAssessment.initialInfo.nextStepButtonTitle.localize(),
                    selectedGoalHeading = pluginConfig.selfAssessment.initialInfo.selectedGoalHeading.localize(),
                    title = pluginConfig.selfAssessment.initialInfo.title.localize(),
                )
            }
        }
    }

    companion object {
        // Shared across all repository instances
        private var goalDetailState: GoalDetailUIState? = null
    }

    /**
     * Returns the value stored by the most recent setGoalDetailState call on any instance, or null
     * if there has been none.
     */
    override fun getGoalDetailState(): GoalDetailUIState? = goalDetailState

    override fun setGoalDetailState(goalDetailUIState: GoalDetailUIState) {
        // Replaces the shared value for all instances. Because the parameter is non-null, this
        // method cannot reset the state back to null.
        goalDetailState = goalDetailUIState
    }

    override fun getResultUiConfig(): AssessmentResultUiConfig {
        val pluginConfig = loadPluginConfig()

        return when (pluginConfig) {
            null -> {
                // A missing config gives the default AssessmentResultUiConfig.
                AssessmentResultUiConfig()
            }
            else -> {
                // Most fields come from selfAssessment.endAssessment. The last four come from
                // assessmentCancelPopup, the same source getAssessmentUiConfig uses. As in the
                // assessment config, stepProgressText is copied without localize, while
                // infoCardIcon goes through localize like the texts.
                AssessmentResultUiConfig(
                    assessmentAccordianTitle = pluginConfig.selfAssessment.endAssessment.assessmentAccordianTitle.localize(),
                    assessmentEndDescription = pluginConfig.selfAssessment.endAssessment.assessmentEndDescription.localize(),
                    assessmentEndInfoText = pluginConfig.selfAssessment.endAssessment.assessmentEndInfoText.localize(),
                    assessmentEndTitle = pluginConfig.selfAssessment.endAssessment.assessmentEndTitle.localize(),
                    assessmentHighText = pluginConfig.selfAssessment.endAssessment.assessmentHighText.localize(),
                    assessmentLowText = pluginConfig.selfAssessment.endAssessment.assessmentLowText.localize(),
                    assessmentMediumText = pluginConfig.selfAssessment.endAssessment.assessmentMediumText.localize(),
                    continueWithHighButtonTitle = pluginConfig.selfAssessment.endAssessment.continueWithHighButtonTitle.localize(),
                    continueWithLowButtonTitle = pluginConfig.selfAssessment.endAssessment.continueWithLowButtonTitle.localize(),
                    continueWithMediumButtonTitle = pluginConfig.selfAssessment.endAssessment.continueWithMediumButtonTitle.localize(),
                    infoCardIcon = pluginConfig.selfAssessment.endAssessment.infoCardIcon.localize(),
                    stepProgressText = pluginConfig.selfAssessment.endAssessment.stepProgressText,
                    cancelDialogButtonTitle = pluginConfig.selfAssessment.assessmentCancelPopup.cancelDialogButtonTitle.localize(),
                    dialogDescription = pluginConfig.selfAssessment.assessmentCancelPopup.dialogDescription.localize(),
                    dialogTitle = pluginConfig.selfAssessment.assessmentCancelPopup.dialogTitle.localize(),
                    resetDialogButtonTitle = pluginConfig.selfAssessment.assessmentCancelPopup.resetDialogButtonTitle.localize()
                )
            }
        }
    }
}
