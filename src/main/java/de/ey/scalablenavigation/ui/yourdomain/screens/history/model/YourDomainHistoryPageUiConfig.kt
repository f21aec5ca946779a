/*
 * Holds the history page's display texts, a list of card models, an optional InAppFeedback and a
 * page state, all mapped by Gson through @SerializedName keys that match the property names. The
 * class has no logic of its own. Every property has a default, so a JSON payload that leaves out
 * any key still yields a complete object. Most texts default to an empty string; the exceptions
 * are historyPillText, which defaults to "Neu", and inAppFeedback, which defaults to null.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.history.model

import com.google.gson.annotations.SerializedName
import de.ey.scalablenavigation.ui.yourdomain.common.YourDomainPageState
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.viewmodel.YourDomainCardModel

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor
 * on the JVM, which Gson can use so that keys absent from the JSON keep these defaults. pageState
 * is the only var and starts as Guest, so it can be changed in place after parsing without calling
 * copy. Since it takes part in the generated equals and hashCode, changing it changes how this
 * instance compares to others.
 */
data class YourDomainHistoryPageUiConfig(
    @SerializedName("pageState")
    var pageState: YourDomainPageState = YourDomainPageState.Guest,
    @SerializedName("historyPageTitle")
    val historyPageTitle: String? = "",
    @SerializedName("historyPageGuestTitle")
    val historyPageGuestTitle: String? = "",
    @SerializedName("historyPageGuestText")
    val historyPageGuestText: String? = "",
    @SerializedName("historyPageEmptyStateTitle")
    val historyPageEmptyStateTitle: String? = "",
    @SerializedName("historyPageEmptyStateText")
    val historyPageEmptyStateText: String? = "",
    @SerializedName("historyPageEmptyInfoCards")
    val historyPageEmptyInfoCards: ArrayList<YourDomainCardModel> = arrayListOf(),
    @SerializedName("historyPageDialogTitle")
    val historyPageDialogTitle: String? = "",
    @SerializedName("historyPageDialogText")
    val historyPageDialogText: String? = "",
    @SerializedName("historyPageDialogDeleteButton")
    val historyPageDialogDeleteButton: String? = "",
    @SerializedName("historyPageDialogCancelButton")
    val historyPageDialogCancelButton: String? = "",
    @SerializedName("historyPageSnackBarSuccessText")
    val historyPageSnackBarSuccessText: String? = "",
    @SerializedName("historyPageSnackBarSuccessButton")
    val historyPageSnackBarSuccessButton: String? = "",
    @SerializedName("historyPageSnackBarErrorText")
    val historyPageSnackBarErrorText: String? = "",
    @SerializedName("historyPageSnackBarErrorButton")
    val historyPageSnackBarErrorButton: String? = "",
    @SerializedName("historyPageErrorTitle")
    val historyPageErrorTitle: String? = "",
    @SerializedName("historyPageErrorText")
    val historyPageErrorText: String? = "",
    @SerializedName("historyPillText")
    val historyPillText: String = "Neu",
    @SerializedName("historyPageMotivationTitle")
    val historyPageMotivationTitle: String? = "",
    @SerializedName("historyPageMotivationCalorieUnit")
    val historyPageMotivationCalorieUnit: String? = "",
    @SerializedName("historyPageMotivationCalorieIcon")
    val historyPageMotivationCalorieIcon: String? = "",
    @SerializedName("historyPageMotivationViewAllButtonTitle")
    val historyPageMotivationViewAllButtonTitle: String? = "",
    @SerializedName("historyPageMotivationWeekText")
    val historyPageMotivationWeekText: String? = "",
    @SerializedName("historyPageMotivationEverydayActivitiesText")
    val historyPageMotivationEverydayActivitiesText: String? = "",
    @SerializedName("historyPageMotivationDetailsYourActivitiesTitleText")
    val historyPageMotivationDetailsYourActivitiesTitleText: String? = "",
    @SerializedName("historyPageMotivationDetailsCaloriesBurnedText")
    val historyPageMotivationDetailsCaloriesBurnedText: String? = "",
    @SerializedName("genericHistoryCardDescriptionText")
    val genericHistoryCardDescriptionText: String? = "",
    @SerializedName("challengesOverviewDoneOn")
    val challengesOverviewDoneOn: String? = "",
    @SerializedName("challengesOverviewEndedOn")
    val challengesOverviewEndedOn: String? = "",
    @SerializedName("inAppFeedback")
    val inAppFeedback: InAppFeedback? = null
)
