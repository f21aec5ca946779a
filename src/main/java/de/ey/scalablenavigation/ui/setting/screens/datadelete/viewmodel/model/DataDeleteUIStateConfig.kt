/*
 * Holds the data-deletion screen's state as an immutable record: the checkbox flag, an optional
 * account reset status and a loading flag, each serialized by Gson under its own field name.
 */
package de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel.model

import com.google.gson.annotations.SerializedName
import de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel.AccountResetStatus

/**
 * With no arguments, the defaults give the starting state: box unchecked, no reset status and not
 * loading.
 */
data class DataDeleteUIStateConfig(
    @SerializedName("dataDeletionCheckboxChecked")
    val dataDeletionCheckboxChecked: Boolean = false,

    @SerializedName("resetAccountStatus")
    val resetAccountStatus: AccountResetStatus? = null,

    @SerializedName("loading")
    val loading: Boolean = false,
)
