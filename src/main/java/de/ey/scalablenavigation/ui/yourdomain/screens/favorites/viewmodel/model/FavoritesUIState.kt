/*
 * Holds the favourites screen's page state and display texts, each field mapped to the JSON key of
 * the same name through Gson's SerializedName. Every parameter has a default, so a missing key
 * leaves an empty string, an empty info-card list or the Guest page state.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.favorites.viewmodel.model

import com.google.gson.annotations.SerializedName
import de.ey.scalablenavigation.ui.yourdomain.common.YourDomainPageState
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.viewmodel.YourDomainCardModel

data class FavoritesUIState(
    @SerializedName("pageState")
    var pageState: YourDomainPageState = YourDomainPageState.Guest,
    @SerializedName("favoritesPageTitle")
    val favoritesPageTitle: String = "",
    @SerializedName("favoritesPageGuestTitle")
    val favoritesPageGuestTitle: String = "",
    @SerializedName("favoritesPageGuestText")
    val favoritesPageGuestText: String = "",
    @SerializedName("favoritesPageEmptyStateTitle")
    val favoritesPageEmptyStateTitle: String = "",
    @SerializedName("favoritesPageEmptyStateText")
    val favoritesPageEmptyStateText: String = "",
    @SerializedName("favoritesPageSnackBarText")
    val favoritesPageSnackBarText: String = "",
    @SerializedName("favoritesPageSnackBarOKButton")
    val favoritesPageSnackBarOKButton: String = "",
    @SerializedName("favoritesPageSnackBarUndoButton")
    val favoritesPageSnackBarUndoButton: String = "",
    @SerializedName("favoritesPageEmptyInfoCards")
    val favoritesPageEmptyInfoCards: List<YourDomainCardModel> = emptyList()
)
