package de.ey.commons.models

import com.google.gson.annotations.SerializedName

/**
 * Extending ArrayList with a concrete element type lets Gson read a JSON array straight into this
 * class.
 */
class AokListModel : ArrayList<AokListModel.AokListModelItem>() {
    /**
     * Every parameter has a default, so the class gets a no-arg constructor and missing keys keep
     * these defaults. Only the phone number defaults to null.
     */
    data class AokListModelItem(
        @SerializedName("aokId")
        val aokId: String = "",
        @SerializedName("aokName")
        val aokName: String = "",
        @SerializedName("aokDescription")
        val aokDescription: String = "",
        @SerializedName("aokLoginLink")
        val aokLoginLink: String = "",
        @SerializedName("aokTermsLink")
        val aokTermsLink: String = "",
        @SerializedName("aokDataPrivacyLink")
        val aokDataPrivacyLink: String = "",
        @SerializedName("aokRegistrationLink")
        val aokRegistrationLink: String = "",
        @SerializedName("aokRegistrationPhoneNumber")
        val aokRegistrationPhoneNumber: String? = null,
        @SerializedName("aokFAQLink")
        val aokFAQLink: String = ""
    )
}
