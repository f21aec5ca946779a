/*
 * Builds the motivation overview's texts from the plugin config and fetches activity lists from
 * one endpoint. getOverviewUiConfig parses the config JSON with Gson and resolves each localized
 * text with resolveLocalizedString. Each missing field falls back to an empty string, or to a
 * default text for the floating counter button. The two fetch methods build GET requests to
 * getMotivations that differ only in the isBookmarked flag and an optional tag filter. Both go
 * through fetch, which turns a successful response into a MotivationResult and any failure into
 * null.
 */
package de.quadetia.pro.motivation.data.repository

import com.google.gson.Gson
import de.ey.opencontract.module.localization.resolveLocalizedString
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.OCRequestable
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.module.network.core.executeApi
import de.ey.opencontract.module.network.model.OCHttpMethod
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.motivation.data.model.MotivationListResponse
import de.quadetia.pro.motivation.data.model.MotivationPluginConfig
import de.quadetia.pro.motivation.data.model.toMotivationResult
import de.quadetia.pro.motivation.ui.activity.model.ChipItem
import de.quadetia.pro.motivation.ui.activity.model.MotivationOverviewUiConfig
import de.quadetia.pro.motivation.ui.activity.model.MotivationResult
import javax.inject.Inject

/**
 * Loads the motivation overview: the activity list (optionally filtered by tag ids), the
 * bookmarked activities and the overview texts of the motivation plugin config.
 */
internal class MotivationActivityRepositoryImpl @Inject constructor(
    private val networkManager: OCNetworkManager,
    private val pluginConfigManager: PluginConfigManager
) : MotivationActivityRepository {

    /**
     * Reused by each getOverviewUiConfig call to parse the plugin config JSON into
     * MotivationPluginConfig.
     */
    private val gson = Gson()

    /**
     * Each text is resolved with null for both resolveLocalizedString arguments. A missing field,
     * or a whole missing overview or dashboard section, gives that field's fallback instead of
     * failing. So a config without motivationOverviewScreen still yields a complete object whose
     * texts are empty except floatingCounterButtonText.
     */
    override fun getOverviewUiConfig(): MotivationOverviewUiConfig {
        // A missing or empty config gives the default texts.
        val config = gson.fromJson(
            pluginConfigManager.getConfig("de.quadetia.pro.motivation"),
            MotivationPluginConfig::class.java
        ) ?: return MotivationOverviewUiConfig()
        // Both sections are nullable, and each field below uses safe calls, so a missing section
        // only blanks its own fields.
        val overview = config.motivationOverviewScreen
        // Only the two weekly-goal button titles are read from the dashboard section.
        val dashboard = config.motivationDashboardScreen
        return MotivationOverviewUiConfig(
            overviewPageTitle = overview?.overViewPageTitle?.resolveLocalizedString(null, null) ?: "",
            segmentActivities = overview?.segmentActivities?.resolveLocalizedString(null, null) ?: "",
            segmentNoted = overview?.segmentNoted?.resolveLocalizedString(null, null) ?: "",
            motivationFilterList = overview?.motivationFilterArray?.map {
                // There is one chip per config filter entry, in config order; a missing tagId or
                // tagName becomes an empty string instead of dropping the chip.
                ChipItem(
                    id = it.tagId ?: "",
                    name = it.tagName?.resolveLocalizedString(null, null) ?: ""
                )
            } ?: listOf(),
            calorieUnit = overview?.calorieUnit?.resolveLocalizedString(null, null) ?: "",
            emptyStateDescription = overview?.emptyStateDescription?.resolveLocalizedString(null, null) ?: "",
            emptyStateImage = overview?.emptyStateImage ?: "",
            emptyStateTextButton = overview?.emptyStateTextButton?.resolveLocalizedString(null, null) ?: "",
            emptyStateTitle = overview?.emptyStateTitle?.resolveLocalizedString(null, null) ?: "",
            floatingCounterIcon = overview?.floatingCounterIcon ?: "",
            floatingCounterText = overview?.floatingCounterText?.resolveLocalizedString(null, null) ?: "",
            floatingCounterButtonText = overview?.floatingCounterButtonText
                ?.resolveLocalizedString(null, null) ?: "Zum Dashboard",
            bookMarkIcon = overview?.bookMarkIcon ?: "",
            bookMarkedIcon = overview?.bookMarkedIcon ?: "",
            calorieIcon = overview?.calorieIcon ?: "",
            errorStateTitle = overview?.errorStateTitle?.resolveLocalizedString(null, null) ?: "",
            errorStateDescription = overview?.errorStateDescription?.resolveLocalizedString(null, null) ?: "",
            setWeeklyGoalSetButtonTitle = dashboard?.setWeeklyGoalSetButtonTitle
                ?.resolveLocalizedString(null, null) ?: "",
            setWeeklyGoalEditButtonTitle = dashboard?.setWeeklyGoalEditButtonTitle
                ?.resolveLocalizedString(null, null) ?: "",
        )
    }

    /**
     * The bookmarked activities.
     */
    override suspend fun fetchMotivationResult(): MotivationResult? =
        fetch(
            OCRequestable().apply {
                method = OCHttpMethod.GET
                url = "/motivation/api/v1/getMotivations"
                // This request uses the same endpoint as loadMotivationResults, and the
                // isBookmarked value "true" is its only difference; no tag filter is ever sent.
                queryParams["isBookmarked"] = "true"
            }
        )

    /**
     * The activities, filtered by the given tag ids; with no ids the filter is left out.
     */
    override suspend fun loadMotivationResults(criteriaList: List<String>): MotivationResult? =
        fetch(
            OCRequestable().apply {
                method = OCHttpMethod.GET
                url = "/motivation/api/v1/getMotivations"
                // The flag is sent as the string "false", so the two lists come from the same URL
                // with opposite values.
                queryParams["isBookmarked"] = "false"
                // An empty criteria list leaves out the filter parameter entirely rather than
                // sending an empty value.
                if (criteriaList.isNotEmpty()) {
                    // Tag ids are joined with commas and no spaces, e.g. listOf("run", "yoga")
                    // gives filter=run,yoga.
                    queryParams["filter"] = criteriaList.joinToString(separator = ",")
                }
            }
        )

    /**
     * Parses the body as MotivationListResponse. The when covers both OCResult cases, so callers
     * get null for every failure and cannot tell one kind of failure from another.
     */
    private suspend fun fetch(requestable: OCRequestable): MotivationResult? =
        when (val result = networkManager.executeApi<MotivationListResponse>(requestable)) {
            is OCResult.Success -> result.result.toMotivationResult()
            is OCResult.Failure -> null
        }
}
