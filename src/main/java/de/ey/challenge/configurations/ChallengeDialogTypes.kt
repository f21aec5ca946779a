package de.ey.challenge.configurations

import androidx.annotation.DrawableRes
import de.ey.challenge.goallisting.model.GoalListingTextConfig
import de.ey.opencontract.module.localization.localize

/**
 * The challenge dialogs. Their texts come from the plugin config that the screens hand over
 * ([withConfig], [goalListingTextConfig], [goalDetailTextConfig], [komootTextConfig]); until then a
 * text is "". [caption] labels the primary button, [buttonText] the secondary one and
 * [warningText] the text button. The first four are the tracker-connection dialogs, the fifth the
 * record-training consent (callers rely on this order).
 */
enum class ChallengeDialogTypes(
    @DrawableRes override val icon: Int = 0,
    override val isDismissible: Boolean = true,
) : DialogTypeDetails {
    NoTrackerAnyChallenge,
    NoTrackerButKomootChallenges,
    SomeTrackersButKomootChallenges,
    KomootTrackerButOtherChallenges,
    RecordTrainingConsent,
    ChallengeResetConsent,
    MindShineUnregisteredNavigationConsent,
    MindShineRegisteredNavigationConsent,
    GoalResetConsentSports,
    BonusEnrollDialog,
    KomootVoucherRedeem;

    /** Bubble dialogs show their [icon]; the others use the basic layout. */
    val isBubble: Boolean get() = icon != 0

    private val texts: List<String?>
        get() {
            val detail = challengeDetailTextConfig
            return when (this) {
                NoTrackerAnyChallenge -> listOf(
                    detail?.challengesSportChallengeDetailFitnessAppDialogTitle,
                    detail?.challengesSportChallengeDetailFitnessAppDialogDescription,
                    detail?.challengesSportChallengeDetailFitnessAppDialogPrimaryButtonTitle,
                    detail?.challengesSportChallengeDetailFitnessAppDialogSecondaryButtonTitle,
                    detail?.challengesSportChallengeDetailFitnessAppDialogTextButtonTitle,
                )
                NoTrackerButKomootChallenges -> listOf(
                    detail?.challengesSportChallengeDetailNoTrackerKomootChallengesDialogTitle,
                    detail?.challengesSportChallengeDetailNoTrackerKomootChallengesDialogDescription,
                    detail?.challengesSportChallengeDetailNoTrackerKomootChallengesDialogPrimaryButtonTitle,
                    detail?.challengesSportChallengeDetailNoTrackerKomootChallengesDialogSecondaryButtonTitle,
                    detail?.challengesSportChallengeDetailNoTrackerKomootChallengesDialogTextButtonTitle,
                )
                SomeTrackersButKomootChallenges -> listOf(
                    detail?.challengesSportChallengeDetailKomootChallengesDialogTitle,
                    detail?.challengesSportChallengeDetailKomootChallengesDialogDescription,
                    detail?.challengesSportChallengeDetailKomootChallengesDialogPrimaryButtonTitle,
                    detail?.challengesSportChallengeDetailKomootChallengesDialogSecondaryButtonTitle,
                    detail?.challengesSportChallengeDetailKomootChallengesDialogTextButtonTitle,
                )
                KomootTrackerButOtherChallenges -> listOf(
                    detail?.challengesSportChallengeDetailOtherChallengesDialogTitle,
                    detail?.challengesSportChallengeDetailOtherChallengesDialogDescription,
                    detail?.challengesSportChallengeDetailOtherChallengesDialogPrimaryButtonTitle,
                    detail?.challengesSportChallengeDetailOtherChallengesDialogSecondaryButtonTitle,
                    detail?.challengesSportChallengeDetailOtherChallengesDialogTextButtonTitle,
                )
                RecordTrainingConsent -> listOf(
                    detail?.challengesMixedChallengeDetailRecordTrainingDialogTitle,
                    detail?.challengesMixedChallengeDetailRecordTrainingDialogDescription,
                    detail?.challengesMixedChallengeDetailRecordTrainingDialogPrimaryButtonTitle,
                    detail?.challengesMixedChallengeDetailRecordTrainingDialogSecondaryButtonTitle,
                    detail?.challengesMixedChallengeDetailRecordTrainingDialogTertiaryButtonTitle,
                )
                ChallengeResetConsent -> listOf(
                    detail?.challengeResetDialogTitle,
                    detail?.challengesSportChallengeDetailChallengeResetDialogDescription,
                    detail?.challengeResetDialogPrimaryTitle,
                    detail?.challengeResetDialogSecondaryTitle,
                    null,
                )
                MindShineUnregisteredNavigationConsent -> listOf(
                    detail?.challengesMentalChallengeDetailMindShineUnregisteredDialogTitle,
                    detail?.challengesMentalChallengeDetailMindShineUnregisteredDialogDescription,
                    detail?.challengesMentalChallengeDetailMindShineUnregisteredDialogPrimaryTitle,
                    detail?.challengesMentalChallengeDetailMindShineUnregisteredDialogSecondaryTitle,
                    null,
                )
                MindShineRegisteredNavigationConsent -> listOf(
                    detail?.challengesMentalChallengeDetailMindShineRegisteredDialogTitle,
                    detail?.challengesMentalChallengeDetailMindShineRegisteredDialogDescription,
                    detail?.challengesMentalChallengeDetailMindShineRegisteredDialogPrimaryTitle,
                    detail?.challengesMentalChallengeDetailMindShineRegisteredDialogSecondaryTitle,
                    null,
                )
                GoalResetConsentSports -> goalDetailTextConfig.let {
                    listOf(
                        it?.challengesSportGoalDetailGoalResetDialogTitle,
                        it?.challengesSportGoalDetailGoalResetDialogDescription,
                        it?.challengesSportGoalDetailGoalResetDialogPrimaryTitle,
                        it?.challengesSportGoalDetailGoalResetDialogSecondaryTitle,
                        null,
                    )
                }
                BonusEnrollDialog -> goalListingTextConfig.let {
                    listOf(
                        it?.challengesSportGoalOverviewBonusEnrollCheckDialogTitle,
                        it?.challengesSportGoalOverviewBonusEnrollCheckDialogDescription,
                        it?.challengesSportGoalOverviewBonusEnrollCheckDialogPrimaryButtonTitle,
                        it?.challengesSportGoalOverviewBonusEnrollCheckDialogSecondaryButtonTitle,
                        null,
                    )
                }
                KomootVoucherRedeem -> komootTextConfig.let {
                    listOf(
                        it?.komootRedeemVoucherDialogTitle,
                        it?.komootRedeemVoucherDialogDescription,
                        it?.komootRedeemVoucherDialogButtonAcceptTitle,
                        it?.komootRedeemVoucherDialogButtonCancelTitle,
                        null,
                    )
                }
            }
        }

    private fun text(index: Int): String = texts[index]?.localize() ?: ""

    override val title: String get() = text(0)
    override val description: String get() = text(1)
    override val caption: String get() = text(2)
    override val buttonText: String get() = text(3)
    override val warningText: String get() = text(4)

    companion object {
        var challengeDetailTextConfig: GoalListingTextConfig.ChallengeDetail? = null
        var goalListingTextConfig: GoalListingTextConfig.GoalListing? = null
        var goalDetailTextConfig: GoalListingTextConfig.GoalDetail? = null
        var komootTextConfig: GoalListingTextConfig.Komoot? = null

        /** Takes the challenge detail texts (and the Komoot voucher texts) of the opened challenge. */
        fun withConfig(challengeDetail: GoalListingTextConfig.ChallengeDetail, komoot: GoalListingTextConfig.Komoot) {
            challengeDetailTextConfig = challengeDetail
            komootTextConfig = komoot
        }
    }
}
