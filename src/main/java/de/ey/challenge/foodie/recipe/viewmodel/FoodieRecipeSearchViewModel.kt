package de.ey.challenge.foodie.recipe.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.challenge.data.repository.foodie.FoodieRepository
import de.ey.challenge.foodie.foodieAssessment.assessment.model.FoodiePreferenceModel
import de.ey.challenge.foodie.recipe.model.CriteriaModelQuery
import de.ey.challenge.foodie.recipe.model.FoodieFilterModel
import de.ey.challenge.foodie.recipe.model.FoodieSearchPluginConfig
import de.ey.challenge.foodie.recipe.model.RecipeListModel
import de.ey.challenge.foodie.recipe.model.RecipeSearchModelQuery
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.uicomponents.chipgroup.ChipData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for the Recipe Search screen.
 *
 * Manages search query state, filter state, and recipe list state.
 * Pagination is triggered via [fetchRecipes].
 *
 * Filter chips are pre-populated from [FoodieRepository.getSearchPluginConfig]
 * with user preferences pre-selected via [FoodieRepository.getFoodiePreference].
 *
 * Injected via Hilt; repository and analytics manager are provided by Hilt.
 */
@HiltViewModel
class FoodieRecipeSearchViewModel @Inject constructor(
    private val repository: FoodieRepository,
    private val analyticsManager: OCAnalyticsManager,
) : ViewModel() {

    /**
     * Plugin configuration loaded once at construction time.
     * Provides filter definitions for the search screen.
     */
    val pluginConfig: FoodieSearchPluginConfig = repository.getSearchPluginConfig()

    private val _uiState = MutableStateFlow(RecipeUIState())

    /**
     * The current recipe screen UI state containing the list of recipes and
     * the search query text.
     */
    val uiState: StateFlow<RecipeUIState> = _uiState

    /**
     * pluginConfig is declared above, so it is already initialized when createDefaultFilterState
     * reads it here. Moving it below this line would make the property initializers read it before
     * it is set.
     */
    private val _filterState = MutableStateFlow(createDefaultFilterState())

    /**
     * Current working filter state, including the active filter modal and
     * all filter sections. This state is used to drive the modal UI and accumulate
     * user selections before they are applied.
     */
    val filterState: StateFlow<RecipeFilterState> =
        _filterState
            .asStateFlow()

    /**
     * Filter state built from the plugin configuration, against which the current
     * filter values are compared to detect changes.
     */
    var appliedFilterState: RecipeFilterState = createDefaultFilterState()
        private set

    /**
     * Runs after every property initializer above, so pluginConfig, _filterState and
     * appliedFilterState all exist by this point.
     */
    init {
        trackScreen()
        // fetchRecipes runs inside this coroutine after the preference is applied, so the first
        // query includes the preferred chips.
        viewModelScope.launch {
            val leadInfo = repository.getFoodiePreference()
            // Every chip group is rebuilt from pluginConfig, not from the current state. Any
            // selection made before the preference arrives is replaced.
            _filterState.value = _filterState.value.copy(
                dietChips = markPreferredChips(pluginConfig.recipeSearchFilterDietCategory, leadInfo),
                excludedNutritionChips = markPreferredChips(pluginConfig.recipeSearchFilterExcludedNutrientsCategory, leadInfo),
                timeChips = markPreferredChips(pluginConfig.recipeSearchFilterTimeCategory, leadInfo),
                complexChips = markPreferredChips(pluginConfig.recipeSearchFilterComplexityCategory, leadInfo),
                costChips = markPreferredChips(pluginConfig.recipeSearchFilterCostCategory, leadInfo),
                foodPreference = leadInfo,
            )
            fetchRecipes(isLoadMore = false)
        }
    }

    private fun trackScreen() {
        analyticsManager.trackEvent(
            event =
                AnalyticsEvents.AnalyticsTrackScreen(
                    screenName = "Challenge_FoodieRecipeSearch",
                    plugin = "de.example.app.challenge",
                ),
        )
    }

    /**
     * isLoadMore = false always restarts from offset 0 and replaces the list. true continues from
     * the offset stored with the last loaded page.
     */
    fun fetchRecipes(isLoadMore: Boolean) {
        val currentUIState = _uiState.value
        val searchText = currentUIState.searchText
        var offset = 0
        if (isLoadMore) {
            // This is the offset the previous response reported (see the RecipeListModel built
            // below), not a locally computed count.
            offset = currentUIState.recipesModel.offset
        }
        // Reads the public flow, which exposes the same value as _filterState.
        val filterState = filterState.value
        val query =
            RecipeSearchModelQuery(
                durationFiter = filterState.timeChips.filterList.firstOrNull { it.isSelected }?.id,
                keywords =
                    listOf(
                        filterState.dietChips.toCriteriaQuery(),
                        filterState.excludedNutritionChips.toCriteriaQuery(),
                        filterState.complexChips.toCriteriaQuery(),
                        filterState.costChips.toCriteriaQuery(),
                    ),
                offset = offset,
                searchQuery = searchText,
            )
        // A load-more whose stored offset is 0 is treated as a first fetch. Later pages leave
        // loadingStatus untouched, so the list stays shown while paging.
        if (offset <= 0) {
            // Set the state to loading for first data fetch
            _uiState.value = _uiState.value.copy(fetchRecipeState = SearchStateLoading)
        }
        viewModelScope.launch {
            val recipeListModel = repository.searchRecipes(query)

            // The branch follows the offset actually sent, not isLoadMore.
            if (query.offset > 0) {
                // A null or empty later page changes nothing, so the loaded list and status stay
                // as they were.
                if (recipeListModel != null && recipeListModel.recipeLists.isNotEmpty()) {
                    val uiState = _uiState.value
                    // The items already loaded come first, followed by the new page's items.
                    val updatedList = uiState.recipesModel.recipeLists + recipeListModel.recipeLists
                    _uiState.value =
                        uiState.copy(
                            fetchRecipeState = SearchStateSuccess,
                            recipesModel =
                                RecipeListModel(
                                    recipeLists = updatedList,
                                    totalCount = recipeListModel.totalCount,
                                    offset = recipeListModel.offset,
                                    nextCount = recipeListModel.nextCount,
                                    isNextPageAvailable = recipeListModel.isNextPageAvailable,
                                ),
                        )
                }
            } else {
                if (recipeListModel != null) {
                    // A successful but empty first page shows the empty state, which is distinct
                    // from the error state.
                    if (recipeListModel.recipeLists.isEmpty()) {
                        _uiState.value =
                            _uiState.value.copy(
                                fetchRecipeState = SearchStateEmpty,
                                recipesModel = RecipeListModel(recipeLists = emptyList()),
                            )
                    } else {
                        _uiState.value =
                            _uiState.value.copy(
                                fetchRecipeState = SearchStateSuccess,
                                recipesModel = recipeListModel,
                            )
                    }
                } else {
                    // A null result is the only way to reach the error state. It also clears any
                    // previously shown list.
                    _uiState.value =
                        _uiState.value.copy(
                            fetchRecipeState = SearchStateError,
                            recipesModel = RecipeListModel(),
                        )
                }
            }
        }
    }

    /**
     * Builds chips straight from the config with no preference marking. appliedFilterState uses
     * this as its comparison baseline.
     */
    fun createDefaultFilterState(): RecipeFilterState =
        RecipeFilterState(
            dietChips = pluginConfig.recipeSearchFilterDietCategory,
            excludedNutritionChips = pluginConfig.recipeSearchFilterExcludedNutrientsCategory,
            timeChips = pluginConfig.recipeSearchFilterTimeCategory,
            complexChips = pluginConfig.recipeSearchFilterComplexityCategory,
            costChips = pluginConfig.recipeSearchFilterCostCategory,
        )

    companion object {
        /**
         * Marks every chip of [group] as checked if the user's preference for the
         * group's key contains a filter with the same id.
         */
        private fun markPreferredChips(
            group: FoodieFilterModel,
            preference: FoodiePreferenceModel?,
        ): FoodieFilterModel {
            // Groups are matched by key. With no preference, or no group with this key, every chip
            // ends up unchecked, including chips the config marked checked.
            val leadGroup = preference?.foodiePreferenceItemModel?.firstOrNull { it.key == group.key }
            val chips =
                group.filterList.map { chip ->
                    val isChecked = leadGroup?.filterList?.any { it.id == chip.id } == true
                    ChipData(
                        id = chip.id,
                        value = chip.value,
                        isSelected = isChecked,
                    )
                }
            // Only filterList is replaced; key and the other group fields come from the config.
            return group.copy(filterList = chips)
        }

        /**
         * Converts a [FoodieFilterModel] to a [CriteriaModelQuery] by extracting the
         * labels of all selected chips and pairing them with the group's key.
         */
        private fun FoodieFilterModel.toCriteriaQuery(): CriteriaModelQuery =
            CriteriaModelQuery(
                criterias = filterList.filter { it.isSelected }.map { it.value },
                key = key,
            )
    }

    /**
     * Determines whether any filter value differs from [appliedFilterState].
     * Compares the current [_filterState] chip lists with the chip lists
     * of [appliedFilterState].
     *
     * @return `true` if at least one filter value is different from [appliedFilterState];
     * `false` if all filters are the same.
     */
    fun hasAnyFilterValueChanged(): Boolean {
        // Compare current filter chip states with those of the applied filter state
        val current = _filterState.value
        // appliedFilterState is built from the unmarked config, so chips checked from the user's
        // preference count as a change.
        val applied = appliedFilterState

        // List equality compares element by element, in order. Reordering chips counts as a
        // change.
        val sameComplex = applied.complexChips.filterList == current.complexChips.filterList
        val sameDiet = applied.dietChips.filterList == current.dietChips.filterList
        val sameTime = applied.timeChips.filterList == current.timeChips.filterList
        val sameCost = applied.costChips.filterList == current.costChips.filterList
        val sameExcluded = applied.excludedNutritionChips.filterList == current.excludedNutritionChips.filterList

        // If all filter values are the same, return false; otherwise, return true
        return !(sameComplex && sameDiet && sameTime && sameCost && sameExcluded)
    }

    /**
     * Updates the [RecipeFilterState.hasFilterChanged] flag in [_filterState] based on
     * whether any filter value differs from [appliedFilterState].
     */
    fun applyFilter() {
        // Only the flag is updated. No fetch is started and appliedFilterState is left as is.
        _filterState.value =
            _filterState.value.copy(
                isFilterChanged = hasAnyFilterValueChanged(),
            )
    }
}
