/*
 * Holds one Gson-parsed configuration entry: its name, ik and text, plus nested guest, login,
 * register and legal-link blocks, each mapped from its JSON key.
 */
package de.ey.navidabase.data.models

import com.google.gson.annotations.SerializedName

data class AokConfig(
    @SerializedName("guest")
    val guest: Guest,
    @SerializedName("ik")
    val ik: String,
    @SerializedName("legal_links")
    val legalLinks: List<LegalLink>,
    @SerializedName("login")
    val login: Login,
    @SerializedName("name")
    val name: String,
    @SerializedName("register")
    val register: Register,
    @SerializedName("text")
    val text: String
)
