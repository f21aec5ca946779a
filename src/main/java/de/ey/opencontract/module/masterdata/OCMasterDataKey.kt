/*
 * Names the master-data entries by the string keys they are stored under; the key strings mix
 * camel case, snake case and upper case, so each must be used exactly as written.
 */
package de.ey.opencontract.module.masterdata

enum class OCMasterDataKey(val value: String) {
    ENVIRONMENT_CONFIGURATION("environmentConfiguration"),
    AOK_CONFIGURATIONS("aokConfigurations"),
    AOK_FEATURES("aokFeatures"),
    APP_VERSION_DETAILS("appVersionDetails"),
    PLUGIN_CONFIGURATION("pluginConfiguration"),
    AUTH_SESSION("auth_session"),
    PLUGIN_USER_CONSENT_VERSIONS("pluginUserConsentVersions"),
    SELECTED_AOK("SELECTED_AOK"),
    LOCALIZATION_DATA("localization")
}
