/*
 * Holds a user's personal, contact and insurance details as an immutable value that
 * kotlinx.serialization can encode and decode. Every property has a default, so decoding input
 * that leaves out a field gives 0, an empty string or null instead of failing.
 */
package de.ey.commons.models

import kotlinx.serialization.Serializable

/**
 * Only mobileNumber, phoneNumber, selectedAok and validUntil can be null, so for these an absent
 * value differs from an empty one.
 */
@Serializable
data class UserProfile(
    val age : Int = 0,
    val birthDate : String = "",
    val city : String = "",
    val country : String = "",
    val emailAddress : String = "",
    val firstName : String = "",
    val gender : String = "",
    val houseNumber : String = "",
    val id : Int = 0,
    val insuranceNumber : String = "",
    val insuranceStatus : String = "",
    val insurerName : String = "",
    val insurerNumber : String = "",
    val lastName : String = "",
    val mobileNumber : MobileNumber? = null,
    val phoneNumber : PhoneNumber? = null,
    val postalCode : String = "",
    val salutation : String = "",
    val selectedAok: String? = null,
    val street : String = "",
    val validUntil : String? = null,
    val userId : String = "",
    ){
        /**
         * Nested so it serializes as an object inside the profile.
         */
        @Serializable
        data class MobileNumber(
            val country : String = "",
            val intNumber : String = "",
            val localNumber : String = "",
        )

        /**
         * Same three fields as MobileNumber, but a separate type.
         */
        @Serializable
        data class PhoneNumber(
            val country : String = "",
            val intNumber : String = "",
            val localNumber : String = "",
        )
}
