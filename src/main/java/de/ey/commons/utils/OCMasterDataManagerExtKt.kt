/*
 * Extension functions read and write the master-data store under fixed string keys. When a key
 * holds nothing, the getters fall back to an empty string, false or a freshly built default
 * object. The two consent checks parse a JSON list of consent details and pick out a plugin's
 * configured consent version. They then compare it with the version recorded for that plugin in
 * the stored user transactions. The login flag, profile and transactions are shared only through
 * these keys, so a setter and the getter that reads its value must use the same key.
 */
package de.ey.commons.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.ey.commons.models.AokListModel
import de.ey.commons.models.PluginConsentDetails
import de.ey.commons.models.UserProfile
import de.ey.commons.models.UserTransactions
import de.ey.opencontract.module.masterdata.OCMasterDataManager
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.utilities.PluginConfigManager
import timber.log.Timber

/**
 * Returns true when the plugin needs no consent check or when the stored and configured versions
 * are equal. For example, configured version "3" against stored "2" gives false. A plugin missing
 * from the user's transactions compares null with the configured version and also gives false.
 */
fun OCMasterDataManagerImpl.ifUserHasGivenConsents(pluginId: String): Boolean {
    val type = object : TypeToken<List<PluginConsentDetails>>() {}.type
    var pluginConsents = PluginConfigManager.instance.getConfig("pluginConsentDetails")
    // A missing or empty config gives an empty list, which makes the check below return true for
    // every plugin.
    val pluginConsentsList = if (pluginConsents?.isNotEmpty() == true)
        // The non-null assertion throws if the config text parses to null.
        Gson().fromJson<List<PluginConsentDetails>>(pluginConsents, type)!!
    else emptyList<PluginConsentDetails>()

    val pluginConsentDetail = pluginConsentsList.firstOrNull { it.pluginId == pluginId }

    // A store with no transactions yields a default object, so the lookup below still runs and
    // finds no entry.
    val userTransactions = (this.get("USER_TRANSACTIONS") as UserTransactions?) ?: UserTransactions()
    val userConsentedPlugin = userTransactions.pluginWithConsents.firstOrNull { it.pluginId == pluginId }

    Timber.d("***** user profile ${userConsentedPlugin?.consentVersion} Plugin ${pluginConsentDetail?.consentVersion} ")

    // Built-in plugins and plugins without consent details need no consent check
    return if (quadetiaPluginIds.contains(pluginId) || pluginConsentsList.isEmpty())
        true
    else {
        // This matches by substring, so any entry whose ID contains the given ID counts. If no
        // entry does, the plugin is treated as needing no consent.
        val plugin = pluginConsentsList.find { it.pluginId.contains(pluginId) }
        if (plugin == null)
            true
        else if (userConsentedPlugin?.consentVersion == pluginConsentDetail?.consentVersion)
            true
        else
            false
    }
}

/**
 * Plugin IDs that pass the consent check no matter what the config holds.
 */
val quadetiaPluginIds = listOf(
    "de.quadetia.pro.login",
    "de.quadetia.pro.aokselection",
    "de.quadetia.pro.onboarding",
    "de.quadetia.pro.consentmanagement",
    "de.quadetia.pro.scalablenavigation"
)

fun OCMasterDataManagerImpl.getAokConfigurations(): String {
    return getString("AOK_CONFIGURATIONS") ?: ""
}

fun OCMasterDataManagerImpl.getSelectedAokIdentifier(): String {
    return getString("SELECTED_AOK_IDENTIFIER") ?: ""
}

fun OCMasterDataManagerImpl.getSelectedAok(): AokListModel.AokListModelItem? {
    return (get("SELECTED_AOK") as AokListModel.AokListModelItem?)
}

fun OCMasterDataManager.isLoggedIn(): Boolean {
    return getBoolean("IS_LOGGED_IN") ?: false
}

// A booking is made with the logged-in user's profile, so only a logged-in user can book a course.
fun OCMasterDataManager.isCourseBookingEnabled(): Boolean = isLoggedIn()

fun OCMasterDataManagerImpl.getUserProfile(): UserProfile {
    return (get("USER_PROFILE") as UserProfile?) ?: UserProfile()
}

fun OCMasterDataManager.getUserTransactions(): UserTransactions {
    return (get("USER_TRANSACTIONS") as UserTransactions?) ?: UserTransactions()
}

/**
 * Takes the consent JSON from the caller and looks only at the onboarding plugin. If neither the
 * config nor the transactions has an onboarding entry, both versions are null and the result is
 * true.
 */
fun OCMasterDataManagerImpl.isInitialConsentsShown(pluginConsentDetails: String): Boolean {
    val type = object : TypeToken<List<PluginConsentDetails>>() {}.type
    // An empty argument gives an empty list, so only the stored transactions can then make the
    // result false.
    val pluginConsentsList = if (pluginConsentDetails.isNotEmpty()) Gson().fromJson<List<PluginConsentDetails>>(
        pluginConsentDetails, type
    )!! else emptyList<PluginConsentDetails>()

    val onboardingPluginConsents =
        pluginConsentsList.firstOrNull { it.pluginId == "de.quadetia.pro.onboarding" }

    val userTransactions =
        (this.get("USER_TRANSACTIONS") as UserTransactions?) ?: UserTransactions()
    val onboardingConsentTransactions =
        userTransactions.pluginWithConsents.firstOrNull { it.pluginId == "de.quadetia.pro.onboarding" }

    Timber.d("***** user profile ${onboardingConsentTransactions?.consentVersion} Plugin ${onboardingPluginConsents?.consentVersion} ")
    return onboardingConsentTransactions?.consentVersion == onboardingPluginConsents?.consentVersion
}

fun OCMasterDataManagerImpl.getStoredUserTransactions(): UserTransactions {
    return (get("USER_TRANSACTIONS") as UserTransactions?) ?: UserTransactions()
}

fun OCMasterDataManagerImpl.isLoggedInStored(): Boolean {
    return this.getBoolean("IS_LOGGED_IN") ?: false
}

fun OCMasterDataManagerImpl.setLoginRedirected(isLoginRedirected:Boolean){
    this.putBoolean("IS_LOGIN_REDIRECTED",isLoginRedirected)
}

fun OCMasterDataManagerImpl.setDeeplinkError(deeplinkError:String){
    this.putString(deeplinkError, "DEEPLINK_ERROR")
}

fun OCMasterDataManagerImpl.setLoggedIn(isLoggedIn:Boolean){
    this.putBoolean("IS_LOGGED_IN",isLoggedIn)
}

fun OCMasterDataManagerImpl.setAccessToken(accessToken:String){
    this.putString(accessToken,"ACCESS_TOKEN")
}

fun OCMasterDataManagerImpl.setUserProfile(userProfile: UserProfile){
    this.put(userProfile, "USER_PROFILE")
}

/**
 * True once a user profile (the master data fetched after login) is stored.
 */
fun OCMasterDataManagerImpl.hasMasterData(): Boolean {
    return get<UserProfile>("USER_PROFILE") != null
}
