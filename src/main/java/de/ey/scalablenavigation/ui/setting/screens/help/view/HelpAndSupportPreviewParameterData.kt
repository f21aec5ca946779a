package de.ey.scalablenavigation.ui.setting.screens.help.view

import de.ey.scalablenavigation.ui.setting.screens.help.viewmodel.model.HelpSupportConfig

object HelpAndSupportPreviewParameterData {

    /**
     * Sample texts for previews only. Fields not set here, such as visibility flags and button
     * links, take HelpSupportConfig's defaults.
     */
    internal val previewConfig = HelpSupportConfig(
        helpAndSupportPageTitle = "Hilfe & Support",
        supportAndFaqListItemDescriptionText = "Ruf uns an unter unserer kostenfreien Rufnummer",
        supportAndFaqListItemText = "0800 12345 67",
        supportAndFaqEmailListItemDescriptionText = "Schreib uns eine E-Mail an",
        supportAndFaqEmailListItemText = "support@service.example",
        supportAndFaqWebsiteListItemTitleText = "Support & FAQ zur App findest Du auf unserer",
        supportAndFaqWebsiteListItemText = "Internetseite",
        feedbackListItemTitleText = "Du benötigst keine Hilfe, aber möchtest uns dennoch etwas mitteilen?",
        feedbackButtonTitleText = "Jetzt Feedback geben",
        versionText = "Version 1.2.1 - Android 11.0"
    )
}
