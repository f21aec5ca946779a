/*
 * Holds the parsed configuration for the domain screens. Gson fills each of the five properties
 * from the JSON key named in its annotation, and most of them reuse UI state types directly.
 */
package de.ey.scalablenavigation.data.model.response

import com.google.gson.annotations.SerializedName
import de.ey.scalablenavigation.ui.yourdomain.screens.favorites.viewmodel.model.FavoritesUIState
import de.ey.scalablenavigation.ui.yourdomain.screens.history.model.YourDomainHistoryPageUiConfig
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.viewmodel.YourDomainRecentPageUiState
import de.ey.scalablenavigation.ui.yourdomain.tapview.viewmodel.YourDomainTapUiState

/**
 * Each annotation value equals its property name, so renaming a property leaves the JSON key
 * unchanged only while the annotation stays.
 */
data class YourDomainConfig(
    @SerializedName("favourites") val favourites: FavoritesUIState,
    @SerializedName("domainPage") val domainPage: YourDomainTapUiState,
    @SerializedName("recents") val recents: YourDomainRecentPageUiState,
    @SerializedName("history") val history: YourDomainHistoryPageUiConfig,
    @SerializedName("meineAnliegen") val meineAnliegen: MeineAnliegenConfig,
)
