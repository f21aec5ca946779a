/*
 * Same one-string shape as CheckItem, used for the entries of dataDeleteList.
 */
package de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel.model

import com.google.gson.annotations.SerializedName

data class DataDeleteList(

	@field:SerializedName("listItem")
	val listItem: String
)
