/*
 * Bundles the drawable and string resource IDs that make up a retry screen's visible content.
 */
package de.ey.commons.ui.screens.retry.viewmodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.ey.commons.ui.R

/**
 * Every field has a default, so callers override only the ones that differ.
 */
data class QuadetiaRetryUiConfig(
    @DrawableRes val image: Int = R.drawable.no_internet_img,
    @StringRes val title: Int = R.string.oops,
    @StringRes val description: Int = R.string.retry_screen_description,
    @StringRes val buttonTitle: Int = R.string.retry_button_title,
    @StringRes val doubleBackToExitMessage: Int = R.string.double_back_to_exit
)
