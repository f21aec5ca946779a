/*
 * Holds every value the mixed-goals overview screen shows as one immutable snapshot, covering the
 * goal tab texts and card lists, the bonus tab texts and progress figures, dialog texts with their
 * visibility flags, banner settings, notification data and network status. Each property has a
 * default, so the no-argument constructor gives a complete starting state with no nulls forced on
 * the caller. Because it is a data class, changing a value means building a new instance with
 * copy, and the new instance is unequal to the old one whenever any property differs.
 */
package de.ey.challenge.overview.viewmodel.mixedgoals

import de.ey.challenge.common.BonusAppNavigationButton
import de.ey.challenge.common.BonusPointsInformationBox
import de.ey.challenge.common.Challenge
import de.ey.challenge.common.ChallengesTopMenus
import de.ey.challenge.common.EnrollInformationBox
import de.ey.challenge.common.FooterLink
import de.ey.challenge.common.ImportantInformationBox
import de.ey.challenge.common.Notifications
import de.ey.challenge.common.OnlineMeineAokPortal
import de.ey.challenge.configurations.BannerConfigs
import de.ey.challenge.configurations.ConnectionStatus
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.configurations.TopBarTypes
import de.ey.challenge.overview.config.mixedgoals.HealthGoalCardConfigurationMixedGoals
import de.ey.challenge.overview.view.mixedgoals.CompletedGoal
import de.ey.commons.utils.NetworkStatus
import de.ey.opencontract.uicomponents.chipgroup.ChipData

/**
 * A default instance starts with networkResponse LOADING, goalType Sports, topBarTypes
 * FitnessTracker and fitnessConnectedStatus DISCONNECTED, with every text blank and every list
 * empty. isBannerVisible, isAnyDeviceRequiredBanner and isLicenceAvailable start true, while every
 * other flag starts false. maximumBonusPoints and currentBonusProgress both start at 0.0f and
 * selectedIndex at 0. notifications and headerSmallImageUrl are typed nullable although their
 * defaults are non-null, so readers must still handle null. challengesTopMenu is built from six
 * empty strings.
 */
data class OverviewScreenUiStateMixed(
    val goalType: GoalListingTypes = GoalListingTypes.Sports,
    val challengesOverviewTitle: String = "",
    val goalSegmentTitle1: String = "",
    val goalSegmentTitle2: String = "",
    val challengesGoalTabOverviewSubtitle: String = "",
    val challengesGoalTabInActiveGoalTitle: String = "",
    val goalDescription: String = "",
    val goalList: List<Challenge> = emptyList(),
    val footerTitle: String = "",
    val footerLinkText: String = "",
    val footerLink: FooterLink = FooterLink(),
    val challengesOverviewBonusTabTitle: String = "",
    val bonusDescription: String = "",
    val moreAboutBonusProgramTitle: String = "",
    val moreAboutBonusProgramLink: String = "",
    val bonusTitle: String = "",
    val completedGoalsTitle: String = "",
    val completedGoalsDescription: String = "",
    val completedGoalList: List<CompletedGoal> = emptyList(),
    val enrollInformationBox: EnrollInformationBox = EnrollInformationBox(),
    val informationBox: ImportantInformationBox = ImportantInformationBox(),
    val bonusButtonToAokBonusApp: BonusAppNavigationButton = BonusAppNavigationButton(),
    val bonusButtonToMeineAok: OnlineMeineAokPortal = OnlineMeineAokPortal(),
    val showActionButtons: Boolean = false,
    val networkResponse: NetworkStatus = NetworkStatus.LOADING,
    val externalDialogTitle: String = "",
    val externalDialogDesc: String = "",
    val externalDialogPositiveButton: String = "",
    val externalDialogNegativeButton: String = "",
    val showBonusDialog: Boolean = false,
    val showDialogLicense: Boolean = false,
    val notifications: Notifications? = Notifications(),
    val notificationStatus: Boolean = false,
    val showBonusServiceUnavailableBanner:Boolean=false,
    val bonusInterfaceUnavailableMessage:String="",
    val inactiveGoalListingData: List<HealthGoalCardConfigurationMixedGoals> = emptyList(),
    val inactiveGoalListingDataModified: List<HealthGoalCardConfigurationMixedGoals> = emptyList(),
    val activeGoalList: List<HealthGoalCardConfigurationMixedGoals> = emptyList(),
    val filterCategories: List<ChipData> = emptyList(),
    val headerSmallImageUrl: List<String>? = listOf(),
    val fitnessConnectedStatus: ConnectionStatus = ConnectionStatus.DISCONNECTED,
    val topBarTypes: TopBarTypes = TopBarTypes.FitnessTracker,
    val bannerConfigs: BannerConfigs = BannerConfigs(),
    val isBannerVisible:Boolean = true,
    val isAnyDeviceRequiredBanner:Boolean=true,
    val bonusAppLink: String = "",
    val activeGoalPresent: Boolean = false,
    val isLicenceAvailable: Boolean = true,
    val mentalLicenseDialogTitle: String ="",
    val mentalLicenseDialogDescription: String = "",
    val mentalLicenseDialogButtonTitle: String = "",
    val progressTitleLarge:String="",
    val progressTitleThin:String="",
    val showBonusProgressCard:Boolean=false,
    val bonusPointsInformationBox: BonusPointsInformationBox = BonusPointsInformationBox(),
    val maximumBonusPoints: Float = 0.0f,
    val currentBonusProgress: Float = 0.0f,
    val pendingPoints: String = "",
    val lastSyncTimeStamp: String = "",
    val selectedIndex:Int=0,
    val challengesTopMenu: ChallengesTopMenus = ChallengesTopMenus("","","","","","")
)
