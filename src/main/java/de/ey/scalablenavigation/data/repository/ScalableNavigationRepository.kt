/*
 * Declares the data contract the navigation screens depend on. Plain functions return
 * configuration, state or model objects synchronously. Suspend functions must run inside a
 * coroutine and cover fetching, updating, deleting, resetting, refreshing and clearing. Every
 * suspend function that returns a value declares it nullable, so callers need a null branch for
 * each of them, while the plain getters promise non-null results.
 */
package de.ey.scalablenavigation.data.repository

import de.ey.commons.models.UserDomainHistoryModel
import de.ey.commons.models.UserTransactions
import de.ey.scalablenavigation.data.mapper.PushActivationStatusToastConfig
import de.ey.scalablenavigation.data.model.response.AccountResetModel
import de.ey.scalablenavigation.data.model.response.BottomNavigationConfig
import de.ey.scalablenavigation.data.model.response.DoctorBookMarkResponseModel
import de.ey.scalablenavigation.data.model.response.DomainHistoryDeleteResponse
import de.ey.scalablenavigation.data.model.response.NewFeaturePopupConfig
import de.ey.scalablenavigation.data.model.response.RemoveBookMarkRequestModel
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
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.model.ConcernDetailsDataModel
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.model.ConcernDetailsPluginConfig
import de.ey.scalablenavigation.ui.yourdomain.screens.concernsresult.model.ConcernsResultUiConfig
import de.ey.scalablenavigation.ui.yourdomain.screens.concernsresult.model.PotentialIllnessModel
import de.ey.scalablenavigation.ui.yourdomain.screens.favorites.viewmodel.model.FavoritesUIState
import de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel.YourDomainHistoryPageUiState
import de.ey.scalablenavigation.ui.yourdomain.screens.homeremediesinfo.viewmodel.model.HomeRemediesErrorConfig
import de.ey.scalablenavigation.ui.yourdomain.screens.moreinfo.viewmodel.model.MoreInfoConfig
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.viewmodel.YourDomainRecentPageUiState
import de.ey.scalablenavigation.ui.yourdomain.screens.videoconsultationresult.viewmodel.model.VideoConsultationResultConfig
import de.ey.scalablenavigation.ui.yourdomain.tapview.viewmodel.YourDomainTapUiState

interface ScalableNavigationRepository {
    fun getAccessibilityConfig(): AccessibilityPluginConfig

    fun getFeaturesTextConfig(): FeaturesPluginTextConfig

    fun getLogoutDialogConfig(): LogoutDialogPluginConfig

    fun getMoreInfoConfig(): MoreInfoConfig

    fun getHistoryPageState(): YourDomainHistoryPageUiState

    /**
     * Unlike the get...Config functions, this one suspends and may yield null, so a caller needs
     * both a coroutine and a null branch.
     */
    suspend fun fetchNewFeaturePopupConfig(): NewFeaturePopupConfig?

    fun getPushActivationStatusToastConfig(): PushActivationStatusToastConfig

    /**
     * Returns Unit, so a caller learns of a failed update only through a thrown exception.
     */
    suspend fun updatePushActivationStatus(enabled: Boolean)

    fun getDataDeleteConfig(): DataDeleteConfig

    fun getDataOverviewConfig(): DataOverviewPluginConfig

    fun getImprintConfig(): ImprintConfig

    fun getRecentPageState(): YourDomainRecentPageUiState

    fun getConcernDetailsConfig(): ConcernDetailsPluginConfig

    /**
     * Takes a whole request model rather than a bare id, and returns a nullable response that must
     * be checked before it is read.
     */
    suspend fun removeBookmark(request: RemoveBookMarkRequestModel): DoctorBookMarkResponseModel?

    suspend fun fetchConcernDetails(id: String): ConcernDetailsDataModel?

    fun getPotentialIllness(id: Int, type: String): PotentialIllnessModel

    /**
     * Returns nothing, so a caller that wants the refreshed values has to read them through other
     * functions after this call completes.
     */
    suspend fun refreshData()

    fun getDomainTapState(): YourDomainTapUiState

    /**
     * Has three possible outcomes: true, false and null. Callers need a branch for each of them.
     */
    suspend fun checkAccountStatus(): Boolean?

    fun mapUserProfile(gender: GenderDetails): UserProfileModel?

    fun getProfileConfig(): ProfilePluginConfig

    fun getDomainHistory(): List<UserDomainHistoryModel>

    fun getVideoConsultationConfig(): VideoConsultationResultConfig

    fun getDisplayName(): String

    /**
     * Returns the nested Speciality type from UserTransactions.Favourites.MyDoctors. This is the
     * same model family that getActiveTransactions draws on.
     */
    fun getSpecialities(): List<UserTransactions.Favourites.MyDoctors.Speciality>

    /**
     * Synchronous and non-null, so callers can check it without a coroutine or a null branch.
     */
    fun isDomainEnabled(): Boolean

    suspend fun fetchHomeReminders(): HomePageRemindersDataModel?

    fun getSettingsConfig(): SettingConfigUIState

    fun getHomeConfig(): HomePluginConfig

    fun getPushNotificationConfig(): PushNotificationPluginConfig

    fun getConcernsResultConfig(): ConcernsResultUiConfig

    /**
     * The return type is non-null, so an unknown id cannot be reported as null. An implementation
     * has to return some value or throw.
     */
    fun getDomainHistoryItem(id: String): UserDomainHistoryModel

    /**
     * The signature fixes neither the first page number nor the page size. Short of throwing, an
     * empty list is the only way to report that no items remain.
     */
    fun getDomainHistoryPage(page: Int): List<UserDomainHistoryModel>

    /**
     * The response is nullable, so a caller has to handle null before reading any deletion result.
     */
    suspend fun deleteDomainHistory(id: String): DomainHistoryDeleteResponse?

    fun getFavoritesState(): FavoritesUIState

    fun getBottomNavigationConfig(): BottomNavigationConfig

    fun getPrivacyTermsConfig(): PrivacyTermsConfig

    /**
     * Suspends and returns a nullable result. The signature does not link it to clearSessionData,
     * so a caller that needs both must call each one.
     */
    suspend fun resetAccount(): AccountResetModel?

    suspend fun clearSessionData()

    fun getDataExportConfig(): DataExportPluginConfig

    fun getBiometricConfig(): BiometricConfig

    /**
     * Returns UserTransactions.Active as non-null, so callers get no null path, unlike with the
     * fetch functions.
     */
    fun getActiveTransactions(): UserTransactions.Active

    fun getHomeRemediesErrorConfig(): HomeRemediesErrorConfig

    fun getHelpSupportConfig(): HelpSupportConfig
}
