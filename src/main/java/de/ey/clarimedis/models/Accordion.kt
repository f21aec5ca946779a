/*
 * Holds one accordion entry, a title and its content, mapped from JSON keys by Gson.
 */
package de.ey.clarimedis.models

import com.google.gson.annotations.SerializedName

data class Accordion(
	@SerializedName("content")
	val content: String,
	@SerializedName("title")
	val title: String
)
