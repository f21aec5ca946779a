/*
 * Serves the scalable-navigation screens with page configs, user data and a handful of backend
 * calls. Most page configs are parsed anew from the plugin's JSON config on each access, and a
 * default object is returned when the config or the needed block is missing. User data such as the
 * profile, health history, favourites and active goals is read from the master data manager, and
 * refreshData and getDomainHistoryPage write the USER_TRANSACTIONS entry back there. Network calls
 * go through the private send helper, and checkResetAccountStatus repeats its steps for the
 * account-deletion status; in both, any failure ends in null. Push activation lives in the
 * configuration store, and one in-memory flag gates the new-features popup.
 */
package de.ey.scalablenavigation.data.repository

import com.google.common.base.a_2
import com.google.gson.Gson
import de.ey.commons.models.UserDomainHistoryModel
import de.ey.commons.models.UserTransactions
import de.ey.commons.utils.getSelectedAokIdentifier
import de.ey.commons.utils.getStoredUserTransactions
import de.ey.commons.utils.getUserProfile
import de.ey.commons.utils.hasMasterData
import de.ey.commons.utils.isLoggedInStored
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.OCRequestable
import de.ey.opencontract.utilities.PluginConfigManager
import de.ey.scalablenavigation.ScalableNavigationPlugin
import de.ey.scalablenavigation.data.mapper.PushActivationStatusToastConfig
import de.ey.scalablenavigation.data.model.response.AccountResetResponse
import de.ey.scalablenavigation.data.model.response.BottomNavigationConfig
import de.ey.scalablenavigation.data.model.response.DoctorBookMarkResponseModel
import de.ey.scalablenavigation.data.model.response.DomainHistoryDeleteResponse
import de.ey.scalablenavigation.data.model.response.NewFeaturePopupConfig
import de.ey.scalablenavigation.data.model.response.RemoveBookMarkRequestModel
import de.ey.scalablenavigation.data.model.response.ScalableNavigationConfig
import de.ey.scalablenavigation.ui.feature.model.FeaturesPluginTextConfig
import de.ey.scalablenavigation.ui.home.model.HomePageRemindersDataModel
import de.ey.scalablenavigation.ui.home.model.HomePluginConfig
import de.ey.scalablenavigation.ui.setting.screens.accessibility.viewmodel.model.AccessibilityPluginConfig
import de.ey.scalablenavigation.ui.setting.screens.biometric.viewmodel.model.BiometricConfig
import de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel.model.DataDeleteConfig
import de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel.model.DataExportPluginConfig
import de.ey.scalablenavigation.ui.setting.screens.dataoverview.viewmodel.model.DataOverviewPluginConfig
import de.ey.scalablenavigation.ui.setting.screens.help.viewmodel.model.HelpSupportConfig
import de.ey.scalablenavigation.ui.setting.screens.imprint.viewmodel.model.ImprintConfig
import de.ey.scalablenavigation.ui.setting.screens.profile.viewmodel.LogoutDialogPluginConfig
import de.ey.scalablenavigation.ui.setting.screens.profile.viewmodel.model.GenderDetails
import de.ey.scalablenavigation.ui.setting.screens.profile.viewmodel.model.ProfilePluginConfig
import de.ey.scalablenavigation.ui.setting.screens.profile.viewmodel.model.UserProfileModel
import de.ey.scalablenavigation.ui.setting.screens.pushnotification.viewmodel.model.PushNotificationPluginConfig
import de.ey.scalablenavigation.ui.setting.screens.settingshome.model.SettingConfigUIState
import de.ey.scalablenavigation.ui.setting.screens.webviewprivacyterms.viewmodel.model.PrivacyTermsConfig
import de.ey.scalablenavigation.ui.yourdomain.common.YourDomainPageState
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.model.ConcernDetailsDataModel
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.model.ConcernDetailsPluginConfig
import de.ey.scalablenavigation.ui.yourdomain.screens.concernsresult.model.ConcernsResultUiConfig
import de.ey.scalablenavigation.ui.yourdomain.screens.concernsresult.model.PotentialIllnessModel
import de.ey.scalablenavigation.ui.yourdomain.screens.favorites.viewmodel.model.FavoritesUIState
import de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel.InAppFeedbackUiState
import de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel.YourDomainHistoryPageUiState
import de.ey.scalablenavigation.ui.yourdomain.screens.homeremediesinfo.viewmodel.model.HomeRemediesErrorConfig
import de.ey.scalablenavigation.ui.yourdomain.screens.moreinfo.viewmodel.model.MoreInfoConfig
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.viewmodel.YourDomainRecentPageUiState
import de.ey.scalablenavigation.ui.yourdomain.screens.videoconsultationresult.viewmodel.model.VideoConsultationResultConfig
import de.ey.scalablenavigation.ui.yourdomain.tapview.viewmodel.YourDomainTapUiState
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.exceptionhandler.core.OCAppException
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.module.network.core.buildHttpRequest
import de.ey.opencontract.module.network.core.executePost
import de.ey.opencontract.module.network.core.executePut
import de.ey.opencontract.module.network.core.isRetryable
import de.ey.opencontract.module.network.model.OCHttpMethod
import de.ey.opencontract.module.network.model.OCStatusCode
import de.ey.opencontract.module.network.model.fromCode
import de.ey.scalablenavigation.data.model.response.AccountResetModel
import de.ey.scalablenavigation.data.model.response.AccountResetStatusResponse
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

/**
 * masterDataManager defaults to the shared OCMasterDataManagerImpl.instance, and every master-data
 * read and write below goes through this one reference.
 */
class ScalableNavigationRepositoryImpl(
    private val networkManager: OCNetworkManager,
    private val configurationManager: OCConfigurationManager,
    private val masterDataManager: OCMasterDataManagerImpl = OCMasterDataManagerImpl.instance
) : ScalableNavigationRepository {

    /**
     * The plugin's uiConfig ("de.quadetia.pro.scalablenavigation"), read again on every call so a
     * config loaded later is seen. Missing or unreadable config gives null, and every getter then
     * falls back to its defaults.
     */
    private val config: ScalableNavigationConfig?
        get() = try {
            // A new Gson parses the config string on each access and the result is never cached,
            // so every getter that touches config, settings or meineAnliegen pays for one full
            // parse.
            Gson().fromJson(
                PluginConfigManager.instance.getConfig(ScalableNavigationPlugin.instance.pluginId),
                ScalableNavigationConfig::class.java
            )
        } catch (e: Exception) {
            null
        }

    /**
     * Both shortcuts go back through config, so each use is a separate parse, and a null anywhere
     * on the path gives null.
     */
    private val settings get() = config?.settings
    private val meineAnliegen get() = config?.yourDomain?.meineAnliegen

    /**
     * Getters of this shape return the parsed block as is, or a default-constructed object when
     * config, settings or the block itself is null.
     */
    override fun getAccessibilityConfig() = settings?.accessibility ?: AccessibilityPluginConfig()

    override fun getFeaturesTextConfig() = config?.features ?: FeaturesPluginTextConfig()

    /**
     * Each of the three fields falls back to an empty string, so a missing dialog block yields a
     * config with blank texts rather than null fields.
     */
    override fun getLogoutDialogConfig(): LogoutDialogPluginConfig {
        val dialog = settings?.appLogoutConfirmationDialog
        return LogoutDialogPluginConfig(
            title = dialog?.dialogTitle.orEmpty(),
            positiveButton = dialog?.positiveButton.orEmpty(),
            negativeButton = dialog?.negativeButton.orEmpty()
        )
    }

    override fun getMoreInfoConfig() = meineAnliegen?.informationDetail ?: MoreInfoConfig()

    override fun getHistoryPageState(): YourDomainHistoryPageUiState {
        // Without a history block the default state is returned as is, and the login check below
        // is skipped.
        val history = config?.yourDomain?.history ?: return YourDomainHistoryPageUiState()
        // pageState is chosen from login state: a logged-in user starts at Empty, a guest gets
        // Guest. Missing texts become empty strings, except the pill text, which falls back to
        // "Neu".
        return YourDomainHistoryPageUiState(
            pageState = if (isDomainEnabled()) YourDomainPageState.Empty else YourDomainPageState.Guest,
            historyPageTitle = history.historyPageTitle.orEmpty(),
            historyPageGuestTitle = history.historyPageGuestTitle.orEmpty(),
            historyPageGuestText = history.historyPageGuestText.orEmpty(),
            historyPageEmptyStateTitle = history.historyPageEmptyStateTitle.orEmpty(),
            historyPageEmptyStateText = history.historyPageEmptyStateText.orEmpty(),
            historyPageEmptyInfoCards = history.historyPageEmptyInfoCards ?: arrayListOf(),
            historyPageDialogTitle = history.historyPageDialogTitle.orEmpty(),
            historyPageDialogText = history.historyPageDialogText.orEmpty(),
            historyPageDialogDeleteButton = history.historyPageDialogDeleteButton.orEmpty(),
            historyPageDialogCancelButton = history.historyPageDialogCancelButton.orEmpty(),
            historyPageSnackBarSuccessText = history.historyPageSnackBarSuccessText.orEmpty(),
            historyPageSnackBarSuccessButton = history.historyPageSnackBarSuccessButton.orEmpty(),
            historyPageSnackBarErrorText = history.historyPageSnackBarErrorText.orEmpty(),
            historyPageSnackBarErrorButton = history.historyPageSnackBarErrorButton.orEmpty(),
            historyPageErrorTitle = history.historyPageErrorTitle.orEmpty(),
            historyPageErrorText = history.historyPageErrorText.orEmpty(),
            historyPillText = history.historyPillText ?: "Neu",
            historyPageMotivationTitle = history.historyPageMotivationTitle.orEmpty(),
            historyPageMotivationCalorieUnit = history.historyPageMotivationCalorieUnit.orEmpty(),
            historyPageMotivationCalorieIcon = history.historyPageMotivationCalorieIcon.orEmpty(),
            historyPageMotivationViewAllButtonTitle = history.historyPageMotivationViewAllButtonTitle.orEmpty(),
            historyPageMotivationWeekText = history.historyPageMotivationWeekText.orEmpty(),
            historyPageMotivationEverydayActivitiesText = history.historyPageMotivationEverydayActivitiesText.orEmpty(),
            historyPageMotivationDetailsYourActivitiesTitleText = history.historyPageMotivationDetailsYourActivitiesTitleText.orEmpty(),
            historyPageMotivationDetailsCaloriesBurnedText = history.historyPageMotivationDetailsCaloriesBurnedText.orEmpty(),
            genericHistoryCardDescriptionText = history.genericHistoryCardDescriptionText.orEmpty(),
            challengesOverviewDoneOn = history.challengesOverviewDoneOn.orEmpty(),
            challengesOverviewEndedOn = history.challengesOverviewEndedOn.orEmpty(),
            inAppFeedback = history.inAppFeedback?.let {
                // isIafEnabled is true only for an explicit true, so null counts as disabled. A
                // missing inAppFeedback block gives InAppFeedbackUiState().
                InAppFeedbackUiState(
                    description = it.iafDialogDescription.orEmpty(),
                    isIafEnabled = it.isIafEnabled == true,
                    dialogButtonGiveFeedbackLabel = it.iafDialogButtonGiveFeedbackLabel.orEmpty(),
                    iafLink = it.iafLink.orEmpty(),
                    dialogButtonRememberLaterLabel = it.iafDialogButtonRememberLaterLabel.orEmpty(),
                    dialogTitle = it.iafDialogTitle.orEmpty()
                )
            } ?: InAppFeedbackUiState()
        )
    }

    /** Set once the new-features popup is dismissed, so it is not offered again this session. */
    private var newFeaturePopupDismissed = false

    /**
     * takeUnless yields null once the flag is set, so after clearSessionData this returns null
     * even when the config holds a popup.
     */
    override suspend fun fetchNewFeaturePopupConfig(): NewFeaturePopupConfig? =
        config?.newFeaturePopupConfig?.takeUnless { newFeaturePopupDismissed }

    /**
     * Always a default-constructed object; nothing is read from the plugin config.
     */
    override fun getPushActivationStatusToastConfig() = PushActivationStatusToastConfig()

    override suspend fun updatePushActivationStatus(enabled: Boolean) {
        // Stored under the same "pushActivation" key that getPushNotificationStatusForApp reads
        // back.
        configurationManager.saveConfigToStore(enabled, "pushActivation")
    }

    override fun getDataDeleteConfig() = settings?.dataDelete ?: DataDeleteConfig()

    override fun getDataOverviewConfig() = settings?.dataOverView ?: DataOverviewPluginConfig()

    override fun getImprintConfig(): ImprintConfig {
        // Without an imprint block the default ImprintConfig is returned and no JSON round trip
        // happens.
        val imprint = settings?.imprint ?: return ImprintConfig()
        // Both types carry the same JSON keys, so the plugin's block reads as the page's config.
        return Gson().fromJson(Gson().toJson(imprint), ImprintConfig::class.java)
    }

    override fun getRecentPageState() = config?.yourDomain?.recents ?: YourDomainRecentPageUiState()

    override fun getConcernDetailsConfig() = meineAnliegen?.concernDetailsScreen ?: ConcernDetailsPluginConfig()

    /**
     * POST with the request model as body; a failed call yields null and is reported through
     * send's display path.
     */
    override suspend fun removeBookmark(request: RemoveBookMarkRequestModel): DoctorBookMarkResponseModel? =
        send<DoctorBookMarkResponseModel>(OCHttpMethod.POST, "/common/api/v1/user-common/bookMark") {
            // Set on the requestable inside setUp, so request interceptors run in send afterwards
            // and see this header.
            headers["content-Type"] = "application/Json"
            body = request
        }

    override suspend fun fetchConcernDetails(id: String): ConcernDetailsDataModel? =
        send<ConcernDetailsDataModel>(OCHttpMethod.GET, CONCERN_DETAILS_PATH) {
            // The id is sent as the icdCodes query parameter, so callers pass ICD codes here.
            queryParams["icdCodes"] = id
        }

    /**
     * The symptom at [id] (its position in the result list) of the history entry [type] (the
     * history id the result page was opened with).
     */
    override fun getPotentialIllness(id: Int, type: String): PotentialIllnessModel {
        // getOrNull turns an index out of range into null, and any null on the path from history
        // entry to symptom list also ends in an empty PotentialIllnessModel. For example, id 3 on
        // a two-symptom entry gives the default model.
        val symptom = getDomainHistoryItem(type).jsonContent?.symptom?.getOrNull(id)
            ?: return PotentialIllnessModel()
        return PotentialIllnessModel(
            icdCode = symptom.code,
            type = symptom.type,
            title = symptom.title,
            description = symptom.description
        )
    }

    /**
     * Fetches the user's transactions (active goals, favourites, health history ...) and stores
     * them in the master data, where the pages read them. A failure keeps what was stored and is
     * not shown: the callers handle a 401 or log out, and a shown 401 would call this again.
     */
    override suspend fun refreshData() {
        // display = false keeps send from reporting the failure; on null, nothing is written and
        // the stored transactions stay.
        send<UserTransactions>(OCHttpMethod.GET, USER_TRANSACTIONS_PATH, display = false)?.let {
            // Replaces the whole USER_TRANSACTIONS entry, the same key getDomainHistoryPage
            // writes.
            masterDataManager.put(it, "USER_TRANSACTIONS")
        }
    }

    override fun getDomainTapState() = config?.yourDomain?.domainPage ?: YourDomainTapUiState()

    /**
     * Whether the backend holds a pending deletion of the user's account: null when the status
     * can't be fetched.
     */
    override suspend fun checkAccountStatus(): Boolean? =
        checkResetAccountStatus()?.let { it.resetReason.isNotEmpty() }

    /**
     * Returns null when no master data is loaded, so callers must handle a missing profile.
     */
    override fun mapUserProfile(gender: GenderDetails): UserProfileModel? {
        // Checked first so getUserProfile is only reached when master data exists.
        if (!masterDataManager.hasMasterData()) return null
        val profile = masterDataManager.getUserProfile()
        // Blank parts are dropped before joining, so no stray spaces or commas appear. With street
        // "Main St", house number "5", a blank postal code and city "Town", the address is "Main
        // St 5, Town". First name "A" with a blank last name gives "A".
        return UserProfileModel(
            name = listOf(profile.firstName, profile.lastName).filter { it.isNotBlank() }.joinToString(" "),
            age = profile.age,
            gender = when (profile.gender.lowercase()) {
                "male", "m" -> gender.male
                "female", "f" -> gender.female
                else -> profile.gender
            },
            address = listOf(
                listOf(profile.street, profile.houseNumber).filter { it.isNotBlank() }.joinToString(" "),
                listOf(profile.postalCode, profile.city).filter { it.isNotBlank() }.joinToString(" ")
            ).filter { it.isNotBlank() }.joinToString(", ")
        )
    }

    override fun getProfileConfig() = settings?.profile ?: ProfilePluginConfig()

    /**
     * Reads the stored transactions at call time; no network request is made, so the data is only
     * as fresh as the last refreshData or history-page write.
     */
    override fun getDomainHistory(): List<UserDomainHistoryModel> =
        masterDataManager.getStoredUserTransactions().healthHistory

    override fun getVideoConsultationConfig() =
        meineAnliegen?.videoConsultationResultScreen ?: VideoConsultationResultConfig()

    /** The identifier of the selected AOK ("aokbw", "aoknw", ...). */
    override fun getDisplayName(): String = masterDataManager.getSelectedAokIdentifier()

    /**
     * orEmpty turns a missing favourites, doctors or specialities level into an empty list.
     */
    override fun getSpecialities(): List<UserTransactions.Favourites.MyDoctors.Speciality> =
        masterDataManager.getStoredUserTransactions().favourites?.myDoctors?.specialities.orEmpty()

    /** The "your domain" pages show the user's data only when logged in; guests see the guest view. */
    override fun isDomainEnabled(): Boolean = masterDataManager.isLoggedInStored()

    /**
     * A guest gets null without any request; only a logged-in user triggers the GET.
     */
    override suspend fun fetchHomeReminders(): HomePageRemindersDataModel? =
        if (isDomainEnabled()) send<HomePageRemindersDataModel>(OCHttpMethod.GET, HOME_REMINDERS_PATH) else null

    override fun getSettingsConfig() = settings?.settingsPage ?: SettingConfigUIState()

    override fun getHomeConfig() = config?.home ?: HomePluginConfig()

    override fun getPushNotificationConfig() = settings?.pushNotification ?: PushNotificationPluginConfig()

    override fun getConcernsResultConfig() = meineAnliegen?.concernsResultsScreen ?: ConcernsResultUiConfig()

    /** An unknown id gives an empty entry (no id), which the result pages treat as "not found". */
    override fun getDomainHistoryItem(id: String): UserDomainHistoryModel =
        getDomainHistory().firstOrNull { it.id == id } ?: UserDomainHistoryModel()

    /**
     * Drops the stored history entry at [page] (as the history page does after a deletion) and
     * gives the entries that remain.
     */
    override fun getDomainHistoryPage(page: Int): List<UserDomainHistoryModel> {
        // Works on the stored copy only; nothing is sent to the backend here.
        val transactions = masterDataManager.getStoredUserTransactions()
        // Filters by position, not by id. History [a, b, c] with page 1 leaves [a, c]; a page
        // outside 0 until size, including a negative one, drops nothing.
        val remaining = transactions.healthHistory.filterIndexed { index, _ -> index != page }
        // The entry is rewritten even when nothing was dropped, replacing the whole
        // USER_TRANSACTIONS value with a copy that differs only in healthHistory.
        masterDataManager.put(transactions.copy(healthHistory = remaining), "USER_TRANSACTIONS")
        return remaining
    }

    /**
     * DELETE with the entry id as a query parameter; this call does not touch the stored history.
     */
    override suspend fun deleteDomainHistory(id: String): DomainHistoryDeleteResponse? =
        send<DomainHistoryDeleteResponse>(OCHttpMethod.DELETE, "/common/api/v1/user-common/health-history") {
            queryParams["id"] = id
        }

    /**
     * pageState is overwritten from login state even when the config supplies a favourites block,
     * so the config cannot set it.
     */
    override fun getFavoritesState() = (config?.yourDomain?.favourites ?: FavoritesUIState())
        .copy(pageState = if (isDomainEnabled()) YourDomainPageState.Empty else YourDomainPageState.Guest)

    override fun getBottomNavigationConfig() = config?.bottomNavigation ?: BottomNavigationConfig()

    override fun getPrivacyTermsConfig() = settings?.privacyAndTermsOfUse ?: PrivacyTermsConfig()

    /** Asks the backend to delete the user's account; null when the request fails. */
    override suspend fun resetAccount(): AccountResetModel? =
        send<AccountResetResponse>(OCHttpMethod.POST, "/useraccountdelete/api/v1/user-account-deletion")?.let {
            // Null fields become empty strings, and the response status is stored as resetReason,
            // the field checkAccountStatus tests for emptiness.
            AccountResetModel(
                userId = it.userId ?: "",
                executionDeadlineTp = it.executionDeadlineTp ?: "",
                resetReason = it.status ?: ""
            )
        }

    /** Forgets the dismissed new-features popup for the rest of the session. */
    override suspend fun clearSessionData() {
        // The flag is never set back to false in this class, so the popup stays suppressed for the
        // life of this repository instance.
        newFeaturePopupDismissed = true
    }

    override fun getDataExportConfig() = settings?.dataExport ?: DataExportPluginConfig()

    override fun getBiometricConfig() = settings?.biometric ?: BiometricConfig()

    /**
     * A missing active block gives a default Active rather than null.
     */
    override fun getActiveTransactions(): UserTransactions.Active =
        masterDataManager.getStoredUserTransactions().active ?: UserTransactions.Active()

    override fun getHomeRemediesErrorConfig() = meineAnliegen?.householdRemediesDetail ?: HomeRemediesErrorConfig()

    override fun getHelpSupportConfig() = settings?.helpAndSupport ?: HelpSupportConfig()

    /**
     * Sends one request as [checkResetAccountStatus] does (interceptors once, retries while the
     * error interceptor asks, errors reported once) and gives the decoded body, or null on failure.
     */
    private suspend inline fun <reified T : Any> send(
        method: OCHttpMethod,
        path: String,
        display: Boolean = true,
        setUp: OCRequestable.() -> Unit = {}
    ): T? {
        // The requestable's method and url are set before setUp runs, so setUp can add headers,
        // query parameters or a body on top of them.
        val requestable = a_2.l(networkManager).apply {
            this.method = method
            url = path
            setUp()
        }
        // Interceptors run once, before the loop, so retries resend the same intercepted
        // requestable without intercepting it again.
        networkManager.requestInterceptors.forEach { interceptor ->
            interceptor.intercept(requestable)
        }
        // attempt counts only failed tries, and it is counted only when retry is considered.
        var attempt = 0
        var result: OCResult<*>
        do {
            result = try {
                // The HTTP request is rebuilt from the requestable and the base URL on every
                // attempt, so each retry starts from a fresh request.
                val request = buildHttpRequest(requestable, networkManager.baseUrl)
                val response = when (requestable.method) {
                    // GET, DELETE and PATCH set the verb on the built request and execute it
                    // directly; POST and PUT go through the network manager's helpers.
                    OCHttpMethod.GET -> {
                        request.method = HttpMethod.Get
                        HttpStatement(request, networkManager.httpClient).execute()
                    }
                    OCHttpMethod.POST -> networkManager.executePost(requestable, request)
                    OCHttpMethod.PUT -> networkManager.executePut(requestable, request)
                    OCHttpMethod.DELETE -> {
                        request.method = HttpMethod.Delete
                        HttpStatement(request, networkManager.httpClient).execute()
                    }
                    OCHttpMethod.PATCH -> {
                        request.method = HttpMethod.Patch
                        HttpStatement(request, networkManager.httpClient).execute()
                    }
                }
                // reified T lets Ktor decode the body into the caller's type. A decoding error is
                // thrown and lands in the catch below as an Unknown failure.
                if (response.status.isSuccess()) {
                    OCResult.Success(response.body<T>(), fromCode(response.status.value))
                } else {
                    // A non-2xx reply is not thrown; its body text becomes the exception message
                    // and its status is mapped through fromCode.
                    OCResult.Failure(Exception(response.bodyAsText()), fromCode(response.status.value))
                }
            } catch (e: Exception) {
                // Exceptions from building, sending or decoding are classified by toFailure and do
                // not leave this function.
                e.toFailure()
            }
            var retry = false
            // A retry is only considered for a failure whose requestable has useCache set;
            // otherwise the first failure ends the loop.
            if (result is OCResult.Failure && requestable.useCache) {
                attempt++
                retry = (networkManager.errorResponseInterceptor?.shouldRetry(requestable, result) ?: false) &&
                    attempt < 3
            }
        } while (retry)
        // A failure is reported only when display is on and isRetryable(false, code) accepts its
        // status code; either way the caller gets null.
        if (result is OCResult.Failure) {
            if (display && isRetryable(false, result.ocStatusCode)) {
                networkManager.exceptionHandler.display(OCAppException(result.ocStatusCode.code.toString(), result.exception))
            }
            return null
        }
        // Only a Success can reach this line, so the cast to T matches the body decoded above.
        return (result as OCResult.Success<*>).result as T
    }

    /**
     * Runs the same steps as send, but always reports qualifying failures because it has no
     * display flag, and decodes into AccountResetStatusResponse before mapping it.
     */
    suspend fun checkResetAccountStatus(): AccountResetModel? {
        val requestable = a_2.l(networkManager).apply {
            method = OCHttpMethod.GET
            url = "/useraccountdelete/api/v1/user-account-deletion/status"
        }

        // Apply request interceptors
        networkManager.requestInterceptors.forEach { interceptor ->
            interceptor.intercept(requestable)
        }

        // With the cap below, a request is sent at most three times: after the third failure
        // attempt is 3 and 3 < 3 stops the loop.
        var attempt = 0

        var result: OCResult<*>
        // Failed requests are retried while the error interceptor asks for it, up to three attempts
        do {
            result = try {
                // Built anew on each pass, so a retry does not reuse a consumed request.
                val request = buildHttpRequest(requestable, networkManager.baseUrl)

                val response = when (requestable.method) {
                    OCHttpMethod.GET -> {
                        request.method = HttpMethod.Get
                        HttpStatement(request, networkManager.httpClient).execute()
                    }
                    OCHttpMethod.POST -> networkManager.executePost(requestable, request)
                    OCHttpMethod.PUT -> networkManager.executePut(requestable, request)
                    OCHttpMethod.DELETE -> {
                        request.method = HttpMethod.Delete
                        HttpStatement(request, networkManager.httpClient).execute()
                    }
                    OCHttpMethod.PATCH -> {
                        request.method = HttpMethod.Patch
                        HttpStatement(request, networkManager.httpClient).execute()
                    }
                }
                // Only a 2xx status is decoded; everything else becomes a Failure carrying the
                // response text.
                if (response.status.isSuccess()) {
                    OCResult.Success(
                        response.body<AccountResetStatusResponse>(),
                        fromCode(response.status.value)
                    )
                } else {
                    val code = response.status.value
                    OCResult.Failure(
                        Exception(response.bodyAsText()),
                        fromCode(code)
                    )
                }
            } catch (e: Exception) {
                // Network, timeout and Ktor response exceptions become Failures here, so the loop
                // and the checks below always get a result.
                e.toFailure()
            }

            var retry = false
            // Without useCache, or without an error interceptor, the loop runs once.
            if (result is OCResult.Failure && requestable.useCache) {
                attempt++
                retry = (networkManager.errorResponseInterceptor?.shouldRetry(requestable, result) ?: false) &&
                    attempt < 3
            }
        } while (retry)

        // Reporting and returning are split: the display happens here, and the null is produced in
        // the else branch below.
        if (result is OCResult.Failure) {
            if (isRetryable(false, result.ocStatusCode)) {
                networkManager.exceptionHandler.display(OCAppException(result.ocStatusCode.code.toString(), result.exception))
            }
        }

        // Null fields become empty strings. A status of null therefore reads as no pending
        // deletion in checkAccountStatus, while a failed fetch gives null there.
        return if (result is OCResult.Success<*>) {
            val accountData = result.result as AccountResetStatusResponse
            AccountResetModel(
                userId = accountData.userId ?: "",
                executionDeadlineTp = accountData.executionDeadlineTp ?: "",
                resetReason = accountData.status ?: ""
            )
        } else {
            null
        }
    }

    /**
     * Reads the key written by updatePushActivationStatus; a missing key or a non-Boolean value
     * fails the cast and is caught.
     */
    suspend fun getPushNotificationStatusForApp(): Boolean {
        return try {
            // The cast throws for null or any other type, which lands in the catch.
            configurationManager.getConfigFromStore("pushActivation") as Boolean
        } catch (e: Exception) {
            // Any failure reads as push disabled.
            false
        }
    }

    /**
     * Maps exceptions to status codes: an unknown host becomes Network, request and connect
     * timeouts become RequestTimeout, and Ktor's redirect, client and server response exceptions
     * and all other exceptions become Unknown.
     */
    private fun Exception.toFailure(): OCResult.Failure = when (this) {
        is RedirectResponseException, is ClientRequestException, is ServerResponseException ->
            OCResult.Failure(this, OCStatusCode.Unknown)
        is UnknownHostException ->
            OCResult.Failure(this, OCStatusCode.Network)
        is HttpRequestTimeoutException, is ConnectTimeoutException ->
            OCResult.Failure(this, OCStatusCode.RequestTimeout)
        else -> OCResult.Failure(this, OCStatusCode.Unknown)
    }

    /**
     * Paths are relative to networkManager.baseUrl, which buildHttpRequest combines with them on
     * each attempt.
     */
    private companion object {
        /** User transactions: the tree's only request for them goes to the base URL itself. */
        const val USER_TRANSACTIONS_PATH = ""
        /**
         * Only requested for logged-in users; see fetchHomeReminders.
         */
        const val HOME_REMINDERS_PATH = "/common/api/v1/user-common/reminders"
        /**
         * Queried with the icdCodes parameter that fetchConcernDetails adds.
         */
        const val CONCERN_DETAILS_PATH = "/common/api/v1/user-common/icd-details"
    }
}
