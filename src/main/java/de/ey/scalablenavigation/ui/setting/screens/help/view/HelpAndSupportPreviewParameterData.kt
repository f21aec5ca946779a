/*
 * Fixed sample help and support config with German texts, a phone number, an email and a version
 * line, for rendering the screen without a repository.
 */
package de.ey.scalablenavigation.ui.setting.screens.help.view

import de.ey.scalablenavigation.ui.setting.screens.help.viewmodel.model.HelpSupportConfig

object HelpAndSupportPreviewParameterData {

    /**
     * Only text fields are passed, so any link or visibility fields fall back to
     * HelpSupportConfig's own defaults.
     */
    internal val previewConfig = HelpSupportConfig(
        helpTitle = "Hilfe & Support",
        phoneNumberText = "Ruf uns an unter unserer kostenfreien Rufnummer",
        phoneNumberButtonTitle = "0800 12345 67",
        emailText = "Schreib uns eine E-Mail an",
        emailButtonTitle = "support@service.example",
        websiteText = "Support & FAQ zur App findest Du auf unserer",
        websiteButtonTitle = "Internetseite",
        feedbackText = "Du benötigst keine Hilfe, aber möchtest uns dennoch etwas mitteilen?",
        feedbackButtonTitle = "Jetzt Feedback geben",
        versionText = "Version 1.2.1 - Android 11.0"
    )
}
