/*
 * Models an address decoded from JSON; each field is nullable and defaults to an empty string, and
 * only street, zip and city are public.
 */
package de.ey.doctorsearch.network.domain.model.doctordetails

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Address(
    @SerializedName("title")
    private val title: String? = "",
    @SerializedName("street")
    val street: String? = "",
    @SerializedName("streetAddition")
    private val streetAddition: String? = "",
    @SerializedName("zip")
    val zip: String? = "",
    @SerializedName("city")
    val city: String? = ""
)
