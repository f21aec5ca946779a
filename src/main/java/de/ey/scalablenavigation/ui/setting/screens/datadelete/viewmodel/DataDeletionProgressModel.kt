/*
 * Holds the icon and texts shown for one data-deletion step; every field has a default (empty
 * strings or the logout drawable), so callers set only what applies.
 */
package de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel

import androidx.annotation.DrawableRes
import de.ey.scalablenavigation.R

data class DataDeletionProgressModel(
    @DrawableRes val drawableId: Int = R.drawable.ic_logout,
    val title: String = "",
    val description: String = "",
    val phone: String = "",
    val email: String = "",
    val errorSubText: String = "",
    val successText: String = "",
    val primaryButton: String = "",
    val secondaryButton: String? = "",
    val toastMessage: String? = ""
)
