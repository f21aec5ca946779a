/*
 * Turns the health magazine plugin's JSON config into overview and details screen configs, and
 * fetches article lists and article details from the magazine API. Both fetches build an
 * OCRequestable and put a comma-separated "tags" header on it. That header holds the caller's
 * tags, plus gender and age tags when the user is logged in and has given consent. The private
 * execute helper runs the request interceptors, sends the request through sendRequest and retries
 * failures as the error interceptor allows. Successful responses are mapped to UI models, with
 * missing strings turned into empty strings; any failure makes the public fetch methods return
 * null.
 */
package de.quadetia.pro.healthmagazin.data.repository

import com.google.gson.Gson
import de.ey.commons.utils.getStoredUserTransactions
import de.ey.commons.utils.getUserProfile
import de.ey.commons.utils.isLoggedInStored
import de.ey.opencontract.module.exceptionhandler.core.OCAppException
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.localization.resolveLocalizedString
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.OCRequestable
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.module.network.core.buildHttpRequest
import de.ey.opencontract.module.network.core.executePost
import de.ey.opencontract.module.network.core.executePut
import de.ey.opencontract.module.network.core.isRetryable
import de.ey.opencontract.module.network.model.OCHttpMethod
import de.ey.opencontract.module.network.model.OCStatusCode
import de.ey.opencontract.module.network.model.fromCode
import de.ey.opencontract.uicomponents.chipgroup.ChipData
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.healthmagazin.data.model.response.ArticlesDetailsResponse
import de.quadetia.pro.healthmagazin.data.model.response.ArticlesResponse
import de.quadetia.pro.healthmagazin.data.model.response.HealthMagazineConfig
import de.quadetia.pro.healthmagazin.ui.details.model.ArticleDetailsModel
import de.quadetia.pro.healthmagazin.ui.details.model.Component
import de.quadetia.pro.healthmagazin.ui.details.model.HealthMagazineDetailsScreenUIConfig
import de.quadetia.pro.healthmagazin.ui.home.model.ArticleDataModel
import de.quadetia.pro.healthmagazin.ui.home.model.ArticleModel
import de.quadetia.pro.healthmagazin.ui.home.model.HealthMagazineOverviewUIConfig
import de.quadetia.pro.healthmagazin.ui.home.model.HeathMagazineSearchQueryParams
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.net.UnknownHostException
import javax.inject.Inject

/**
 * The injected network manager supplies the base URL, HTTP client, request interceptors, error
 * response interceptor and exception handler that the private request helpers use.
 */
class HealthMagazineRepositoryImpl @Inject constructor(
    @PublishedApi internal val ocNetworkManager: OCNetworkManager,
) : HealthMagazineRepository {

    /**
     * Resolved on first use and then reused for every personalization check in both fetch methods.
     */
    private val masterData by lazy { OCMasterDataManagerImpl.instance }

    /**
     * Reduces data from [HealthMagazineConfig] to specific [HealthMagazineOverviewUIConfig] that is required by the screen
     */
    override fun getOverviewUIConfig(): HealthMagazineOverviewUIConfig {
        // The plugin's config string is parsed on every call; when parsing yields null, the screen
        // gets a default-constructed config instead.
        val healthMagazineConfig: HealthMagazineConfig? = Gson().fromJson(
            PluginConfigManager.instance.getConfig(PLUGIN_NAME),
            HealthMagazineConfig::class.java
        )
        return healthMagazineConfig?.let {
            // Only the overview section is read here; every text is localized, and
            // resetButtonTitle is the one optional value, falling back to an empty string.
            with(it.overViewScreen) {
                HealthMagazineOverviewUIConfig(
                    title = title.localize(),
                    description = description.localize(),
                    dataFetchErrorTitle = dataFetchErrorTitle.localize(),
                    dataFetchErrorDescription = dataFetchErrorDescription.localize(),
                    filterErrorTitle = filterErrorTitle.localize(),
                    filterErrorDescription = filterErrorDescription.localize(),
                    filterClearButtonText = filterClearButtonText.localize(),
                    fabButtonText = fabButtonText.localize(),
                    filterTitle = healthMagazinFilter.filterTitle.localize(),
                    categoryText = healthMagazinFilter.categoryText.localize(),
                    cancelButtonTitle = healthMagazinFilter.cancelButtonTitle.localize(),
                    resetButtonTitle = healthMagazinFilter.resetButtonTitle?.localize().orEmpty(),
                    applyButtonTitle = healthMagazinFilter.applyButtonTitle.localize(),
                    healthMagazineFilterTagChips = healthMagazinFilter.healthMagazineFilterTagChips.map { configTag ->
                        ChipData(
                            id = configTag.id.localize(),
                            value = configTag.title.localize()
                        )
                    },
                    a11yFilterFabLabel = filterFabLabelA11y.localize()
                )
            }
        } ?: HealthMagazineOverviewUIConfig()
    }

    /**
     * Search articles based on tags passed in the [params]
     */
    override suspend fun searchArticles(params: HeathMagazineSearchQueryParams): ArticleDataModel? {
        val requestable = OCRequestable().apply {
            method = OCHttpMethod.GET
            url = API_ENDPOINT
        }
        // Caller tags come first and personal tags are appended. For example, params tags
        // ["sleep"], a logged-in user with consent, gender "Female" and age 34 give
        // "sleep,gender_female,age_34".
        val tags = mutableListOf<String>().apply {
            addAll(params.tags)
            // Personal tags are added only when a login is stored and the stored transactions
            // report consent. A gender other than male or female adds no gender tag, but the age
            // tag is still added.
            if(masterData.isLoggedInStored() && masterData.getStoredUserTransactions().isMyDataConsentGiven){
                val profile = masterData.getUserProfile()
                val gender = profile.gender.lowercase()
                if (gender == "male" || gender == "female") {
                    add("gender_$gender")
                }
                add("age_${masterData.getUserProfile().age}")
            }
        }.joinToString(",")
        // No header is sent for an empty tag list, so the request carries no empty "tags" value.
        if (tags.isNotEmpty()) {
            requestable.headers["tags"] = tags
        }
        // A zero or negative nextPage sends no currentPage header. This includes the -1 this
        // method returns when no further page exists.
        if (params.nextPage > 0) {
            requestable.headers["currentPage"] = params.nextPage.toString()
        }
        val result = requestable.execute<ArticlesResponse>()
        // Any failure result yields null; by then execute has already decided whether to show the
        // error.
        return if (result is OCResult.Success) {
            // Missing pagination info gives a total count, page size and total pages of 0.
            val totalEntriesCount = result.result.pagination?.totalCount ?: 0
            val pageSize = result.result.pagination?.pageSize ?: 0
            val lastPageNumber = result.result.pagination?.totalPages?.toInt() ?: 0
            // The next page is currentPage + 1 only while it is below totalPages. For example,
            // page 2 of 5 gives 3, while page 5 of 5 gives -1. A missing currentPage or totalPages
            // also gives -1.
            val currentPageNumber = result.result.pagination?.currentPage?.toInt()
            //Calculate next page number from pagination info received from the response
            val nextPageNumber = if (
                currentPageNumber != null &&
                result.result.pagination?.totalPages != null &&
                currentPageNumber < lastPageNumber
            ) {
                currentPageNumber + 1
            } else -1
            // A missing article list becomes an empty list, and each null teaser field becomes an
            // empty string.
            val articleResponseList = result.result.articles?.map {
                ArticleModel(
                    id = it.id.orEmpty(),
                    teaserHeadlineText = it.teaserHeadlineText.orEmpty(),
                    teaserImage = it.teaserImage.orEmpty(),
                    teaserText = it.teaserText.orEmpty(),
                )
            } ?: emptyList()
            // numberOfArticles is the server's total count across all pages, not the size of
            // articleList.
            ArticleDataModel(
                numberOfArticles = totalEntriesCount,
                articleList = articleResponseList,
                nextPage = nextPageNumber,
                pageSize = pageSize,
                totalPages = lastPageNumber
            )
        } else null
    }

    /**
     * Reduces data from [HealthMagazineConfig] to specific [HealthMagazineDetailsScreenUIConfig] that is required by the screen
     */
    override fun getDetailsScreenUIConfig(): HealthMagazineDetailsScreenUIConfig {
        // Same parsing and fallback as the overview config, but only the detail screen section is
        // mapped.
        val healthMagazineConfig: HealthMagazineConfig? = Gson().fromJson(
            PluginConfigManager.instance.getConfig(PLUGIN_NAME),
            HealthMagazineConfig::class.java
        )
        return healthMagazineConfig?.let {
            with(it.detailScreen) {
                HealthMagazineDetailsScreenUIConfig(
                    magazineDetailHeadlineText = magazineDetailHeadlineText.localize(),
                    magazineDetailAllArticleText = magazineDetailAllArticleText.localize(),
                    magazineDetailSimilarArticlesTitle = magazineDetailSimilarArticlesTitle.localize(),
                    magazineDetailSimilarArticlesDescription = magazineDetailSimilarArticlesDescription.localize(),
                    magazineDetailErrorTitle = magazineDetailErrorTitle.localize(),
                    magazineDetailErrorDescription = magazineDetailErrorDescription.localize(),
                )
            }
        } ?: HealthMagazineDetailsScreenUIConfig()
    }

    /**
     * Fetch article details for the given article id
     */
    override suspend fun getArticleDetails(articleId: String, tag: String?): ArticleDetailsModel? {
        // The article id is appended directly to the details prefix, so id "abc" gives
        // "/magazine/api/v1/abc".
        val url = DETAILS_API_ENDPOINT + articleId
        val requestable = OCRequestable().apply {
            method = OCHttpMethod.GET
            this.url = url
        }
        // A null or empty tag is skipped. The personal tags follow under the same login and
        // consent check as in searchArticles, and no page header is sent here.
        val tags = mutableListOf<String>().apply {
            if (!tag.isNullOrEmpty()) {
                add(tag)
            }
            if(masterData.isLoggedInStored() && masterData.getStoredUserTransactions().isMyDataConsentGiven){
                val profile = masterData.getUserProfile()
                val gender = profile.gender.lowercase()
                if (gender == "male" || gender == "female") {
                    add("gender_$gender")
                }
                add("age_${masterData.getUserProfile().age}")
            }
            
        }.joinToString(",")
        if (tags.isNotEmpty()) {
            requestable.headers["tags"] = tags
        }
        val result = requestable.execute<ArticlesDetailsResponse>()
        return if (result is OCResult.Success) {
            // Missing component lists become empty, and each null component field becomes an empty
            // string.
            val componentList = result.result.article?.components?.map {
                Component(
                    typeCode = it.typeCode.orEmpty(),
                    headline = it.headline.orEmpty(),
                    content = it.content.orEmpty(),
                    text = it.text.orEmpty(),
                    url = it.url.orEmpty()
                )
            } ?: emptyList()
            // The suggested articles are mapped to the same ArticleModel shape as search results.
            val suggestedArticleList = result.result.otherArticles?.map {
                ArticleModel(
                    id = it.id.orEmpty(),
                    teaserHeadlineText = it.teaserHeadlineText.orEmpty(),
                    teaserImage = it.teaserImage.orEmpty(),
                    teaserText = it.teaserText.orEmpty(),
                )
            } ?: emptyList()
            // If the response has no article, every detail field is empty, while otherArticles may
            // still be filled.
            ArticleDetailsModel(
                id = result.result.article?.id.orEmpty(),
                headlineText = result.result.article?.headlineText.orEmpty(),
                teaserHeadlineText = result.result.article?.teaserHeadlineText.orEmpty(),
                teaserText = result.result.article?.teaserText.orEmpty(),
                categoryText = result.result.article?.categoryText.orEmpty(),
                teaserImage = result.result.article?.teaserImage.orEmpty(),
                bannerImage = result.result.article?.bannerImage.orEmpty(),
                components = componentList,
                otherArticles = suggestedArticleList
            )
        } else null
    }

    /**
    * Fires the request described by this [OCRequestable], retrying failures while the error interceptor allows it
    */
    private suspend inline fun <reified T : Any> OCRequestable.execute(): OCResult<T> {
        // Interceptors run once before the first send and are not repeated for retries.
        interceptRequest(this)
        var retry = true
        var currentRetryAttempt = 0
        var result: OCResult<T> = sendRequest<T>()
        // Retrying happens only after a failure and only when useCache is set. A missing error
        // interceptor stops it at once. With MAX_RETRIES at 3 and an interceptor that always
        // agrees, the sends are the initial one, retry 1 and retry 2; the third count reaches 3
        // and breaks, so there are at most three sends.
        while ((result is OCResult.Failure) && retry && useCache) {
            retry = ocNetworkManager.errorResponseInterceptor?.shouldRetry(this, result) ?: false
            currentRetryAttempt += 1
            retry = retry && currentRetryAttempt < MAX_RETRIES
            if (!retry) {
                break
            }
            result = sendRequest<T>()
        }
        // The last failure is shown through the exception handler only when isRetryable(false,
        // statusCode) is true. It is returned either way.
        if (result is OCResult.Failure) {
            if (isRetryable(false, result.ocStatusCode)) {
                ocNetworkManager.exceptionHandler.display(
                    OCAppException(
                        result.ocStatusCode.code.toString(),
                        result.exception
                    )
                )
            }
        }
        return result
    }

    /**
     * Sends http request with the given [OCRequestable] to the [ocNetworkManager]
     */
    private suspend inline fun <reified T : Any> OCRequestable.sendRequest(): OCResult<T> = try {
        // The request is built against the manager's base URL before the method is chosen.
        val requestBuilder = buildHttpRequest(this@sendRequest, ocNetworkManager.baseUrl)
        val httpClient = ocNetworkManager.httpClient

        // POST and PUT go through the manager's own execute extensions. GET sets the Ktor method
        // explicitly, and every other method is sent as PATCH.
        val response: HttpResponse =
            when (this@sendRequest.method) {
                OCHttpMethod.POST -> {
                    ocNetworkManager.executePost(this@sendRequest, requestBuilder)
                }

                OCHttpMethod.PUT -> {
                    ocNetworkManager.executePut(this@sendRequest, requestBuilder)
                }

                OCHttpMethod.GET -> {
                    requestBuilder.method = HttpMethod.Get
                    HttpStatement(requestBuilder, httpClient).execute()
                }

                else -> {
                    requestBuilder.method = HttpMethod.Patch
                    HttpStatement(requestBuilder, httpClient).execute()
                }
            }
        // Non-success statuses do not throw here; they become a Failure whose exception message is
        // the response body text.
        val statusCode = fromCode(response.status.value)
        if (response.status.isSuccess()) {
            // The body is deserialized into the reified type T; a deserialization error is caught
            // below like any other exception.
            val body: T = response.body()
            OCResult.Success(body, statusCode)
        } else {
            OCResult.Failure(Exception(response.bodyAsText()), statusCode)
        }
    } catch (exception: Exception) {
        // Every exception from building, sending or parsing is mapped. Redirect, client and server
        // response exceptions become Unknown, an unknown host becomes Network, connect and request
        // timeouts become RequestTimeout, and anything else becomes Unknown.
        mapFailure(exception)
    }

    /**
     * Map and returns API failure occurred
     */
    private fun <T> mapFailure(exception: Exception): OCResult<T> = when (exception) {
        is RedirectResponseException, is ClientRequestException, is ServerResponseException ->
            OCResult.Failure(exception = exception, ocStatusCode = OCStatusCode.Unknown)

        is UnknownHostException -> OCResult.Failure(
            exception,
            OCStatusCode.Network
        )

        is ConnectTimeoutException,
        is HttpRequestTimeoutException -> OCResult.Failure(
            exception,
            OCStatusCode.RequestTimeout
        )

        else -> OCResult.Failure(
            exception = exception,
            ocStatusCode = OCStatusCode.Unknown,
        )
    }

    /**
     * Passes the [requestable] through all request interceptors of the network manager
     */
    private suspend fun interceptRequest(requestable: OCRequestable) {
        // Interceptors run in list order on the same object, so a change made by one is visible to
        // the next and to the request that follows.
        ocNetworkManager.requestInterceptors.forEach { interceptor ->
            interceptor.intercept(requestable)
        }
    }

    companion object{
        /**
         * This key selects the plugin config that both screen config methods parse.
         */
        private const val PLUGIN_NAME = "de.quadetia.pro.healthmagazin"
        /**
         * This is the list endpoint; paging and tags travel in headers, not in the URL.
         */
        private const val API_ENDPOINT = "/magazine/api/v1/all"
        /**
         * This is the prefix to which an article id is appended for details.
         */
        private const val DETAILS_API_ENDPOINT = "/magazine/api/v1/"
        /**
         * This counts sends, including the first, so no request is sent more than three times.
         */
        private const val MAX_RETRIES = 3
    }
}
