/*
 * Enumerates twelve settings-list item titles as plain constants with no fields or behaviour.
 */
package de.ey.scalablenavigation.navigation

enum class SettingPageListItemTitle {
    PushNotification,
    Consent,
    Biometry,
    HelpAndSupport,
    PrivacyPolicy,
    Imprint,
    TermsOfUse,
    Accessibility,
    Profile,
    DataOverView,
    DataExport,
    DataDelete,
}
