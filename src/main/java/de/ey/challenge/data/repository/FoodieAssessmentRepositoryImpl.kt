/*
 * Turns the plugin's JSON configuration into the UI configs for the foodie assessment, and
 * persists the outcome when an assessment is cancelled. Each getter calls loadPluginConfig, which
 * parses the configuration again on every call, then takes one section of foodiePreference and
 * maps it into a UI model with localized strings. cancelAssessment writes two values through the
 * configuration manager's store. No state is cached between calls except the injected manager.
 */
package de.ey.challenge.data.repository

import com.google.gson.Gson
import de.ey.challenge.ChallengePlugin
import de.ey.challenge.foodie.foodieAssessment.assessment.model.FoodieAssessmentQuestionnaireUiConfig
import de.ey.challenge.foodie.foodieAssessment.assessment.model.FoodieAssessmentCheckBoxOptionUiConfig
import de.ey.challenge.foodie.foodieAssessment.assessment.model.FoodieAssessmentRadioButtonOptionUiConfig
import de.ey.challenge.foodie.foodieAssessment.assessment.model.FoodieAssessmentUiConfig
import de.ey.challenge.foodie.foodieAssessment.initialInfo.model.FoodieAssessmentCancelDialogUiConfig
import de.ey.challenge.foodie.foodieAssessment.initialInfo.model.FoodieAssessmentInitialInfoUiConfig
import de.ey.challenge.foodie.foodieAssessment.initialInfo.model.FoodieAssessmentPluginConfig
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.localization.resolveLocalizedString
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.utilities.PluginConfigManager
import javax.inject.Inject

class FoodieAssessmentRepositoryImpl
    @Inject
    constructor(
        configManager: OCConfigurationManagerImpl,
    ) : FoodieAssessmentRepository {
        // The injected implementation is kept only through the OCConfigurationManager interface,
        // so this class uses nothing beyond that interface.
        private val configManager: OCConfigurationManager = configManager

        // Stores the given result under "Food_Preference_Result" first and then sets
        // "Is_Food_Assessment_Completed" to true. A cancelled assessment is therefore also
        // recorded as completed.
        override suspend fun cancelAssessment(assessmentResult: String) {
            configManager.saveConfigToStore(assessmentResult, "Food_Preference_Result")
            configManager.saveConfigToStore(
                true,
                "Is_Food_Assessment_Completed",
            )
        }

        // A new Gson parses the plugin's configuration string, looked up by this plugin's id, on
        // every call. The getters never share a parsed object, so each one sees the configuration
        // as it is at the moment it is called.
        private fun loadPluginConfig(): FoodieAssessmentPluginConfig =
            Gson().fromJson(
                PluginConfigManager.instance.getConfig(ChallengePlugin.instance.pluginId),
                FoodieAssessmentPluginConfig::class.java,
            )

        // Every text field here is nullable. Each one is resolved with two null arguments, and
        // orEmpty turns a missing field into an empty string rather than null. If title is absent,
        // for example, title becomes an empty string.
        override fun getInitialInfoUiConfig(): FoodieAssessmentInitialInfoUiConfig =
            with(loadPluginConfig().foodiePreference.initialInfo) {
                FoodieAssessmentInitialInfoUiConfig(
                    choosePrefButton = chooseButtonTitle?.let { it.resolveLocalizedString(null, null) }.orEmpty(),
                    infoText = description?.let { it.resolveLocalizedString(null, null) }.orEmpty(),
                    infocardDescription = infoCardText?.let { it.resolveLocalizedString(null, null) }.orEmpty(),
                    infocardTitle = infoCardTitle?.let { it.resolveLocalizedString(null, null) }.orEmpty(),
                    title = title?.let { it.resolveLocalizedString(null, null) }.orEmpty(),
                )
            }

        // Unlike the initial info section, these fields call localize() directly, with no null
        // handling or empty-string fallback.
        override fun getCancelDialogUiConfig(): FoodieAssessmentCancelDialogUiConfig =
            with(loadPluginConfig().foodiePreference.cancelDialog) {
                FoodieAssessmentCancelDialogUiConfig(
                    cancelPopupButtonTitle = cancelPopupButtonTitle.localize(),
                    cancelQuestionnaireButtonTitle = cancelQuestionnaireButtonTitle.localize(),
                    description = description.localize(),
                    title = title.localize(),
                )
            }

        // Builds the questionnaire as three nested levels (questions, then radio options, then
        // checkbox options), and map keeps the configured order at each level. progressBarText is
        // copied unchanged and, unlike the other text fields, is not localized.
        override fun getAssessmentUiConfig(): FoodieAssessmentUiConfig =
            with(loadPluginConfig().foodiePreference.assessment) {
                FoodieAssessmentUiConfig(
                    nextButtonTitle = nextButtonTitle.localize(),
                    progressBarText = progressBarText,
                    questionnaire =
                        questionnaire.map { FoodieAssessmentQuestionnaire ->
                            FoodieAssessmentQuestionnaireUiConfig(
                                questionText = FoodieAssessmentQuestionnaire.questionText.localize(),
                                userPreferenceKey = FoodieAssessmentQuestionnaire.userPreferenceKey,
                                radioButtonOptions =
                                    FoodieAssessmentQuestionnaire.radioButtonOptions.map {
                                        // Each radio option carries its own list of checkbox
                                        // options, built from that radio option's checkBoxOptions.
                                        FoodieAssessmentRadioButtonOptionUiConfig(
                                            checkBoxOptions =
                                                it.checkBoxOptions.map {
                                                    // Inside this lambda, `it` is the checkbox option
                                                    // and hides the enclosing radio option's `it`.
                                                    FoodieAssessmentCheckBoxOptionUiConfig(
                                                        checkBoxOption = it.checkBoxOption.localize(),
                                                        checkboxOptionId = it.checkboxOptionId,
                                                    )
                                                },
                                            radioOption = it.radioOption.localize(),
                                        )
                                    },
                            )
                        },
                    submitButtonTitle = submitButtonTitle.localize(),
                )
            }
    }
