/*
 * Holds the four text values of a benefits screen, split into regular and special variants and
 * read from JSON with Gson.
 */
package de.quadetia.pro.vorsorgekompass.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to an empty string, so a Kotlin call with no arguments gives all four
 * texts as empty.
 */
data class BenefitsScreenInformation(


	@field:SerializedName("descriptionRegular")
	val descriptionRegular: String = "",

	@field:SerializedName("descriptionSpecial")
	val descriptionSpecial: String = "",

	@field:SerializedName("titleRegular")
	val titleRegular: String = "",

	@field:SerializedName("titleSpecial")
	val titleSpecial: String = ""
)
