/*
 * Supplies fixed sample data for previews of the settings screen: a survey address string, a map
 * from feature keys to route strings, and a complete SettingConfigUIState. Most routes sit under
 * the scalablenavigation/settings/ prefix. The consent key instead holds a package-style
 * identifier, and the profile route keeps a literal {policy_type} segment in braces. Two routes
 * are built with lowercase(), so their last segments become privacypolicy and termsofuse. Every
 * value is a val on an object, so each caller reads the same instances.
 */
package de.ey.scalablenavigation.ui.setting.screens.settingshome.view

import de.ey.scalablenavigation.ui.setting.screens.settingshome.model.FeedbackItem
import de.ey.scalablenavigation.ui.setting.screens.settingshome.model.SettingConfigUIState
import de.ey.scalablenavigation.ui.setting.screens.settingshome.model.SettingItem

/**
 * This class contains all params required for the SettingsScreen
 */
object SettingsScreenPreviewParameterData {
    /**
     * The survey address is a constant string, and nothing in this object substitutes values into
     * its query.
     */
    val previewUrl = "https://survey.example/ra/s.aspx?s=SURVEY_ID"

    /**
     * This map contains an example of every route required to navigate to specific page
     */
    val pageRoutes = mapOf(
        "pushNotification" to "scalablenavigation/settings/push_notification",
        "consent" to "de.quadetia.pro.consentmanagement",
        "biometry" to "scalablenavigation/settings/biometry",
        "helpAndSupport" to "scalablenavigation/settings/help",
        "privacyPolicy" to "scalablenavigation/settings/${"PrivacyPolicy".lowercase()}",
        "imprint" to "scalablenavigation/settings/imprint",
        "termsOfUse" to "scalablenavigation/settings/${"TermsOfUse".lowercase()}",
        "accessibility" to "scalablenavigation/settings/accessibility",
        "profile" to "scalablenavigation/settings/{policy_type}",
        "dataOverView" to "scalablenavigation/settings/data_overview",
    )

    /**
     * The sample state uses German screen and login-dialog texts and a single FeedbackItem. It
     * holds eleven positional SettingItem entries in display order. Ten of them pass list_item as
     * the fourth argument. The feedback entry leaves that argument empty and is the only entry
     * with a first argument, Jetzt Feedback geben. Each entry repeats the same text in its last
     * two arguments. The third argument is true for four entries: notifications, biometrics,
     * profile and app data. The item order does not follow the order of the keys in pageRoutes.
     */
    val previewState = SettingConfigUIState(
        settingsPageTitle = "Einstellungen",
        logoutButtonTitle = "Abmelden",
        logInDialogDescription = "Bitte melde Dich an, um diese Funktion nutzen zu können.",
        logInDialogPrimaryButtonText = "Zur Anmeldung",
        logInDialogSecondaryButtonText = "Zurück",
        logInDialogTitle = "Login benötigt",
        feedback = listOf(
            FeedbackItem(
                aokType = "AOK-TYPE",
                feedbackLink = "http://feedback1.example",
            ),
        ),
        settingItems = listOf(
            SettingItem(
                "", "", true, "list_item", "",
                "Benachrichtigungen",
                "Benachrichtigungen",
            ),
            SettingItem(
                "", "", false, "list_item", "",
                "Einwilligungen",
                "Einwilligungen",
            ),
            SettingItem(
                "", "", true, "list_item", "",
                "Biometrie",
                "Biometrie",
            ),
            SettingItem(
                "Jetzt Feedback geben", "", false, "", "",
                "Hilf uns in nur wenigen Minuten, die App für Dich zu verbessern.",
                "Hilf uns in nur wenigen Minuten, die App für Dich zu verbessern.",
            ),
            SettingItem(
                "", "", false, "list_item", "",
                "Hilfe & Support",
                "Hilfe & Support",
            ),
            SettingItem(
                "", "", false, "list_item", "",
                "Nutzungsbedingungen",
                "Nutzungsbedingungen",
            ),
            SettingItem(
                "", "", false, "list_item", "",
                "Impressum",
                "Impressum",
            ),
            SettingItem(
                "", "", false, "list_item", "",
                "Datenschutz",
                "Datenschutz",
            ),
            SettingItem(
                "", "", false, "list_item", "",
                "Barrierefreiheit",
                "Barrierefreiheit",
            ),
            SettingItem(
                "", "", true, "list_item", "",
                "Dein Profil",
                "Dein Profil",
            ),
            SettingItem(
                "", "", true, "list_item", "",
                "Deine App-Daten",
                "Deine App-Daten",
            ),
        ),
    )
}
