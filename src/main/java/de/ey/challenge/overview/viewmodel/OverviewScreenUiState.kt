/*
 * Holds everything the overview screen displays as one immutable value: headings and texts,
 * challenge and completed-goal lists, information boxes, navigation buttons, network status and
 * external-dialog fields. Being a data class, it compares equal to another state only when every
 * field matches, and a change is made with copy(), which returns a new instance.
 */
package de.ey.challenge.overview.viewmodel

import de.ey.challenge.common.BonusAppNavigationButton
import de.ey.challenge.common.Challenge
import de.ey.challenge.common.EnrollInformationBox
import de.ey.challenge.common.FooterLink
import de.ey.challenge.common.ImportantInformationBox
import de.ey.challenge.common.OnlineMeineAokPortal
import de.ey.commons.utils.NetworkStatus

/**
 * Every property has a default, so OverviewScreenUiState() gives empty texts and lists, status
 * LOADING, hidden dialog and action buttons, and selectedTabIndex 0.
 */
data class OverviewScreenUiState(
    val title: String = "",
    val goalSegmentTitle1: String = "",
    val goalSegmentTitle2: String = "",
    val goalTitle: String = "",
    val goalDescription: String = "",
    val goalList: List<Challenge> = emptyList(),
    val footerTitle: String = "",
    val footerLinkText: String = "",
    val footerLink: FooterLink = FooterLink(),
    val bonusTitle: String = "",
    val bonusDescription: String = "",
    val moreAboutBonusProgramTitle: String = "",
    val moreAboutBonusProgramLink: String = "",
    val completedGoalsTitle: String = "",
    val completedGoalsDescription: String = "",
    val completedGoalList: List<CompletedGoal> = emptyList(),
    val enrollInformationBox: EnrollInformationBox = EnrollInformationBox(),
    val informationBox: ImportantInformationBox = ImportantInformationBox(),
    val bonusButtonToAokBonusApp: BonusAppNavigationButton = BonusAppNavigationButton(),
    val bonusButtonToMeineAok: OnlineMeineAokPortal = OnlineMeineAokPortal(),
    val showActionButtons: Boolean = false,
    // State info
    val networkResponse: NetworkStatus = NetworkStatus.LOADING,
    // Dialog Popup
    val externalDialogTitle: String = "",
    val externalDialogDesc: String = "",
    val externalDialogPositiveButton: String = "",
    val externalDialogNegativeButton: String = "",
    val showDialog: Boolean = false,
    val selectedTabIndex: Int = 0,

)
