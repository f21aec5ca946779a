/*
 * Implements the health-course repository in two halves: screen texts read from plugin
 * configuration, and course data fetched over HTTP. The three config getters each read and parse
 * the plugin config JSON on every call, localize its texts into UI config models, and fall back to
 * default-constructed models when parsing yields null. The three network methods build an
 * OCRequestable, pass it through sendRequest, and map a successful response into UI models with
 * empty, zero or false defaults, returning null on failure. sendRequest runs the request
 * interceptors, calls attempt, optionally retries, and reports the final failure. attempt executes
 * one Ktor call and turns the status or exception into an OCResult.
 */
package de.ey.healthcoursesyuble.data.repository

import com.google.gson.Gson
import de.ey.commons.ui.modal.location.model.LocationDistanceModel
import de.ey.commons.ui.modal.locationsearch.model.AddressModel
import de.ey.healthcoursesyuble.data.model.response.AddressResponse
import de.ey.healthcoursesyuble.data.model.response.CourseDetailsResponse
import de.ey.healthcoursesyuble.data.model.response.SearchResponse
import de.ey.healthcoursesyuble.data.model.response.YubleHealthCoursesConfig
import de.ey.healthcoursesyuble.ui.details.model.Address
import de.ey.healthcoursesyuble.ui.details.model.CourseDetailsModel
import de.ey.healthcoursesyuble.ui.details.model.CourseProvider
import de.ey.healthcoursesyuble.ui.details.model.DetailScreenUIConfig
import de.ey.healthcoursesyuble.ui.details.model.Location
import de.ey.healthcoursesyuble.ui.details.model.Price
import de.ey.healthcoursesyuble.ui.details.model.TermsAndConditions
import de.ey.healthcoursesyuble.ui.infoscreen.view.InfoType
import de.ey.healthcoursesyuble.ui.infoscreen.view.model.DetailsInfoUiConfig
import de.ey.healthcoursesyuble.ui.overview.model.CourseDataModel
import de.ey.healthcoursesyuble.ui.overview.model.CourseModel
import de.ey.healthcoursesyuble.ui.overview.model.HealthCoursesYubleSearchQuery
import de.ey.healthcoursesyuble.ui.overview.model.OverViewScreenUiConfig
import de.ey.opencontract.module.exceptionhandler.core.OCAppException
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.localization.resolveLocalizedString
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
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/**
 * Repository whose network calls all go through the injected OCNetworkManager, which supplies the
 * request interceptors, error interceptor, base URL, HTTP client and exception handler used by
 * sendRequest and attempt.
 */
class YubleRepositoryImpl @Inject constructor(
    private val ocNetworkManager: OCNetworkManager
) : YubleRepository {

    /**
     * Builds the detail-screen texts from the detailScreen section of the plugin config,
     * localizing most fields.
     */
    override fun getDetailScreenConfig(): DetailScreenUIConfig {
        // The config is fetched and parsed again on every call, so a changed config is picked up
        // the next time this method runs.
        val configJson = PluginConfigManager.instance.getConfig("de.quadetia.pro.healthcoursesyuble")
        // Gson returns null for a null input, and that null result sends the method to the default
        // model at the end.
        val config = Gson().fromJson(configJson, YubleHealthCoursesConfig::class.java)

        // Only a parsed config fills the model. The time-line text, cost content text and dialog
        // web URL are passed through without localize(), so they reach the UI exactly as stored.
        if (config != null) {
            val detailConfig = config.detailScreen
            return DetailScreenUIConfig(
                healthCoursesDetailsPageTitle = detailConfig.healthCoursesDetailsPageTitle.localize(),
                healthCoursesDetailsTimeLineText = detailConfig.healthCoursesDetailsTimeLineText,
                healthCoursesDetailsCertificationDescription = detailConfig.healthCoursesDetailsCertificationDescription.localize(),
                healthCoursesDetailsCertificationLogo = detailConfig.healthCoursesDetailsCertificationLogo.localize(),
                healthCoursesDetailsCertificationTitle = detailConfig.healthCoursesDetailsCertificationTitle.localize(),
                healthCoursesDetailsConditionsTitle = detailConfig.healthCoursesDetailsConditionsTitle.localize(),
                healthCoursesDetailsCostContentText = detailConfig.healthCoursesDetailsCostContentText,
                healthCoursesDetailsCostSubTitle = detailConfig.healthCoursesDetailsCostSubTitle.localize(),
                healthCoursesDetailsCostTitle = detailConfig.healthCoursesDetailsCostTitle.localize(),
                healthCoursesDetailsCostVoucherInfoButton = detailConfig.healthCoursesDetailsCostVoucherInfoButton.localize(),
                healthCoursesDetailsDialogDescription = detailConfig.healthCoursesDetailsDialogDescription.localize(),
                healthCoursesDetailsDialogTitle = detailConfig.healthCoursesDetailsDialogTitle.localize(),
                healthCoursesDetailsDialogWebUrl = detailConfig.healthCoursesDetailsDialogWebUrl,
                healthCoursesDetailsDialogProceedButton = detailConfig.healthCoursesDetailsDialogProceedButton.localize(),
                healthCoursesDetailsDialogCloseButton = detailConfig.healthCoursesDetailsDialogCloseButton.localize(),
                healthCoursesDetailsBookingStickyButton = detailConfig.healthCoursesDetailsBookingStickyButton.localize(),
                healthCoursesDetailsLocationTitle = detailConfig.healthCoursesDetailsLocationTitle.localize(),
                healthCoursesDetailsProviderTitle = detailConfig.healthCoursesDetailsProviderTitle.localize(),
                healthCoursesDetailsTextButtonViewMore = detailConfig.healthCoursesDetailsTextButtonViewMore.localize(),
                healthCoursesDetailsTextButtonViewLess = detailConfig.healthCoursesDetailsTextButtonViewLess.localize(),
                healthCoursesDetailsConditionsDescription = detailConfig.healthCoursesDetailsConditionsDescription.localize(),
                healthCoursesDetailsProviderContactEmailButton = detailConfig.healthCoursesDetailsProviderContactEmailButton.localize(),
                healthCoursesDetailsErrorTitle = detailConfig.healthCoursesDetailsErrorTitle.localize(),
                healthCoursesDetailsErrorDescription = detailConfig.healthCoursesDetailsErrorDescription.localize(),
            )
        }
        // Reached only when the config could not be parsed. The default-constructed model carries
        // whatever defaults DetailScreenUIConfig declares.
        return DetailScreenUIConfig()
    }

    /**
     * Builds the four texts of an info screen from the detailScreen config section, choosing the
     * voucher or general set by infoType.
     */
    override fun getInfoScreenConfig(infoType: InfoType): DetailsInfoUiConfig {
        val configJson = PluginConfigManager.instance.getConfig("de.quadetia.pro.healthcoursesyuble")
        // A null parse result skips the when and returns the default DetailsInfoUiConfig.
        val config = Gson().fromJson(configJson, YubleHealthCoursesConfig::class.java)
        if (config != null) {
            val detailConfig = config.detailScreen
            // VoucherInfo uses the voucher texts, and every other InfoType gets the general info
            // texts.
            return when (infoType) {
                // Unlike the dialog URL in getDetailScreenConfig, both info web URLs here go
                // through localize().
                InfoType.VoucherInfo -> DetailsInfoUiConfig(
                    healthCoursesInfoTitle = detailConfig.healthCoursesDetailsCostVoucherInfoTitle.localize(),
                    healthCoursesInfoDescription = detailConfig.healthCoursesDetailsCostVoucherInfoDescription.localize(),
                    healthCoursesInfoStickyButton = detailConfig.healthCoursesDetailsCostVoucherInfoStickyButton.localize(),
                    healthCoursesInfoWebUrl = detailConfig.healthCoursesDetailsCostVoucherInfoWebUrl.localize(),
                )
                else -> DetailsInfoUiConfig(
                    healthCoursesInfoTitle = detailConfig.healthCoursesDetailsInfoTitle.localize(),
                    healthCoursesInfoDescription = detailConfig.healthCoursesDetailsInfoDescription.localize(),
                    healthCoursesInfoStickyButton = detailConfig.healthCoursesDetailsInfoStickyButton.localize(),
                    healthCoursesInfoWebUrl = detailConfig.healthCoursesDetailsInfoWebUrl.localize(),
                )
            }
        }
        // Fallback used only when the config could not be parsed.
        return DetailsInfoUiConfig()
    }

    /**
     * Builds the overview and filter screen texts from the overViewScreen config section.
     */
    override fun getOverViewScreenConfig(): OverViewScreenUiConfig {
        val configJson = PluginConfigManager.instance.getConfig("de.quadetia.pro.healthcoursesyuble")
        // As in the other getters, a null parse result skips the mapping and yields the default
        // model.
        val config = Gson().fromJson(configJson, YubleHealthCoursesConfig::class.java)
        // Each chip list and the distance list keep the config item's id and localize only its
        // title, so ids stay stable across languages. The last two fields are nullable in the
        // config: a missing value becomes "", and present ones are resolved with
        // resolveLocalizedString(null, null).
        if(config != null) {
            val overViewConfig = config.overViewScreen
            return OverViewScreenUiConfig(
                    healthCoursesDialogBoxButton1 = overViewConfig.healthCoursesDialogBoxButton1.localize(),
                    healthCoursesDialogBoxText = overViewConfig.healthCoursesDialogBoxText.localize(),
                    healthCoursesDialogBoxTitle = overViewConfig.healthCoursesDialogBoxTitle.localize(),
                    healthCoursesErrorDialogBoxDescription = overViewConfig.healthCoursesErrorDialogBoxDescription.localize(),
                    healthCoursesErrorDialogBoxTitle = overViewConfig.healthCoursesErrorDialogBoxTitle.localize(),
                    healthCoursesErrorState1Text = overViewConfig.healthCoursesErrorState1Text.localize(),
                    healthCoursesErrorState1TextButton = overViewConfig.healthCoursesErrorState1TextButton.localize(),
                    healthCoursesErrorState1Title = overViewConfig.healthCoursesErrorState1Title.localize(),
                    healthCoursesErrorText = overViewConfig.healthCoursesErrorText.localize(),
                    healthCoursesErrorTitle = overViewConfig.healthCoursesErrorTitle.localize(),
                    healthCoursesInfoCardText = overViewConfig.healthCoursesInfoCardText.localize(),
                    healthCoursesInfoCardTextButton = overViewConfig.healthCoursesInfoCardTextButton.localize(),
                    healthCoursesLocationDistanceList = overViewConfig.healthCoursesLocationDistanceList.map { LocationDistanceModel(it.id, it.title.localize()) },
                    healthCoursesLocationLabel = overViewConfig.healthCoursesLocationLabel.localize(),
                    healthCoursesLocationListItem = overViewConfig.healthCoursesLocationListItem.localize(),
                    healthCoursesLocationText = overViewConfig.healthCoursesLocationText.localize(),
                    healthCoursesLocationTitle = overViewConfig.healthCoursesLocationTitle.localize(),
                    healthCoursesText = overViewConfig.healthCoursesText.localize(),
                    healthCoursesTextButton = overViewConfig.healthCoursesTextButton.localize(),
                    healthCoursesTitle = overViewConfig.healthCoursesTitle.localize(),
                    healthCoursesImageCardAddressText = overViewConfig.healthCoursesImageCardAddressText.localize(),
                    healthCoursesLocationHelper = overViewConfig.healthCoursesLocationHelper.localize(),
                    healthCoursesDialogBoxButton2 = overViewConfig.healthCoursesDialogBoxButton2.localize(),
                    healthCoursesErrorDialogBoxButton = overViewConfig.healthCoursesErrorDialogBoxButton.localize(),
                    healthCoursesFilterCategoryChips = overViewConfig.healthCoursesFilterCategoryChips.map { ChipData(it.id, it.title.localize()) },
                    healthCoursesFilterDayChips = overViewConfig.healthCoursesFilterDayChips.map { ChipData(it.id, it.title.localize()) },
                    healthCoursesFilterExtrasChips = overViewConfig.healthCoursesFilterExtrasChips.map { ChipData(it.id, it.title.localize()) },
                    healthCoursesFilterListItem = overViewConfig.healthCoursesFilterListItem.localize(),
                    healthCoursesFilterSnackBar = overViewConfig.healthCoursesFilterSnackBar.localize(),
                    healthCoursesFilterSnackBarTextButton = overViewConfig.healthCoursesFilterSnackBarTextButton.localize(),
                    healthCoursesFilterStickyButton1 = overViewConfig.healthCoursesFilterStickyButton1.localize(),
                    healthCoursesFilterStickyButton2 = overViewConfig.healthCoursesFilterStickyButton2.localize(),
                    healthCoursesFilterSubText1 = overViewConfig.healthCoursesFilterSubText1.localize(),
                    healthCoursesFilterSubTitle1 = overViewConfig.healthCoursesFilterSubTitle1.localize(),
                    healthCoursesFilterSubTitle2 = overViewConfig.healthCoursesFilterSubTitle2.localize(),
                    healthCoursesFilterSubTitle3 = overViewConfig.healthCoursesFilterSubTitle3.localize(),
                    healthCoursesFilterSubTitle4 = overViewConfig.healthCoursesFilterSubTitle4.localize(),
                    healthCoursesFilterSubTitle5 = overViewConfig.healthCoursesFilterSubTitle5.localize(),
                    healthCoursesFilterTextInput1 = overViewConfig.healthCoursesFilterTextInput1.localize(),
                    healthCoursesFilterTextInput2 = overViewConfig.healthCoursesFilterTextInput2.localize(),
                    healthCoursesFilterTextLabel1 = overViewConfig.healthCoursesFilterTextLabel1.localize(),
                    healthCoursesFilterTextLabel2 = overViewConfig.healthCoursesFilterTextLabel2.localize(),
                    healthCoursesFilterTitle = overViewConfig.healthCoursesFilterTitle.localize(),
                    healthCoursesFilterTimeSuffix = overViewConfig.healthCoursesFilterTimeSuffix.localize(),
                    healthCoursesFilterTimePickerButton1 = overViewConfig.healthCoursesFilterTimePickerButton1.localize(),
                    healthCoursesFilterTimePickerButton2 = overViewConfig.healthCoursesFilterTimePickerButton2.localize(),
                    healthCoursesFilterTimePickerTitle = overViewConfig.healthCoursesFilterTimePickerTitle.localize(),
                    healthCoursesErrorState1TextButton1 = overViewConfig.healthCoursesErrorState1TextButton1.localize(),
                    healthCoursesFabFilterText = overViewConfig.healthCoursesFabFilterText.localize(),
                    healthCoursesFilterCursatChips = overViewConfig.healthCoursesFilterCursatChips.map { ChipData(it.id, it.title.localize()) },
                    healthCoursesFilterPageMessage = overViewConfig.healthCoursesFilterPageMessage?.resolveLocalizedString(null, null) ?: "",
                    a11yFilterFabLabel = overViewConfig.filterFabLabelA11y?.resolveLocalizedString(null, null) ?: "",
                    )
        }
        // Fallback used only when the config could not be parsed.
        return OverViewScreenUiConfig()
    }

    /**
     * Looks up address suggestions for a search term and maps them to zip/city pairs, returning
     * null on any failure.
     */
    override suspend fun fetchAddresses(term: String): List<AddressModel>? {
        // useCache = false also disables the error-interceptor retry branch in sendRequest, so
        // this lookup is attempted only once.
        val request = OCRequestable(
            useCache = false,
        )
        request.method = OCHttpMethod.GET
        request.url = "/yuble-course/api/v1/autocomplete"
        // The search term travels as a request header, not as a URL query parameter.
        request.headers["term"] = term

        val response = sendRequest<AddressResponse>(request)
        return when (response) {
            is OCResult.Success<AddressResponse> -> {
                // Null comes back both on a failed request and when the response has no addresses
                // list, while an empty list stays empty. Each entry with a missing postal code or
                // town gets "" for that field, so both fields are always non-null.
                return response.result.addresses?.map { AddressModel(
                    zip = it.postalCode ?: "",
                    city = it.town ?: ""
                ) }
            }
            else -> null
        }
    }

    /**
     * Searches courses by encoding the filter query into a single colon-separated "query" header
     * and maps the result page into a CourseDataModel, or null on failure.
     */
    override suspend fun getCourses(query: HealthCoursesYubleSearchQuery): CourseDataModel? {
        // Built with the default OCRequestable, so whether sendRequest may retry depends on that
        // class's default useCache value.
        val request = OCRequestable()
        request.method = OCHttpMethod.GET
        request.url = "/yuble-course/api/v1/search"
        // Every token appended below ends with ':'. For example, categories [A, B], type [ONLINE]
        // and days [MON, TUE] give
        // "category:A:category:B:onlineCourse:true:filter_param_weekdays:MON,TUE:".
        val queryStringBuilder = StringBuilder()
        query.category.forEach {
            queryStringBuilder.append("category:$it:")
        }
        // The three flags collapse any number of type entries, including duplicates, into a set.
        // Strings other than ONLINE, OFFLINE and APP are ignored.
        var isAppSelected = false
        var isOnlineSelected = false
        var isOfflineSelected = false
        query.courseLocationType.forEach {
            when(it){
                "ONLINE" -> isOnlineSelected = true
                "OFFLINE" -> isOfflineSelected = true
                "APP" -> isAppSelected = true
            }
        }
        // With APP selected, the token excludes whichever of online or offline is not chosen. APP
        // alone gives appCourse:true, APP+ONLINE gives offlineCourse:false, APP+OFFLINE gives
        // onlineCourse:false, and all three give no token.
        val queryString = if(isAppSelected){
            when {
                (!isOnlineSelected && !isOfflineSelected) -> "appCourse:true"
                (isOnlineSelected && !isOfflineSelected) -> "offlineCourse:false"
                (!isOnlineSelected && isOfflineSelected) -> "onlineCourse:false"
                else -> null
            }
        }else{
            // Without APP, ONLINE+OFFLINE excludes app courses, a single type is required
            // positively, and no type selected gives no token.
            when {
                (isOnlineSelected && isOfflineSelected) -> "appCourse:false"
                (isOnlineSelected && !isOfflineSelected) -> "onlineCourse:true"
                (isOfflineSelected && !isOnlineSelected)  -> "offlineCourse:true"
                else -> null
            }
        }
        // No location-type token is written when the selections amount to "all types" or "no
        // type".
        queryString?.let {
            queryStringBuilder.append("${queryString}:")
        }
        query.extra.forEach {
            queryStringBuilder.append("extra:$it:")
        }
        // Days become one token with comma-separated values and a trailing colon, for example
        // [MON] gives "filter_param_weekdays:MON:". An empty list writes nothing.
        query.days.let {
            if(it.isNotEmpty()){
                queryStringBuilder.append("filter_param_weekdays:")
                // Only the last day gets ':' and every earlier one gets ','.
                it.forEachIndexed { index, s ->
                    if(index == it.size - 1)
                        queryStringBuilder.append(s + ":")
                    else
                    queryStringBuilder.append(s+",")
                } }
        }
        query.locationZip?.let {
            queryStringBuilder.append("filter_param_locationAddress:$it:")
        }
        query.distanceToLocation?.let {
            queryStringBuilder.append("filter_param_locationDistance:$it:")
        }
        // The bookable filter is sent only for an explicit true. Both false and null omit it.
        if(query.isActiveAndBookable == true){
            queryStringBuilder.append("isActiveAndBookable:true:")
        }
        // The time range is added only when both bounds are set, written as "start-end". A single
        // bound is dropped.
        if(query.timeRangeStart != null && query.timeEnd != null){
            queryStringBuilder.append("filter_param_timeRange:${query.timeRangeStart}-${query.timeEnd}:")
        }
        val queryStringBuilderString = queryStringBuilder.toString()
        // When no filter produced any token, the whole query header is left out, including the
        // sort and seed prefix.
        if(queryStringBuilderString.isNotEmpty()){
            request.headers["query"] =  ":distanceToCourseLocation-asc:raw_param_random_seed:random_103:$queryStringBuilderString"
        }

        // Page 0 sends no currentPage header, so the first page relies on the server's default.
        if(query.nextPage > 0){
            request.headers["currentPage"] =  query.nextPage.toString()
        }
        // A missing pagination block or products list below yields zero counts and an empty course
        // list rather than null.
        val response = sendRequest<SearchResponse>(request)
        return when (response) {
            is OCResult.Success<SearchResponse> -> {
                CourseDataModel(
                    numberOfCourses =  response.result?.pagination?.totalResults?:0,
                    courseList =   response.result?.products?.map {
                        // Missing product fields fall back to "", 0.0F or 0, so every CourseModel
                        // field is non-null.
                        CourseModel(
                            id = it.code?:"",
                            name = it.name?:"",
                            rating = it.averageRating?: 0.0F,
                            institution = it.courseProviderName?:"",
                            address = it.courseProviderAddress?:"",
                            imageUrl = it.imageUrl?:"",
                            courseLocationType = it.courseLocationType?:"",
                            addressLine1 = it.addressLine1?:"",
                            addressLine2 = it.addressLine2?:"",
                            noOfRatings = it.numberOfReviews?:0
                        ) }?: emptyList(),
                    nextPage =    response.result?.pagination?.let{ it.currentPage?.let { page->
                        it.totalPages?.let {
                            // nextPage is currentPage + 1 whenever both currentPage and totalPages
                            // are present, and -1 otherwise. For example, currentPage 2 with
                            // totalPages 5 gives 3. totalPages is only checked for presence, so
                            // its value does not change the result.
                            page + 1
                        }?: -1
                    }
                    }?:-1,
                    pageSize = response.result?.pagination?.pageSize?:0,
                    currentPage = response.result?.pagination?.currentPage?:0,
                    totalPages = response.result?.pagination?.totalPages?:0
                )
            }
            else -> null
        }
    }

    /**
     * Fetches one course by id and maps the response into a CourseDetailsModel, or null if the
     * request failed.
     */
    override suspend fun fetchCourseDetails(courseId: String): CourseDetailsModel? {
        val request = OCRequestable(
            useCache = false
        )
        request.method = OCHttpMethod.GET
        // The course id is inserted into the path as given, with no encoding applied here.
        request.url = ("/yuble-course/api/v1/$courseId")

        // useCache = false means a failure here goes straight to reporting without interceptor
        // retries.
        val response = sendRequest<CourseDetailsResponse>(request)
        return when (response) {
            is OCResult.Success<CourseDetailsResponse> -> {
                // Nested objects missing from the response still produce fully populated models
                // filled with "", 0 or false.
                response.result.let {
                    // addressLine2 joins postal code and town with a space and trims it, so
                    // "12345" plus a missing town becomes "12345" and both missing becomes "".
                    // isCertified and isOffline default to true when absent, while the other flags
                    // default to false.
                    CourseDetailsModel(
                        imageUrl = it.productImageUrl?: "" ,
                        description = it.description?: "",
                        code = it.code?: "",
                        numAppointments = it.numAppointments?: 0,
                        durationAppointments = it.durationAppointments?: 0,
                        name = it.name?: "",
                        courseProvider = CourseProvider(
                            address = Address(
                                email = it.courseProvider?.address?.email?: "",
                                firstName = it.courseProvider?.address?.firstName?: "",
                                lastName =  it.courseProvider?.address?.lastName?: "",
                                phone = it.courseProvider?.address?.phone?: "",
                                town = it.courseProvider?.address?.town?: "",
                            ),
                            name = it.courseProvider?.name?: ""
                        ),
                        location = Location(
                            code = it.location?.code?: "",
                            addressLine1 = it.location?.addressLine1?: "",
                            addressLine2 = ((it.location?.postalCode?: "") + " " + (it.location?.town ?: "")).trim()
                        ),
                        offerStatus = it.offerStatus?: false,
                        payableWithVoucher = it.payableWithVoucher?: false,
                        purchasable = it.purchasable?: false,
                        price = Price(
                            currencyIso = it.price?.currencyIso?: "",
                            formattedValue = it.price?.formattedValue?: "",
                            priceType = it.price?.priceType?: "",
                            value = it.price?.value?: 0.0,
                        ),
                        numberOfReviews = it.numberOfReviews?: 0,
                        averageRating = it.averageRating?: 0.0,
                        termsAndConditions = TermsAndConditions(
                            code = it.termsAndConditions?.code?: "",
                            url = it.termsAndConditions?.url?: "",
                            name = it.termsAndConditions?.name?: "",
                            size = it.termsAndConditions?.size?: "",
                        ),
                        isCertified = it.isCertified?: true,
                        isOffline = it.isOffline?: true
                    )
                }
            }
            else -> null
        }
    }

    /**
     * Runs one request to completion: it applies the request interceptors once, then makes the
     * first attempt. While the result is a failure, it may retry through the error interceptor,
     * and otherwise it reports the failure and stops. The last result is returned either way.
     */
    private suspend inline fun <reified T : Any> sendRequest(request: OCRequestable): OCResult<T>  {
        // Interceptors can modify the request in place before it is built. They are not run again
        // for retries.
        ocNetworkManager.requestInterceptors.forEach {
            it.intercept(request)
        }

        // This flag is never changed, so isRetryable always receives false for it.
        val hasErrorMessagePopUpBeenShown = false
        var retryCount = 0
        var result = attempt<T>(request)

        // The loop only continues through the retry branch. Every other path breaks after one
        // pass, so a Success or the final Failure is returned.
        while (result is OCResult.Failure) {
            // Retries happen only for requests with useCache set. Requests with useCache off skip
            // straight to reporting.
            if (request.useCache) {
                retryCount++
                // the error interceptor decides whether a failed request is sent again, at most three attempts in total
                if (ocNetworkManager.errorResponseInterceptor?.shouldRetry(request, result) == true && retryCount < 3) {
                    result = attempt<T>(request)
                    continue
                }
            }
            // The failure is shown through the exception handler only when isRetryable accepts the
            // status code. The failed result is returned whether or not it was shown.
            if (isRetryable(hasErrorMessagePopUpBeenShown, result.ocStatusCode)) {
                ocNetworkManager.exceptionHandler.display(
                    OCAppException(
                        code = result.ocStatusCode.code.toString(),
                        exception = result.exception
                    )
                )
            }
            break
        }
        return result
    }

    /**
     * Executes a single HTTP call and never throws an ordinary exception: it turns a non-success
     * status or any exception into a Failure that carries an OCStatusCode.
     */
    private suspend inline fun <reified T : Any> attempt(request: OCRequestable): OCResult<T> = try {
        // The relative URL set by the callers is combined with the manager's base URL here.
        val ktorRequest = buildHttpRequest(request, ocNetworkManager.baseUrl)
        val response = when (request.method) {
            // GET and the fallback branch set the Ktor method explicitly and execute on the shared
            // client. POST and PUT are delegated to the manager's helpers.
            OCHttpMethod.GET -> {
                ktorRequest.method = HttpMethod.Get
                HttpStatement(ktorRequest, ocNetworkManager.httpClient).execute()
            }

            OCHttpMethod.POST -> ocNetworkManager.executePost(request, ktorRequest)
            OCHttpMethod.PUT -> ocNetworkManager.executePut(request, ktorRequest)
            else -> {
                // Any method other than GET, POST or PUT is sent as PATCH.
                ktorRequest.method = HttpMethod.Patch
                HttpStatement(ktorRequest, ocNetworkManager.httpClient).execute()
            }
        }
        // The status is converted before the success check so both Success and Failure carry it.
        val statusCode = fromCode(response.status.value)
        if (response.status.isSuccess()) {
            // Body deserialization happens inside the try, so a parse error becomes a Failure
            // classified by exceptionStatus, which returns Unknown for it.
            OCResult.Success(response.call.body<T>(), statusCode)
        } else {
            // For a non-success status, the raw response body text becomes the exception message.
            OCResult.Failure(Exception(response.bodyAsText()), statusCode)
        }
    } catch (e: Exception) {
        // Rethrows if the coroutine was cancelled, so a cancellation is not turned into a Failure
        // result.
        currentCoroutineContext().ensureActive()
        OCResult.Failure(e, exceptionStatus(e))
    }

    /**
     * Classifies exceptions thrown during a call: DNS failures map to Network, request and connect
     * timeouts map to RequestTimeout, and Ktor response exceptions and everything else map to
     * Unknown.
     */
    private fun exceptionStatus(e: Exception): OCStatusCode = when (e) {
        is RedirectResponseException,
        is ClientRequestException,
        is ServerResponseException -> OCStatusCode.Unknown

        is UnknownHostException -> OCStatusCode.Network
        is HttpRequestTimeoutException,
        is ConnectTimeoutException -> OCStatusCode.RequestTimeout

        else -> OCStatusCode.Unknown
    }
}
