/*
 * Holds one fixed HomeRemediesErrorConfig built from three German strings passed by position; the
 * sample info and error screen composables in ComposableSingletons reuse it.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.homeremediesinfo.view

import de.ey.scalablenavigation.ui.yourdomain.screens.homeremediesinfo.viewmodel.model.HomeRemediesErrorConfig

internal object HomeRemediesErrorParameterData {
    val config = HomeRemediesErrorConfig(
        "Hausmittel Erkältung",
        "Der Inhalt konnte nicht geladen werden",
        "Bitte versuche es später noch einmal.",
    )
}
