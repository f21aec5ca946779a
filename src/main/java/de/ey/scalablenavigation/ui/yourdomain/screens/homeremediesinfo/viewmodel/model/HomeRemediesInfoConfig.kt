/*
 * Holds a title and a nullable description, both empty by default.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.homeremediesinfo.viewmodel.model

data class HomeRemediesInfoConfig(
    val moreInfoTitle: String = "",
    val moreInfoDescription: String? = ""
)
