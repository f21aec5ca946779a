/*
 * Supplies one fixed HomeRemediesInfoConfig with a German title and an HTML list body, which the
 * sample info screen composable in ComposableSingletons pairs with the sample error config.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.homeremediesinfo.view

import de.ey.scalablenavigation.ui.yourdomain.screens.homeremediesinfo.viewmodel.model.HomeRemediesInfoConfig

internal object HomeRemediesInfoParameterData {
    /**
     * The body is raw HTML markup joined from literals: each list item starts with a tab and is
     * followed by a newline, and a trailing space follows the closing tag.
     */
    val Config = HomeRemediesInfoConfig(
        "Hausmittel Erkältung",
        "<ul>" +
                "<li>\tNehmen Sie Schmerzmittel keinesfalls regelmäßig. Oft wird der Körper davon abhängig und es kommt zu Kopfschmerzen, wenn Sie die Medikamente nicht mehr einnehmen.</li>\n" +
                "<li>\tLorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam erat, sed diam voluptua.</li> \n" +
                "<li>\tLorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam erat, sed diam voluptua.</li></ul> ",
    )
}
