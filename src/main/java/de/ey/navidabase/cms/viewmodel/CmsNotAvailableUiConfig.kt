/*
 * Holds the resource ids and a web link for one screen; every field has a default, so the
 * no-argument constructor gives the standard setup.
 */
package de.ey.navidabase.cms.viewmodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.ey.navidabase.R

data class CmsNotAvailableUiConfig(
    @DrawableRes
    val image: Int = R.drawable.launch_screen_logo,
    @DrawableRes
    val buttonLeadingIcon: Int = R.drawable.ic_brand_icon,
    @StringRes
    val title: Int = R.string.cms_not_available_title,
    @StringRes
    val description: Int = R.string.cms_not_available_description,
    @StringRes
    val buttonTitle: Int = R.string.cms_not_available_button_title,
    @StringRes
    val doubleBackToExitMessage: Int = R.string.double_back_press_message,
    val magazineLink: String = "https://www.health-magazine.example/pk/magazin/",
)
