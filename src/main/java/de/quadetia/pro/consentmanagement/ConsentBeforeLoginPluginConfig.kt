/*
 * Holds the pre-login consent view texts and a plugin name, which Gson maps from the JSON keys in
 * the annotations.
 */
package de.quadetia.pro.consentmanagement

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin emits a no-arg constructor and any key absent from
 * the JSON stays null.
 */
data class ConsentBeforeLoginPluginConfig(
        @SerializedName("agreeButton")
        val agreeButton: String? = null,
        @SerializedName("rejectButton")
        val rejectButton: String? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("content")
        val content: String? = null,
        @SerializedName("intro")
        val intro: String? = null,
        @SerializedName("heading")
        val heading: String? = null,
        @SerializedName("actions")
        val actions: String? = null,
        @SerializedName("footer")
        val footer: String? = null,
        @SerializedName("pluginName")
        val pluginName: String? = null
)
