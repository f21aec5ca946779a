package de.ey.challenge.configurations

import de.ey.challenge.goallisting.model.GoalListingTextConfig
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.localization.localizeText

/**
 * The two Komoot dialogs of a challenge: the redirect to Komoot (an info card naming the sport
 * type and difficulty level) and the change of the active difficulty level (a radio list). Their
 * texts come from the challenge detail config given to [withConfig]; until then they are "".
 * The sport type and difficulty texts follow the order of KomootSportType and
 * KomootDifficultyLevel.
 */
enum class KomootDialogType {
    DialogRedirectToKomoot,
    DialogChangeActiveDifficultyLevel;

    private val config: GoalListingTextConfig.ChallengeDetail.Komoot? get() = komootConfig

    val title: String
        get() = when (this) {
            DialogRedirectToKomoot -> config?.komootDialogRedirectTitle
            DialogChangeActiveDifficultyLevel -> config?.komootDialogChangeLevelTitle
        }.text()

    val description: String
        get() = when (this) {
            DialogRedirectToKomoot -> config?.komootDialogRedirectDescription
            DialogChangeActiveDifficultyLevel -> config?.komootDialogChangeLevelDescription
        }.text()

    val primaryButtonText: String
        get() = when (this) {
            DialogRedirectToKomoot -> config?.komootDialogRedirectBtnPrimaryTitle
            DialogChangeActiveDifficultyLevel -> config?.komootDialogChangeLevelBtnPrimaryTitle
        }.text()

    val secondaryButtonText: String
        get() = when (this) {
            DialogRedirectToKomoot -> config?.komootDialogRedirectBtnCancelTitle
            DialogChangeActiveDifficultyLevel -> config?.komootDialogChangeLevelBtnCancelTitle
        }.text()

    val infoCardTitle: String get() = config?.komootDialogRedirectInfoTitle.text()
    val infoCardButtonText: String get() = config?.komootDialogRedirectInfoBtnTitle.text()

    val firstSportTypeText: String
        get() = sportTypeText(config?.komootDialogRedirectInfoPrimaryDescriptionPartOneSportTypeHiking)
    val secondSportTypeText: String
        get() = sportTypeText(config?.komootDialogRedirectSportTypeJogging)
    val thirdSportTypeText: String
        get() = sportTypeText(config?.komootDialogRedirectInfoPrimaryDescriptionPartOneSportTypeTouringbicycle)

    val firstDifficultyLevelText: String
        get() = difficultyText(config?.komootDialogRedirectInfoSecondaryDescriptionPartTwoLevelEasy)
    val secondDifficultyLevelText: String
        get() = difficultyText(config?.komootDialogRedirectInfoSecondaryDescriptionPartTwoLevelModerate)
    val thirdDifficultyLevelText: String
        get() = difficultyText(config?.komootDialogRedirectInfoSecondaryDescriptionPartTwoLevelDifficult)

    private fun sportTypeText(sportType: String?): String =
        config?.komootDialogRedirectInfoPrimaryDescriptionPartOneSportType.orEmpty().localizeText(sportType.text())

    private fun difficultyText(level: String?): String =
        config?.komootDialogRedirectInfoSecondaryDescriptionPartOne.orEmpty().localizeText(level.text())

    companion object {
        private var komootConfig: GoalListingTextConfig.ChallengeDetail.Komoot? = null

        private fun String?.text(): String = this?.localize() ?: ""

        /** Takes the Komoot dialog texts of the opened challenge. */
        fun withConfig(challengeDetail: GoalListingTextConfig.ChallengeDetail) {
            komootConfig = challengeDetail.komoot
        }
    }
}
