/*
 * Holds the full display state of a goal detail screen as one immutable, serializable value. It
 * mixes the goal's identity and lifecycle state, localized texts and links, lists of pills, info
 * cards, challenges, assessment items and scoring scales, and boolean flags for banners, dialogs,
 * countdowns and partner promotions. Nested models such as GoalStatusDetails, KomootVoucher,
 * InAppReview and PushNotificationReminderUiState carry their own sub-state. Every property has a
 * default, so a no-argument instance is a complete starting state.
 */
package de.ey.challenge.goaldetail.viewmodel

import de.ey.challenge.configurations.BannerConfigs
import de.ey.challenge.configurations.ConnectionStatus
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.videoconsultation.onboarding.viewmodel.PushNotificationConsentDialogType
import de.ey.challenge.pushnotificationreminder.viewmodel.PushNotificationReminderUiState
import kotlinx.serialization.Serializable
import unnamed.GoalDetailState

/**
 * The kotlinx.serialization plugin generates a serializer for this class. It requires every
 * property type, including the nested models, enums and list element types, to be serializable
 * too. Because every property has a default, a decoder can fill in any property that is absent
 * from the input. The generated copy lets one field change while all others keep their values.
 * disabledAssessment is the only nullable flag, so it can be null, false or true. goalInfo starts
 * with all three constructor arguments set to null.
 */
@Serializable
data class GoalDetailUIState(
    val goalID: String = "",
    val goalState: GoalDetailState = GoalDetailState.Initial,

    val goalName: String = "",
    val challengesSportBannerDescription: String = "",
    val challengesSportBannerConnectButtonTitle: String = "",
    val challengesSportBannerCloseButtonTitle: String = "",
    val challengesSportCaption: String = "",
    val challengeGoalDetailInitialTeaserTitle: String = "",
    val challengeGoalDetailActiveTeaserTitle: String = "",
    val headerImage: String = "",
    val headerPillText: String = "",
    val pillList: List<Pill> = emptyList(),
    val shortIntroText: String = "",
    val infoCardList: List<InfoCard> = emptyList(),
    val goalStatusDetails: GoalStatusDetails = GoalStatusDetails(),
    val teaserDescription: String = "",
    val challengeList: List<Challenge> = emptyList(),
    val healthGoalSlogan: String = "",
    val findOutMoreTitle: String = "",
    val findOutMoreText: String = "",
    val findOutMoreLink: String = "",
    val buttonTitleNext: String = "",
    val buttonTitleCompleted: String = "",
    val warningText: String = "",
    val assessment: List<AssessmentItemModel> = emptyList(),
    val resetButtonTitle: String = "",
    val showBottomView: Boolean = false,
    val goalListingTypes: GoalListingTypes = GoalListingTypes.Sports,
    val scoringScale: List<ScoringScaleModel> = emptyList(),
    val bannerConfigs: BannerConfigs = BannerConfigs(),
    val fitnessConnectedStatus: ConnectionStatus = ConnectionStatus.DISCONNECTED,
    val showResetGoalDialog: Boolean = false,
    val isBannerVisible: Boolean = false,
    val anyChallengeActive: Boolean = false,
    val remainingDays: String = "",
    val goalInfo: GoalInfo = GoalInfo(null, null, null),
    val showBottomButton: Boolean = false,
    val isAnyDeviceRequiredBanner: Boolean = false,
    val isCountDownInProgress: Boolean = false,
    val isKomootSupported: Boolean = false,
    val komootVoucher: KomootVoucher = KomootVoucher(),
    val expirationCountdown: String = "",
    val isGoalExpired: Boolean = false,
    val shouldShowFooterWarningText: Boolean = false,
    val promotionPartnerTitleText: String = "",
    val promotionPartnerImageUrl: String = "",
    val shouldShowSportPromotionPartner: Boolean = false,
    val showDialogKomootRedeemVoucher: Boolean = false,
    val inAppReview: InAppReview = InAppReview(),
    val disabledAssessment: Boolean? = false,
    val goalInfoCard: GoalInfoCard = GoalInfoCard(),
    val isChallengeCardsForGoalEnabled: Boolean = false,
    val shouldShowBanner: Boolean = false,
    val isConsentShownForStartedRestarted: Boolean = false,
    val shouldRestartGoal: Boolean = false,
    val shouldStartWithoutAssessment: Boolean = false,
    val challengeCompletedOn: String = "",
    val challengeEndedOn: String = "",
    val pushNotificationReminderUiState: PushNotificationReminderUiState = PushNotificationReminderUiState(),
    val showPushNotificationReminderPopup: Boolean = false,
    val pushNotificationDialogType: PushNotificationConsentDialogType = PushNotificationConsentDialogType.UNKNOWN,
    val inAppFeedback: InAppFeedback = InAppFeedback()
)
