/*
 * One JSON list entry, a single string read from key listItem.
 */
package de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel.model

import com.google.gson.annotations.SerializedName

data class CheckItem(

	@field:SerializedName("listItem")
	val listItem: String
)
