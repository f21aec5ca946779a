/*
 * Holds the text, image names, cards and limits for the recents screen, along with the screen's
 * current page state, as one immutable-looking value built from JSON. Each property's
 * @SerializedName gives the JSON key Gson reads it from. For the two weekly goal button titles,
 * those keys differ from the Kotlin names, so renaming a property never changes the JSON it reads.
 * Every parameter has a default (empty string, empty list, zero or Guest), so the class can be
 * built with no arguments.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.recents.viewmodel

import com.google.gson.annotations.SerializedName
import de.ey.scalablenavigation.ui.yourdomain.common.YourDomainPageState

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including the
 * private pageState and deep link. pageState is a var, so an instance can change after
 * construction.
 */
data class YourDomainRecentPageUiState(

    @SerializedName("pageState")
    private var pageState: YourDomainPageState = YourDomainPageState.Guest,

    @SerializedName("recentsPageGuestTitle")
    val recentsPageGuestTitle: String = "",

    @SerializedName("recentsPageGuestText")
    val recentsPageGuestText: String = "",

    @SerializedName("recentsPageEmptyStateTitle")
    val recentsPageEmptyStateTitle: String = "",

    @SerializedName("recentsPageEmptyStateText")
    val recentsPageEmptyStateText: String = "",

    @SerializedName("recentsPageVideoConsultationTitle")
    val recentsPageVideoConsultationTitle: String = "",

    @SerializedName("recentsPageChallengeTitle")
    val recentsPageChallengeTitle: String = "",

    @SerializedName("recentsPageKompassTitle")
    val recentsPageKompassTitle: String = "",

    @SerializedName("recentsPageEmptyInfoCards")
    val recentsPageEmptyInfoCards: List<YourDomainCardModel> = listOf(),

    @SerializedName("recentsPageKompassViewAllButtonTitle")
    val recentsPageKompassViewAllButtonTitle: String = "",

    @SerializedName("recentPageMinimalKompassCount")
    val recentPageMinimalKompassCount: Int = 0,

    @SerializedName("recentPageMotivationTitle")
    val recentPageMotivationTitle: String = "",

    @SerializedName("recentPageMotivationCalorieUnit")
    val recentPageMotivationCalorieUnit: String = "",

    @SerializedName("recentPageMotivationCalorieImage")
    val recentPageMotivationCalorieImage: String = "",

    @SerializedName("recentPageMotivationBookMarkIcon")
    val recentPageMotivationBookMarkIcon: String = "",

    @SerializedName("recentPageMotivationShowMoreButton")
    val recentPageMotivationShowMoreButton: String = "",

    @SerializedName("recentPageMotivationShowMoreDeepLink")
    private val recentPageMotivationShowMoreDeepLink: String = "",

    @SerializedName("videoConsultationDayToday")
    val videoConsultationDayToday: String = "",

    @SerializedName("setWeeklyGoalButtonTitle")
    val recentPageSetweeklygoalSetButtonTitle: String = "",

    @SerializedName("editWeeklyGoalButtonTitle")
    val recentPageSetweeklygoalEditButtonTitle: String = "",
)
