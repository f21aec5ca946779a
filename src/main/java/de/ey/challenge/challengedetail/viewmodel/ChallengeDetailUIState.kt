/*
 * Bundles, in one immutable value, the texts, flags, lists and nested records that describe a
 * challenge detail view: status and footer mode, pills and tabs, exercises, tracker and Komoot
 * connection state, dialog choices, progress gauge data, date picker settings and feedback. Every
 * property has a default, so a bare constructor call yields a complete starting state with empty
 * strings and lists, false flags and zero progress. As a data class it supports copy, so one field
 * can change while all others carry over, and its equality compares every property.
 */
package de.ey.challenge.challengedetail.viewmodel

import de.ey.challenge.challengedetail.model.ChallengeStatus
import de.ey.challenge.challengedetail.model.ValidatorType
import de.ey.challenge.configurations.ChallengeDialogTypes
import de.ey.challenge.configurations.ChallengesDetailFooterStatus
import de.ey.challenge.configurations.CommonConnectionDialogStatus
import de.ey.challenge.configurations.ConnectionStatus
import de.ey.challenge.configurations.DatePickerDays
import de.ey.challenge.configurations.FitnessOverViewOrListing
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.opencontract.uicomponents.progressgaugecard.Active
import de.ey.opencontract.uicomponents.progressgaugecard.OCProgressGaugeCardData
import de.ey.opencontract.uicomponents.progressgaugecard.OCProgressGaugeCardState

/**
 * Defaults mark an inactive, disconnected start: challengeStatus is InActive, the footer shows its
 * button, the fitness tracker is DISCONNECTED, and the gauge is Active with currentProgress and
 * totalProgress both 0. shouldShowButtonCaption is the only Boolean that starts true. Some
 * nullable properties default to non-null values, such as exercises, reCapturedDate and uuid, so
 * readers must handle both an empty value and null. currentActivity and deepLinkUrl start as null,
 * and challengeInfo and datePickerInfoBox are built with all arguments null.
 */
data class ChallengeDetailUIState(
    val challengeStatus: ChallengeStatus = ChallengeStatus.InActive,
    val challengesDetailTitle: String = "",
    val challengeActionStatus: ChallengesDetailFooterStatus = ChallengesDetailFooterStatus.button,
    val pillList: List<Pill> = emptyList(),
    val infoCard: InfoCard = InfoCard(),
    val challengeStatusDetails: ChallengeStatusDetails = ChallengeStatusDetails(),
    val segmentControl: List<String> = listOf(),
    val tab1: Tab1 = Tab1(),
    val tab2: List<Tab2> = listOf(),
    val exercises: List<Exercises>? = listOf(),
    val findOutMoreLink: String = "",
    val challengesDetailReadyexErciseButtonTitle: String = "",
    val challengesDetailReadyExerciseButtonText: String = "",
    val challengesDetailInReviewExercisebanner: String = "",
    val instructionTitle: String = "",
    val startTitle: String = "",
    val findOutMoreTitleChallengeDetail: String = "",
    val findOutMoreTextChallengeDetail: String = "",
    val currentActivity: Tab2? = null,
    val goalId: String = "",
    val dbId: String = "",
    val challengeId: String = "",
    val goalListingTypes: GoalListingTypes = GoalListingTypes.Sports,
    val showDialog: Boolean = false,
    val uuid: String? = "",
    val deepLinkUrl: String? = null,
    val mindShinePlayStoreLink: String = "",
    val thumbnailListFlattened: List<Thumbnail> = listOf(),
    val fitnessConnectedStatus: ConnectionStatus = ConnectionStatus.DISCONNECTED,
    val challengeInfo: ChallengeInfo = ChallengeInfo(null, null, null),
    val showDialogReset: Boolean = false,
    val isKomootSupported: Boolean = false,
    val isKomootConnected: Boolean = false,
    val challengeDialogTypesForSports: ChallengeDialogTypes = ChallengeDialogTypes.ChallengeResetConsent,
    val challengeDialogTypesForMindShine: ChallengeDialogTypes = ChallengeDialogTypes.MindShineUnregisteredNavigationConsent,
    val commonConnectionStatusForDialog: CommonConnectionDialogStatus = CommonConnectionDialogStatus.HAPPY_FLOW,
    val fitnessOverview: FitnessOverViewOrListing = FitnessOverViewOrListing.FITNESS_TRACKER_LISTING,
    val nonKomootSourceIdsPresent: Boolean = false,
    val komoot: Komoot = Komoot(),
    val komootVoucher: KomootVoucher = KomootVoucher(),
    val enableDialogNoTrackerButKomootChallenges: Boolean = false,
    val enableDialogSomeTrackerButKomootChallenges: Boolean = false,
    val selectedIndex: Int = 0,
    val currentProgress: Int = 0,
    val totalProgress: Int = 0,
    val progressIndicatorCardState: OCProgressGaugeCardState = Active,
    val progressIndicatorCardData: OCProgressGaugeCardData = OCProgressGaugeCardData(),
    val validatorId: ValidatorType = ValidatorType.GARLEREX,
    val reCapturedDate: List<DatePickerDays>? = listOf(),
    val datePickerInfoBox: PickerInfoBox = PickerInfoBox(null,null),
    val datePickerTitle: String = "",
    val showDatePickerModal: Boolean = false,
    val reCaptureActivityId: String = "",
    val reCaptureReasonEnabled: Boolean = false,
    val isRepeatable: Boolean = false,
    val shouldShowButtonCaption: Boolean = true,
    val inAppFeedback: InAppFeedback = InAppFeedback(),
    val isSportsOrMixed: Boolean = false,
    val activitySubHeadline: String = ""
)
