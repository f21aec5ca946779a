/*
 * Implements the motivation feature's data access on top of an injected network manager: it builds
 * requests for motivation lists, bookmarks, details, food recommendations, filter tags and
 * activity saving, and maps the decoded responses into UI models with empty-string, zero or false
 * defaults for missing fields. Every network call goes through send, which runs the request
 * interceptors once and then calls attempt, retrying when the error interceptor allows it. The UI
 * config getters read the plugin config stored under "de.quadetia.pro.motivation", pass selected
 * keys through localize and leave other keys raw. Filter tags are cached in a companion-object
 * field, so all instances share them.
 */
package de.quadetia.pro.motivation.data.repository


import com.google.gson.Gson

import de.ey.commons.utils.getSelectedAokIdentifier
import de.ey.commons.utils.isLoggedIn
import de.ey.opencontract.module.localization.localize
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
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.motivation.data.model.MotivationActivityPostResponse
import de.quadetia.pro.motivation.data.model.MotivationBookMarkRequest
import de.quadetia.pro.motivation.data.model.MotivationDetailResponse
import de.quadetia.pro.motivation.data.model.MotivationFoodRecommendationsResponse
import de.quadetia.pro.motivation.data.model.MotivationListResponse
import de.quadetia.pro.motivation.data.model.toMotivationResult
import de.quadetia.pro.motivation.data.model.MotivationPluginConfig
import de.quadetia.pro.motivation.data.model.MotivationPostBookmarkResponse
import de.quadetia.pro.motivation.data.model.MotivationTagResponse
import de.quadetia.pro.motivation.ui.activity.model.ChipItem
import de.quadetia.pro.motivation.ui.activity.model.LoginPromptDialogUIConfig
import de.quadetia.pro.motivation.ui.activity.model.MotivationOverviewUiConfig
import de.quadetia.pro.motivation.ui.activity.model.MotivationResult
import de.quadetia.pro.motivation.ui.details.model.MotivationActivityHistoryQuery
import de.quadetia.pro.motivation.ui.details.model.MotivationDetailModel
import de.quadetia.pro.motivation.ui.details.model.MotivationDetailUiConfig
import de.quadetia.pro.motivation.ui.details.model.MotivationFoodRecommendationsModel

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import io.ktor.util.reflect.TypeInfo
import io.ktor.util.reflect.typeInfo

import java.net.UnknownHostException

import javax.inject.Inject

/**
 * Repository used through the MotivationRepository interface. Network methods return null or false
 * when send ends in a failure, so callers cannot tell which failure occurred.
 */
class MotivationRepositoryImpl @Inject constructor(
    private val networkManager: OCNetworkManager
) : MotivationRepository {
    /**
     * Shared Gson instance used only by getPluginConfig; getLoginPromptDialogConfig creates its
     * own Gson instead.
     */
    private val GASON = Gson()

    /**
     * Singleton master data source, read in fetchActivityDetails for the selected aok identifier.
     */
    private val masterDataManager: OCMasterDataManagerImpl = OCMasterDataManagerImpl.instance

    /**
     * Uses the same endpoint as fetchMotivations but sets isBookmarked to "true" and sends no
     * filter, so it returns the user's bookmarked motivations.
     */
    override suspend fun fetchMotivationBookmarks(): MotivationResult? {
        val request: OCRequestable = OCRequestable().apply {
            method = OCHttpMethod.GET
            url = "/motivation/api/v1/getMotivations"
            queryParams["isBookmarked"] = "true"
        }

        val typeInfo = typeInfo<MotivationListResponse>()

        val result = send(request, typeInfo)
        // The success payload is decoded as MotivationListResponse, following typeInfo, so the
        // cast matches what attempt produced.
        return if (result is OCResult.Success<*>) {
            (result.result as MotivationListResponse).toMotivationResult()
        } else {

            null
        }
    }

    /**
     * Posts to the same endpoint as postBookMark and differs only by isBookmarked = false. The
     * echoed motivationId tells the caller which item was unbookmarked.
     */
    override suspend fun removeBookmark(motivationId: Int): Int? {
        val requestBody =
            MotivationBookMarkRequest(
                motivationId = motivationId,
                isBookmarked = false
            )
        val request: OCRequestable = OCRequestable().apply {
            method = OCHttpMethod.POST
            url = "/motivation/api/v1/motivationBookmark"
            body = requestBody
        }
        val typeInfo = typeInfo<MotivationPostBookmarkResponse>()

        val result = send(request, typeInfo)
        // The decoded MotivationPostBookmarkResponse is not read. Only the success or failure of
        // the call matters.
        return if (result is OCResult.Success<*>) motivationId else null
    }


    /**
     * Reads the raw plugin config and hands it to gson.b with the MotivationPluginConfig class. A
     * null result yields a LoginPromptDialogUIConfig built with its own defaults.
     */
    override fun getLoginPromptDialogConfig(): LoginPromptDialogUIConfig {
        val gson = Gson()
        val rawConfig = PluginConfigManager.instance.getConfig("de.quadetia.pro.motivation")
        val pluginConfig = gson.b(MotivationPluginConfig::class.java, rawConfig)

        if (pluginConfig == null) return LoginPromptDialogUIConfig()

        // Title, message and button texts are treated as localization keys. The description is
        // used as stored. Any missing value, or a missing loginPromptDialog block, becomes "".
        return pluginConfig.loginPromptDialog.let { config ->
            LoginPromptDialogUIConfig(
                messageText = config?.messageText?.let { localize(it, null, null) } ?: "",
                dialogTitle = config?.dialogTitle?.let { localize(it, null, null) } ?: "",
                description = config?.description ?: "",
                loginButtonTitle = config?.loginButtonTitle?.let { localize(it, null, null) } ?: "",
                registerButtonTitle = config?.registerButtonTitle?.let { localize(it, null, null) } ?: "",
            )
        }
    }


    /**
     * Delegates to the master data singleton rather than the masterDataManager field. Both refer
     * to OCMasterDataManagerImpl.instance.
     */
    override fun isLoggedIn(): Boolean {
        return OCMasterDataManagerImpl.instance.isLoggedIn()
    }

    /**
     * Returns the cached list when one exists, so the filter tags are fetched at most once per
     * process after a success. A failed fetch leaves the cache empty, so the next call tries the
     * network again.
     */
    override suspend fun getFilters(): List<ChipItem>? {
        cachedFilters?.let { return it }

        val request: OCRequestable = OCRequestable().apply {
            method = OCHttpMethod.GET
            url = "/motivation/api/v1/getFilterTags"
        }

        val typeInfo = typeInfo<List<MotivationTagResponse>>()
        val result = send(request, typeInfo)

        if (result !is OCResult.Success<*>) return null

        // Each tag becomes a chip whose value is the tag id as text. For example, id 12 with name
        // "Sport" becomes ChipItem("12", "Sport"). A null id or name becomes "".
        val tags = result.result as List<MotivationTagResponse>
        val list = tags.map { tag ->
            ChipItem(
                value = tag.id?.toString() ?: "",
                label = tag.name ?: ""
            )
        }
        // Stores a separate ArrayList copy in the companion-object cache. Later calls return that
        // copy, not the list returned here.
        cachedFilters = ArrayList(list)

        return list
    }

    /**
     * Requests one motivation's detail for the selected aok identifier, with the motivationId
     * passed through unchanged as a query parameter.
     */
    override suspend fun fetchActivityDetails(motivationId: String): MotivationDetailModel? {
        val request = OCRequestable().apply {
            this.url = "/motivation/api/v1/getMotivationDetail"
            this.method = OCHttpMethod.GET
            headers["Accept"] = "application/json"
            queryParams["aokId"] = masterDataManager.getSelectedAokIdentifier()
            queryParams["motivationId"] = motivationId
        }

        val typeInfo: TypeInfo = typeInfo<MotivationDetailResponse>()
        val result = send(request, typeInfo)

        (result as? OCResult.Success<*>)?.let {
            // Only the first entry of activities feeds the activity fields. If activities is empty
            // or null, evidenceDate, imageUrl and the text fields become "", and evidenceId and
            // recommendedCalorie become 0.
            val rawResponse = it.result as MotivationDetailResponse?
            val detail = rawResponse?.motivation

            return if (rawResponse != null) {
                MotivationDetailModel(
                    id = detail?.id ?: 0,
                    title = detail?.title ?: "",
                    description = detail?.description ?: "",
                    evidenceDate = detail?.activities?.firstOrNull()?.evidenceDate ?: "",
                    isBookmarked = detail?.isBookmarked ?: false,
                    imageUrl = detail?.activities?.firstOrNull()?.imageUrl ?: "",
                    imageAltTest = detail?.activities?.firstOrNull()?.imageAltText ?: "",
                    evidenceId = detail?.activities?.firstOrNull()?.evidenceId ?: 0,
                    recommendedCalorie = detail?.activities?.firstOrNull()?.recommendedCalorie ?: 0,
                    recommendedCalorieText = detail?.activities?.firstOrNull()?.recommendedCalorieText ?: "",
                    weightReductionText = detail?.activities?.firstOrNull()?.weightReductionText ?: "",
                    calorieReducedKg = rawResponse.status?.calorieReducedKg ?: 0,
                    consideredWeightReductionKg = rawResponse.status?.consideredWeightReductionKg ?: 0

                )
            } else {
                null
            }
        }

        // Reached when send returned a failure after interceptors and retries.
        return null
    }

    /**
     * Maps each recommendation one-to-one into a model, keeping the server order.
     */
    override suspend fun fetchRecommendations(): List<MotivationFoodRecommendationsModel>? {
        val request = OCRequestable().apply {
            this.url = "/motivation/api/v1/getFoodRecommendations"
            this.method = OCHttpMethod.GET
            headers["Accept"] = "application/json"
        }

        val typeInfo =
            typeInfo<List<MotivationFoodRecommendationsResponse>>()

        val result = send(request, typeInfo)

        if (result !is OCResult.Success<*>) return null

        val rawList =
            result.result as List<MotivationFoodRecommendationsResponse>

        // Missing calorie defaults to 1.0 and missing index defaults to 1. Other absent numbers
        // default to 0, strings to "" and includesAnimalProducts to false.
        return rawList.map { item ->
            MotivationFoodRecommendationsModel(
                title = item.title ?: "",
                description = item.description ?: "",
                details = item.details ?: "",
                evidenceId = item.evidenceId ?: 0,
                type = item.type ?: "",
                includesAnimalProducts = item.includesAnimalProducts ?: false,
                calorie = item.calorie ?: 1.0,
                index = item.index ?: 1,
                imageUrl = item.imageUrl ?: "",
                imageAltTest = item.imageAltText ?: "",
            )
        }
    }

    /**
     * Fetches non-bookmarked motivations, optionally narrowed by filter values, such as the chip
     * values from getFilters or the overview config.
     */
    override suspend fun fetchMotivations(list: List<String>): MotivationResult? {
        val request: OCRequestable = OCRequestable().apply {
            method = OCHttpMethod.GET
            url = "/motivation/api/v1/getMotivations"

            queryParams["isBookmarked"] = "false"

            // The filter values are comma-joined, so ["3", "7"] is sent as filter=3,7. An empty
            // list omits the parameter entirely, and no filter is applied.
            if (list.isNotEmpty()) {
                queryParams["filter"] = list.joinToString(separator = ",")
            }
        }

        val typeInfo = typeInfo<MotivationListResponse>()

        val result = send(request, typeInfo)
        return if (result is OCResult.Success<*>) {
            (result.result as MotivationListResponse).toMotivationResult()
        } else {
            null
        }
    }


    /**
     * Falls back to a default MotivationDetailUiConfig when getPluginConfig returns null.
     */
    override fun getDetailUiConfig(): MotivationDetailUiConfig {

        val pluginConfig = getPluginConfig() ?: return MotivationDetailUiConfig()

        // Only some keys go through localize. recommendedCalorieTitle, learnMoreLinkText,
        // learnMoreLinkUrl, bookmarkSubTitle, infoCardTitleA, infoCardTitleB and infoCardTextB are
        // used as stored. A missing detail block gives "" for every field.
        return pluginConfig.detail.let {
            MotivationDetailUiConfig(
                caloriesRecorded = it?.caloriesRecorded?.let { key -> localize(key, null, null) } ?: "",
                recommendedCalorieTitle = it?.recommendedCalorieTitle ?: "",
                recommendedCalorieDescription = it?.recommendedCalorieDescription?.let { key -> localize(key, null, null) } ?: "",
                learnMoreLinkText = it?.learnMoreLinkText ?: "",
                learnMoreLinkUrl = it?.learnMoreLinkUrl ?: "",
                bookmarkTitle = it?.bookmarkTitle?.let { key -> localize(key, null, null) } ?: "",
                bookmarkSubTitle = it?.bookmarkSubTitle ?: "",
                recipeViewTitle = it?.recipeViewTitle?.let { key -> localize(key, null, null) } ?: "",
                addToActivityTitle = it?.addToActivityTitle?.let { key -> localize(key, null, null) } ?: "",
                addToActivityBottomTitle = it?.addToActivityBottomTitle?.let { key -> localize(key, null, null) } ?: "",
                infoCardTitleA = it?.infoCardTitleA ?: "",
                infoCardTextA = it?.infoCardTextA?.let { key -> localize(key, null, null) } ?: "",
                infoCardTitleB = it?.infoCardTitleB ?: "",
                infoCardTextB = it?.infoCardTextB ?: "",
                recommendationsTitle = it?.recommendationsTitle?.let { key -> localize(key, null, null) } ?: "",
                dislikeButtonText = it?.dislikeButtonText?.let { key -> localize(key, null, null) } ?: "",
                cartTitle = it?.cartTitle?.let { key -> localize(key, null, null) } ?: ""

                )

        }
    }

    /**
     * Mirror of removeBookmark with isBookmarked = true. It returns the id on success so the
     * caller can mark that item.
     */
    override suspend fun postBookMark(motivationId: Int): Int? {
        val requestBody =
            MotivationBookMarkRequest(
                motivationId = motivationId,
                isBookmarked = true
            )
        val request: OCRequestable = OCRequestable().apply {
            method = OCHttpMethod.POST
            url = "/motivation/api/v1/motivationBookmark"
            body = requestBody
        }
        val typeInfo = typeInfo<MotivationPostBookmarkResponse>()

        val result = send(request, typeInfo)
        return if (result is OCResult.Success<*>) motivationId else null
    }

    /**
     * Posts the query object as the body and reduces the outcome to a success flag. The decoded
     * MotivationActivityPostResponse is discarded.
     */
    override suspend fun saveMotivationActivity(query: MotivationActivityHistoryQuery): Boolean {
        val request: OCRequestable = OCRequestable().apply {
            method = OCHttpMethod.POST
            url = "/motivation/api/v1/motivationDetail"
            body = query
        }
        val result = send(request, typeInfo<MotivationActivityPostResponse>())
        return result is OCResult.Success<*>
    }

    override fun getOverviewUiConfig(): MotivationOverviewUiConfig {

        // Falls back to a default MotivationOverviewUiConfig when getPluginConfig returns null.
        val pluginConfig = getPluginConfig() ?: return MotivationOverviewUiConfig()

        return pluginConfig.overview.let {
            MotivationOverviewUiConfig(
                headerTitle = it?.headerTitle?.let { key -> localize(key, null, null) } ?: "",
                headerSubTitle = it?.headerSubTitle?.let { key -> localize(key, null, null) } ?: "",
                headerDescription = it?.headerDescription?.let { key -> localize(key, null, null) } ?: "",
                chipItems = it?.filters?.map { item ->
                    ChipItem(
                        value = item.value ?: "",
                        label = item.label?.let { key -> localize(key, null, null) } ?: ""
                    )
                } ?: emptyList(),
                headerSubDescription = it?.headerSubDescription?.let { key -> localize(key, null, null) } ?: "",
                cardTitle = it?.cardTitle?.let { key -> localize(key, null, null) } ?: "",
                dislikeButtonText = it?.dislikeButtonText ?: "",
                activityModuleHint = it?.activityModuleHint?.let { key -> localize(key, null, null) } ?: "",
                bookmarkCardTitle = it?.bookmarkCardTitle?.let { key -> localize(key, null, null) } ?: "",
                noMotivationBookmarksText = it?.noMotivationBookmarksText ?: "",
                myActivityTitle = it?.myActivityTitle?.let { key -> localize(key, null, null) } ?: "",
                showMoreText = it?.showMoreText ?: "",
                showLessText = it?.showLessText ?: "",
                activityModuleHeaderTitle = it?.activityModuleHeaderTitle?.let { key -> localize(key, null, null) } ?: "",
                bookmarkNoteTopText = it?.bookmarkNoteTopText?.let { key -> localize(key, null, null) } ?: "",
                bookmarkNoteText = it?.bookmarkNoteText?.let { key -> localize(key, null, null) } ?: ""
            )
        }
    }

    /**
     * Reads and processes the plugin config on every call. Nothing is cached, so a config change
     * is seen on the next UI config request.
     */
    fun getPluginConfig(): MotivationPluginConfig? {
        val rawConfig = PluginConfigManager.instance.getConfig("de.quadetia.pro.motivation")
        return GASON.b(MotivationPluginConfig::class.java, rawConfig)
    }

    // Runs the request interceptors, then executes the request; on failure the error interceptor
    // may ask for a retry, with at most three attempts in total.
    private suspend fun send(
        requestable: OCRequestable,
        outTypeInfo: TypeInfo
    ): OCResult<*> {
        // Interceptors run once on the shared requestable before the first attempt. Retries reuse
        // the already-intercepted request and do not run them again.
        networkManager.requestInterceptors.forEach { it.intercept(requestable) }

        var result = attempt(requestable, outTypeInfo)

        // A first-try success skips the error interceptor entirely.
        if (result !is OCResult.Failure) return result

        // Trace with an interceptor that always asks for a retry. Loop passes one and two make the
        // second and third attempts. On pass three the interceptor is consulted again, and then
        // the attempts >= 3 check stops the loop.
        var attempts = 0
        // A request not marked retryable skips the loop, so its first failure goes straight to the
        // status check below.
        while (requestable.retryable) {
            attempts++
            val errorInterceptor = networkManager.errorResponseInterceptor ?: break

            val shouldRetry = errorInterceptor.intercept(requestable, result as OCResult.Failure)

            // A null or false answer from the error interceptor ends retrying.
            if (shouldRetry != true) break
            if (attempts >= 3) break

            result = attempt(requestable, outTypeInfo)

            if (result !is OCResult.Failure) {
                return result
            }
        }
        // Every success path has already returned, so result is still a Failure here.
        val failedResult = result as OCResult.Failure
        // Only Unauthorized and Forbidden failures are handed to a_2.z, together with the code
        // text, the exception and the manager's exceptionHandler. Every failure, including these,
        // is still returned to the caller.
        if (failedResult.ocStatusCode == OCStatusCode.Unauthorized || failedResult.ocStatusCode == OCStatusCode.Forbidden) {
            a_2.z(
                failedResult.ocStatusCode.code.toString(),
                failedResult.exception,
                networkManager.exceptionHandler
            )
        }
        return result
    }

    /**
     * Performs one HTTP round trip and turns every outcome, including thrown exceptions, into an
     * OCResult, so send never sees an exception from the request.
     */
    private suspend fun attempt(requestable: OCRequestable, outTypeInfo: TypeInfo): OCResult<*> {
        return try {
            // The request's relative url is resolved against the manager's baseUrl by
            // buildHttpRequest.
            val requestBuilder = buildHttpRequest(requestable, networkManager.baseUrl)
            val client = networkManager.httpClient

            val response: HttpResponse = when (requestable.method) {
                OCHttpMethod.GET -> {
                    requestBuilder.apply { method = HttpMethod.Get }
                    HttpStatement(requestBuilder, client).execute()
                }

                // POST and PUT are executed by the network module's helpers, which receive the
                // manager, the requestable and the built request.
                OCHttpMethod.POST -> executePost(
                    networkManager,
                    requestable,
                    requestBuilder
                )

                OCHttpMethod.PUT -> executePut(
                    networkManager,
                    requestable,
                    requestBuilder
                )

                OCHttpMethod.DELETE -> {
                    requestBuilder.apply {
                        method = HttpMethod.Get
                        method = HttpMethod.f
                    }
                    HttpStatement(requestBuilder, client).execute()
                }
            }

            // A 2xx response body is decoded with the caller's TypeInfo. If the body decodes to
            // null, the `as Any` cast throws, and the catch below turns that into a Failure with
            // Unknown.
            if (response.status.isSuccess()) {
                val receive = response.call
                OCResult.Success(
                    receive.bodyNullable(outTypeInfo) as Any,
                    fromCode(response.status.value)
                )
            } else {
                // For a non-2xx response, the status is mapped with fromCode, and the raw body
                // text becomes the exception message.
                val errorCode = fromCode(response.status.value)
                OCResult.Failure(
                    Exception(response.bodyAsText(Charsets.UTF_8)),
                    errorCode
                )
            }
        } catch (e: Exception) {
            // Only an unresolved host maps to Network. Any other exception, including decoding
            // errors, maps to Unknown.
            val errorCode = if (e is UnknownHostException) {
                OCStatusCode.Network
            } else {
                OCStatusCode.Unknown
            }
            OCResult.Failure(e, errorCode)
        }
    }

    /**
     * Companion state is shared by every instance of the repository.
     */
    companion object {
        /**
         * Set by getFilters after a successful fetch. Nothing here clears it.
         */
        private var cachedFilters: ArrayList<ChipItem>? = null
    }

}
