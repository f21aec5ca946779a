/*
 * Reads and clears the stored food preference result, builds localized text configs for the
 * lesson, recipe search and recipe detail screens from the plugin config JSON, and fetches recipes
 * and challenge details over HTTP. The config getters parse PluginConfigManager's JSON for
 * ChallengePlugin's pluginId on each call: Gson for the lesson and detail texts, and the json
 * field for the search texts. getRecipeDetails, getSerializedState and getChallengeDetails send
 * their requests through executeRequest and turn any non-Success OCResult into null. The stored
 * preferences feed the random recipe request built in getSerializedState. Exercises are held in a
 * companion field, so a single value is shared by every instance.
 */
package de.ey.challenge.data.repository.foodie

import androidx.datastore.preferences.protobuf.a_2

import com.google.gson.Gson

import de.ey.challenge.ChallengePlugin
import de.ey.challenge.challengedetail.model.ChallengeDetailsData
import de.ey.challenge.challengedetail.viewmodel.Exercises
import de.ey.challenge.data.model.response.FoodiePluginConfigResponse
import de.ey.challenge.data.model.response.RandomRecipeResponseModel
import de.ey.challenge.data.model.response.RecipeDetailsResponse
import de.ey.challenge.foodie.foodieAssessment.assessment.model.FoodiePreferenceItemModel
import de.ey.challenge.foodie.foodieAssessment.assessment.model.FoodiePreferenceModel
import de.ey.challenge.foodie.foodielesson.model.FoodieLessonPluginUiConfig
import de.ey.challenge.foodie.foodielesson.model.Keyword
import de.ey.challenge.foodie.foodielesson.model.RecipeModel
import de.ey.challenge.foodie.foodielesson.model.RequestBodyModel
import de.ey.challenge.foodie.recipe.model.FoodieFilterModel
import de.ey.challenge.foodie.recipe.model.FoodieRecipeListPluginConfigResponse
import de.ey.challenge.foodie.recipe.model.FoodieSearchPluginConfig
import de.ey.challenge.foodie.recipe.model.IngredientModel
import de.ey.challenge.foodie.recipe.model.IngredientsModel
import de.ey.challenge.foodie.recipe.model.InstructionModel
import de.ey.challenge.foodie.recipe.model.KeywordModel
import de.ey.challenge.foodie.recipe.model.RecipeDetailsModel
import de.ey.challenge.foodie.recipe.model.RecipeDetailsPluginScreenUiConfig
import de.ey.challenge.foodie.recipe.model.RecipeListModel
import de.ey.challenge.foodie.recipe.model.RecipeSearchModelQuery
import de.ey.commons.utils.getSelectedAok
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.localization.localizeText
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.OCRequestable
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.module.network.core.buildHttpRequest
import de.ey.opencontract.module.network.core.executePost
import de.ey.opencontract.module.network.core.executePut
import de.ey.opencontract.module.network.model.OCHttpMethod
import de.ey.opencontract.module.network.model.OCStatusCode
import de.ey.opencontract.module.network.model.fromCode
import de.ey.opencontract.uicomponents.chipgroup.ChipData
import de.ey.opencontract.utilities.PluginConfigManager

import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess

import java.net.UnknownHostException

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

import timber.log.Timber

/**
 * Injected with the configuration manager that holds the preference result and the network manager
 * that executeRequest sends through. The master data manager is not injected; it is taken from the
 * OCMasterDataManagerImpl singleton.
 */
class FoodieRepositoryImpl @Inject constructor(
    configurationManager: OCConfigurationManagerImpl, ocNetworkManager: OCNetworkManager
) : FoodieRepository {

    /**
     * executeRequest reads this manager's request interceptors, base URL, HTTP client, error
     * response interceptor and exception handler.
     */
    internal val networkManager = ocNetworkManager
    /**
     * Held as the OCConfigurationManager interface, although the constructor receives the concrete
     * implementation.
     */
    private val configurationManager: OCConfigurationManager = configurationManager

    /**
     * getSelectedAok() on this manager supplies the AOK query value for every request below. When
     * it returns null, each request falls back to a fixed literal instead.
     */
    private val masterDataManager: OCMasterDataManagerImpl = OCMasterDataManagerImpl.instance

    /**
     * Lenient parser used only by getSearchPluginConfig. Keys that
     * FoodieRecipeListPluginConfigResponse does not declare are skipped instead of failing the
     * decode.
     */
    private val json = Json {
        ignoreUnknownKeys = true
    }

    override suspend fun getFoodiePreference(): FoodiePreferenceModel? = try {
        // A missing stored value fails the String cast with an exception. So does a value of
        // another type. Either case, like any decode error, is caught below and the method returns
        // null.
        val foodiePreference = configurationManager.getConfigFromStore("Food_Preference_Result") as String
        // Uses the default Json, not the lenient json field. A stored result that contains a key
        // the serializer lacks therefore fails to decode and also yields null.
        Json.decodeFromString(
            FoodiePreferenceModel.serializer(),
            foodiePreference
        )
    } catch (e: Exception) {
        null
    }

    override suspend fun resetAssessment() {
        try {
            // Both keys are removed, so getFoodiePreference returns null afterwards. If the first
            // delete throws, the second is skipped. The exception is logged and not rethrown.
            configurationManager.deleteConfigFromStore("Food_Preference_Result")
            configurationManager.deleteConfigFromStore("Is_Food_Assessment_Completed")
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * A null plugin config yields the default FoodieLessonPluginUiConfig. Only minUnit may stay
     * null; the other texts come from localize().
     */
    override fun getLessonPluginUiConfig(): FoodieLessonPluginUiConfig {
        // Parsed again from the plugin JSON on every call; nothing is cached between calls.
        val pluginUiConfig = loadPluginConfig()

        return if (pluginUiConfig != null) {
            val lessonDetails = pluginUiConfig.lessonDetails
            val lessonTitle = lessonDetails.taskHeading.localize()
            // The local names do not match what they hold. lessonDescription carries
            // endLessonButtonTitle, and completedLessonButton carries viewMoreRecipeButtonTitle.
            val lessonDescription = lessonDetails.endLessonButtonTitle.localize()
            val completedLessonButton = lessonDetails.viewMoreRecipeButtonTitle.localize()
            val randomRecipeListTitle = lessonDetails.randomRecipeListHeading.localize()
            val noRecipeFoundTitle = lessonDetails.noRecipieFoundTitle.localize()
            val noRecipeFoundDescription = lessonDetails.noRecipieFoundDescription.localize()
            val minUnit =
                lessonDetails.challengesFoodLessonDetailsMinUnit?.localizeText(null, null)

            FoodieLessonPluginUiConfig(
                taskHeading = lessonTitle,
                endLessonButtonTitle = lessonDescription,
                viewMoreRecipeButtonTitle = completedLessonButton,
                randomRecipeListHeading = randomRecipeListTitle,
                noRecipieFoundTitle = noRecipeFoundTitle,
                noRecipieFoundDescription = noRecipeFoundDescription,
                challengesFoodLessonDetailsMinUnit = minUnit
            )
        } else {
            FoodieLessonPluginUiConfig()
        }
    }

    /**
     * Unlike the other getters, this has no null branch. An error from decodeFromString is not
     * caught here and reaches the caller.
     */
    override fun getSearchPluginConfig(): FoodieSearchPluginConfig {
        val jsonResponse =
            PluginConfigManager.instance.getConfig(ChallengePlugin.instance.pluginId)

        val recipeListPluginConfigResponse =
            json.decodeFromString(
                FoodieRecipeListPluginConfigResponse.serializer(),
                jsonResponse
            )

        // Either level may be null. Every text below then falls back to an empty string, and every
        // category falls back to an empty chip list with an empty key.
        val recipeListingConfig = recipeListPluginConfigResponse.recipeListing
        val recipeFilterConfig =
            recipeListPluginConfigResponse.recipeListing?.challengesFoodRecipeFilterConfiguration

        //recipe listing section title data
        val title = recipeListingConfig?.challengesFoodRecipeSearchTitle?.localizeText(null, null) ?: ""
        val subTitle =
            recipeListingConfig?.challengesFoodRecipeSearchSubTitle?.localizeText(null, null) ?: ""
        val minUnit =
            recipeListingConfig?.challengesFoodRecipeSearchMinUnit?.localizeText(null, null) ?: ""
        val searchInputDefault =
            recipeListingConfig?.challengesFoodRecipeSearchInputFieldDefault?.localizeText(null, null)
                ?: ""
        val searchExample =
            recipeListingConfig?.challengesFoodRecipeSearchExample?.localizeText(null, null)
                ?: ""
        val moreRecipeResultButtonTitle =
            recipeListingConfig?.challengesFoodRecipeSearchMoreResultsButton?.localizeText(null, null)
                ?: ""
        val moreRecipeResultHintLabel =
            recipeListingConfig?.challengesFoodRecipeSearchMoreResultsHint?.localizeText(null, null)
                ?: ""

        val errorStateTitle =
            recipeListingConfig?.challengesFoodRecipeErrorStateTitle?.localizeText(null, null) ?: ""
        val errorStateDescription =
            recipeListingConfig?.challengesFoodRecipeErrorStateDescription?.localizeText(null, null) ?: ""
        val errorStateButtonTitle =
            recipeListingConfig?.challengesFoodRecipeErrorStateButtonTitle?.localizeText(null, null) ?: ""

        val fabButtonTitle =
            recipeListingConfig?.challengesFoodRecipeSearchFabResults?.localizeText(null, null) ?: ""

        //filter section title data
        val filterTitle = recipeFilterConfig?.filterTitle?.localizeText(null, null) ?: ""
        val filterHeadingPreference =
            recipeFilterConfig?.filterHeadingPreferences?.localizeText(null, null) ?: ""
        val filterPreferenceDescription =
            recipeFilterConfig?.filterPreferencesDescription?.localizeText(null, null) ?: ""

        val filterSubHeadingDiet =
            recipeFilterConfig?.filterSubHeadingDiet?.localizeText(null, null) ?: ""

        val filterSubHeadingExcludedNutrients =
            recipeFilterConfig?.filterSubHeadingExcludedNutrients?.localizeText(null, null) ?: ""

        val filterSubHeadingMoreFilters =
            recipeFilterConfig?.filterHeadingMoreFilters?.localizeText(null, null) ?: ""

        val filterSubHeadingDuration =
            recipeFilterConfig?.filterSubHeadingDuration?.localizeText(null, null) ?: ""

        val filterSubHeadingComplexity =
            recipeFilterConfig?.filterSubHeadingComplexity?.localizeText(null, null) ?: ""

        val filterSubHeadingCost =
            recipeFilterConfig?.filterSubHeadingCost?.localizeText(null, null) ?: ""

        val filterSearchRecipeResultButtonTitle =
            recipeFilterConfig?.filterSearchButton?.localizeText(null, null) ?: ""

        val filterResetSearchButtonTitle =
            recipeFilterConfig?.filterResetButton?.localizeText(null, null) ?: ""

        // CATEGORY FILTERS

        // Category filter 1
        val categoryFilter1: List<ChipData> =
            recipeFilterConfig?.categoryFilter1?.filterList?.map {
                // Each entry in the config's filterList becomes one chip, in config order. A
                // missing id or title becomes an empty string instead of dropping the entry.
                ChipData(
                    id = it.id ?: "",
                    value = it.title?.localizeText(null, null) ?: ""
                )
            } ?: listOf()
        val categoryFilterKey1 =
            recipeFilterConfig?.categoryFilter1?.key ?: ""
        // The five categories are wired by position in the constructor call below. They map as 1
        // diet, 2 excluded nutrients, 3 time, 4 complexity and 5 cost.
        val categoryFilter1Map = FoodieFilterModel(categoryFilter1, categoryFilterKey1)

        // Category filter 2
        val categoryFilter2: List<ChipData> =
            recipeFilterConfig?.categoryFilter2?.filterList?.map {
                ChipData(
                    id = it.id ?: "",
                    value = it.title?.localizeText(null, null) ?: ""
                )
            } ?: listOf()
        val categoryFilterKey2 =
            recipeFilterConfig?.categoryFilter2?.key ?: ""
        val categoryFilter2Map = FoodieFilterModel(categoryFilter2, categoryFilterKey2)

        // Category filter 3
        val categoryFilter3: List<ChipData> =
            recipeFilterConfig?.categoryFilter3?.filterList?.map {
                ChipData(
                    id = it.id ?: "",
                    value = it.title?.localizeText(null, null) ?: ""
                )
            } ?: listOf()
        val categoryFilterKey3 =
            recipeFilterConfig?.categoryFilter3?.key ?: ""
        val categoryFilter3Map = FoodieFilterModel(categoryFilter3, categoryFilterKey3)

        // Category filter 4
        val categoryFilter4: List<ChipData> =
            recipeFilterConfig?.categoryFilter4?.filterList?.map {
                ChipData(
                    id = it.id ?: "",
                    value = it.title?.localizeText(null, null) ?: ""
                )
            } ?: listOf()
        val categoryFilterKey4 =
            recipeFilterConfig?.categoryFilter4?.key ?: ""
        val categoryFilter4Map = FoodieFilterModel(categoryFilter4, categoryFilterKey4)

        // Category filter 5
        val categoryFilter5: List<ChipData> =
            recipeFilterConfig?.categoryFilter5?.filterList?.map {
                ChipData(
                    id = it.id ?: "",
                    value = it.title?.localizeText(null, null) ?: ""
                )
            } ?: listOf()
        val categoryFilterKey5 =
            recipeFilterConfig?.categoryFilter5?.key ?: ""
        val categoryFilter5Map = FoodieFilterModel(categoryFilter5, categoryFilterKey5)

        // Here minUnit falls back to an empty string, whereas the lesson config passes a missing
        // min unit through as null.
        return FoodieSearchPluginConfig(
            recipeSearchInputPageTitle = title,
            recipeSearchInputPageSubTitle = subTitle,
            recipeSearchInputFieldDefaultText = searchInputDefault,
            recipeSearchInputFieldHelperText = searchExample,
            recipeSearchShowMoreResults = moreRecipeResultButtonTitle,
            recipeSearchNoMoreResults = moreRecipeResultHintLabel,
            recipeSearchErrorResultsTitle = errorStateTitle,
            recipeSearchErrorResultsDescription = errorStateDescription,
            recipeSearchErrorResultsMoreLink = errorStateButtonTitle,
            recipeSearchFilterLink = fabButtonTitle,
            recipeSearchFilterPageTitle = filterTitle,
            recipeSearchFilterPreferenceHeading = filterHeadingPreference,
            recipeSearchFilterPreferenceDescription = filterPreferenceDescription,
            recipeSearchFilterDietHeading = filterSubHeadingDiet,
            recipeSearchFilterDietCategory = categoryFilter1Map,
            recipeSearchFilterExcludedHeading = filterSubHeadingExcludedNutrients,
            recipeSearchFilterExcludedNutrientsCategory = categoryFilter2Map,
            recipeSearchFilterMoreFiltersHeading = filterSubHeadingMoreFilters,
            recipeSearchFilterTimeHeading = filterSubHeadingDuration,
            recipeSearchFilterTimeCategory = categoryFilter3Map,
            recipeSearchFilterComplexityHeading = filterSubHeadingComplexity,
            recipeSearchFilterComplexityCategory = categoryFilter4Map,
            recipeSearchFilterCostHeading = filterSubHeadingCost,
            recipeSearchFilterCostCategory = categoryFilter5Map,
            recipeSearchFilterSearchButton = filterSearchRecipeResultButtonTitle,
            recipeSearchFilterResetButton = filterResetSearchButtonTitle,
            challengesFoodRecipeSearchMinUnit = minUnit
        )
    }

    override suspend fun getRecipeDetails(recipeId: String): RecipeDetailsModel? {
        val response: OCResult<RecipeDetailsResponse> =
            executeRequest<RecipeDetailsResponse> {
                // The recipe id is inserted into the path exactly as the caller passes it.
                url = "/challengesfoodie/api/v1/user-challenge-foodie/foodpunk/get-food-punk-recipes-by-recipeId/$recipeId"
                // Without a selected AOK, the query parameter aokid is sent as the literal public.
                queryParams["aokid"] = masterDataManager.getSelectedAok()?.aokId ?: "public"
            }

        // A Failure, or any other non-Success result, returns null, so the caller gets no status
        // or error detail.
        return (response as? OCResult.Success<*>)?.let { result ->
            val response = result.result as RecipeDetailsResponse
            // Each ingredient is copied field by field. displayQuantity starts equal to quantity,
            // so both hold the server value right after mapping.
            val ingredients = response.ingredients.map { model ->
                IngredientsModel(
                    id = model.id,
                    ingredient = IngredientModel(
                        createdAt = model.ingredient.createdAt,
                        id = model.ingredient.id,
                        provider = model.ingredient.provider,
                        title = model.ingredient.title,
                        unit = model.ingredient.unit,
                        updatedAt = model.ingredient.updatedAt
                    ),
                    ingredientId = model.ingredientId,
                    quantity = model.quantity,
                    displayQuantity = model.quantity,
                    recipeId = model.recipeId
                )
            }
            // Instructions keep the server's list order and also carry their own order field; no
            // sorting by that field happens here.
            val instructions = response.instructions.map { model ->
                InstructionModel(
                    order = model.order,
                    id = model.id,
                    instruction = model.instruction,
                    recipeId = model.recipeId
                )
            }
            val keywords = response.keywords.map { model ->
                KeywordModel(
                    id = model.id,
                    keyword = model.keyword,
                    recipeId = model.recipeId
                )
            }
            // Maps the response one to one into the screen model, using the three converted lists
            // built above.
            RecipeDetailsModel(
                createdAt = response.createdAt,
                educationalLevel = response.educationalLevel,
                estimatedCost = response.estimatedCost,
                id = response.id,
                image = response.image,
                ingredients = ingredients,
                instructions = instructions,
                keywords = keywords,
                performTime = response.performTime,
                provider = response.provider,
                recipeYield = response.recipeYield,
                suitableForDiet = response.suitableForDiet,
                title = response.title,
                updatedAt = response.updatedAt
            )
        }
    }

    /**
     * Moves the search call onto Dispatchers.IO. Its result, including null, is returned
     * unchanged.
     */
    override suspend fun searchRecipes(recipeSearch: RecipeSearchModelQuery): RecipeListModel? =
        withContext(Dispatchers.IO) {
            fetchSearchRecipesResponse(recipeSearch)
        }

    override suspend fun getSerializedState(): List<RecipeModel>? {
        val foodiePreferences = getFoodiePreference()

        // With no stored preference, the keyword list is empty, but the random recipe request is
        // still sent with that empty list.
        val keywords: List<Keyword> = if (foodiePreferences == null) {
            emptyList()
        } else {
            // Preference items without selected filters are dropped. For example, items diet with
            // ids [a, b] and cost with no ids give a single Keyword(criterias = [a, b], key =
            // diet).
            val preferenceList: List<FoodiePreferenceItemModel> =
                foodiePreferences.foodiePreferenceItemModel.filter { it.filterList.isNotEmpty() }

            val keywordsList: List<Keyword> = preferenceList.map { preference ->
                Keyword(
                    criterias = preference.filterList.map { it.id },
                    key = preference.key
                )
            }
            keywordsList
        }

        val reqBodyModel = RequestBodyModel(keywords)

        val response: OCResult<List<RandomRecipeResponseModel>> =
            executeRequest<List<RandomRecipeResponseModel>> {
                url = "/challengesfoodie/api/v1/user-challenge-foodie/foodpunk/get-food-punk-recipes-random"
                queryParams["aokid"] = masterDataManager.getSelectedAok()?.aokId ?: "public"
                // Unlike the other requests, this one is a POST, and the keyword model is sent as
                // its body.
                method = OCHttpMethod.POST
                body = reqBodyModel
            }

        // A Failure yields null, but a Success with an empty list yields an empty list, so callers
        // can tell "no recipes" apart from "request failed".
        return (response as? OCResult.Success<*>)?.let { result ->
            @Suppress("UNCHECKED_CAST")
            val response = result.result as List<RandomRecipeResponseModel>
            // Copies each random recipe into a RecipeModel in response order, keeping only the
            // summary fields that the list needs.
            val recipeList: MutableList<RecipeModel> = ArrayList<RecipeModel>()
            for (randomRecipe in response) {
                recipeList.add(
                    RecipeModel(
                        createdAt = randomRecipe.createdAt,
                        educationalLevel = randomRecipe.educationalLevel,
                        estimatedCost = randomRecipe.estimatedCost,
                        id = randomRecipe.id,
                        image = randomRecipe.image,
                        performTime = randomRecipe.performTime,
                        provider = randomRecipe.provider,
                        recipeYield = randomRecipe.recipeYield,
                        suitableForDiet = randomRecipe.suitableForDiet,
                        title = randomRecipe.title,
                        updatedAt = randomRecipe.updatedAt
                    )
                )
            }
            recipeList

        }
    }

    // Runs the request through the interceptors, lets the error response interceptor ask for
    // up to three attempts and reports unauthorized or forbidden failures to the exception handler.
    private suspend inline fun <reified T> executeRequest(configure: OCRequestable.() -> Unit): OCResult<T> {
        val manager = networkManager
        val requestable = a_2.o(manager)
        // The caller's block runs before the interceptors, so the interceptors see the url,
        // method, query and body already set and can change or add to them.
        requestable.configure()
        // The interceptors run only once. A retry reuses the same intercepted requestable without
        // running them again.
        for (interceptor in manager.requestInterceptors) {
            interceptor.intercept(requestable)
        }
        // Counts the failed attempts that the retry check has seen; it is only incremented when
        // useCache is true.
        var retryCount = 0
        while (true) {
            val result: OCResult<T> = try {
                // The HTTP builder is rebuilt from requestable and the base URL on every pass
                // through the loop.
                val builder = buildHttpRequest(requestable, manager.baseUrl)
                // Dispatches on the ordinal of requestable.method. Ordinal 0 and ordinal 3 are
                // sent directly through an HttpStatement on the manager's client. Ordinals 1 and 2
                // go through the manager's executePost and executePut helpers, which receive the
                // requestable along with the builder.
                val ordinal = requestable.method.ordinal
                val client = manager.httpClient
                val httpResponse: HttpResponse = when (ordinal) {
                    0 -> {
                        builder.method = HttpMethod.Get
                        HttpStatement(builder, client).execute()
                    }
                    1 -> manager.executePost(requestable, builder)
                    2 -> manager.executePut(requestable, builder)
                    3 -> {
                        builder.method = HttpMethod.Get
                        builder.method = HttpMethod.Delete
                        HttpStatement(builder, client).execute()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // A non-2xx status does not throw here. The response text becomes the exception
                // message and the status is kept through fromCode, so Unauthorized and
                // Forbidden can reach the check below.
                if (httpResponse.status.isSuccess()) {
                    // body<T>() needs the reified T, which is why this function is declared
                    // inline. A deserialization error here is thrown and caught below as an
                    // Unknown failure.
                    val data = httpResponse.body<T>()
                    OCResult.Success(data, fromCode(httpResponse.status.value))
                } else {
                    val errorBody = httpResponse.bodyAsText()
                    OCResult.Failure(Exception(errorBody), fromCode(httpResponse.status.value))
                }
            } catch (e: Exception) {
                // Only UnknownHostException maps to Network. Redirect, client and server
                // exceptions, and any other exception, all map to Unknown. As a result, a thrown
                // exception never reaches the Unauthorized or Forbidden check.
                when (e) {
                    is RedirectResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
                    is ClientRequestException -> OCResult.Failure(e, OCStatusCode.Unknown)
                    is ServerResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
                    is UnknownHostException -> OCResult.Failure(e, OCStatusCode.Network)
                    else -> OCResult.Failure(e, OCStatusCode.Unknown)
                }
            }

            // A Success is returned at once, with no retry bookkeeping.
            if (result !is OCResult.Failure) {
                return result
            }
            // Retrying needs three things: useCache must be true, an error response interceptor
            // must exist, and it must answer true. A missing interceptor gives null, which counts
            // as no. For example, the first failure sets retryCount to 1 and loops, and the second
            // sets it to 2 and loops. The third sets it to 3, and since 3 < 3 is false, that third
            // failure falls through.
            if (requestable.useCache) {
                retryCount++
                val shouldRetry = manager.errorResponseInterceptor?.shouldRetry(requestable, result)
                if (shouldRetry == true && retryCount < 3) {
                    continue
                }
            }
            // Reached once no retry will happen. Only the Unauthorized and Forbidden statuses are
            // passed on, together with the status code as text and the failure's exception.
            val statusCode = result.ocStatusCode
            if (statusCode == OCStatusCode.Unauthorized || statusCode == OCStatusCode.Forbidden) {
                a_2.z(statusCode.code.toString(), result.exception, manager.exceptionHandler)
            }
            return result
        }
    }

    /**
     * Shared by the lesson and recipe detail getters. Gson returns null for a null or blank JSON
     * string, and that null is the case both callers check for.
     */
    private fun loadPluginConfig(): FoodiePluginConfigResponse? {
        val jsonResponse =
            PluginConfigManager.instance.getConfig(ChallengePlugin.instance.pluginId)
        val gson =
            Gson()
        return gson.fromJson(
            jsonResponse,
            FoodiePluginConfigResponse::class.java
        )
    }

    /**
     * Uses the same null handling as getLessonPluginUiConfig. A missing plugin config yields the
     * default model. A missing min unit becomes an empty string, while the other texts are
     * localized directly.
     */
    override fun getRecipeDetailsPluginScreenUiConfig(): RecipeDetailsPluginScreenUiConfig {
        val pluginUiConfig = loadPluginConfig()
        return if (pluginUiConfig != null) {
            val recipeDetails = pluginUiConfig.recipeDetails
            RecipeDetailsPluginScreenUiConfig(
                challengesFoodRecipeIncredientsTitle = recipeDetails.challengesFoodRecipeIncredientsTitle.localize(),
                challengesFoodRecipeInstructionsTitle = recipeDetails.challengesFoodRecipeInstructionsTitle.localize(),
                challengesFoodRecipeStepText = recipeDetails.challengesFoodRecipeStepText.localize(),
                challengesFoodRecipeFurText = recipeDetails.challengesFoodRecipeFurText.localize(),
                challengesFoodRecipePortionText = recipeDetails.challengesFoodRecipePortionText.localize(),
                challengesFoodRecipeMinUnit = recipeDetails.challengesFoodRecipeMinUnit?.localizeText(null, null) ?: ""
            )
        } else {
            RecipeDetailsPluginScreenUiConfig()
        }
    }

    /**
     * State kept here outlives any single repository instance and is shared by all of them.
     */
    companion object {

        /**
         * Stays null until storeExercises is called. Each call replaces the previous value, and
         * nothing here clears it.
         */
        var exercises: Exercises? = null
    }

    override fun storeExercises(exercises: Exercises) {
        // Writes to the companion field, not to an instance field, so every instance sees the new
        // value.
        FoodieRepositoryImpl.exercises = exercises
    }

    override fun getExercises(): Exercises? {
        return exercises
    }

    override suspend fun getChallengeDetails(
        healthGoalId: String,
        activityId: String,
        challengeId: String
    ): ChallengeDetailsData? {
        val response: OCResult<ChallengeDetailsData> =
            executeRequest<ChallengeDetailsData> {
                method = OCHttpMethod.GET
                url = "/challengesfoodie/api/v1/user-challenge-foodie/health-goal/session/challenge/session/exercise/mark"
                queryParams["aokId"] = masterDataManager.getSelectedAok()?.aokId ?: "aokplus"
                queryParams["healthGoalId"] = healthGoalId
                queryParams["challengeId"] = challengeId
                queryParams["activityId"] = activityId
            }

        // The response type is already ChallengeDetailsData, so a Success only needs the cast. Any
        // other result returns null.
        return (response as? OCResult.Success<*>)?.let { result ->
            result.result as ChallengeDetailsData
        }
    }
}
