/*
 * Holds a user profile for kotlinx serialization; every property is optional, so payloads carrying
 * only some fields still decode into it.
 */
package de.ey.commons.models

import kotlinx.serialization.Serializable

/**
 * A key missing from the input takes its default: null for every property except age, which
 * becomes 0 when absent but stays null when sent as null.
 */
@Serializable
data class UserProfileResponse(
    val id: Int? = null,
    val username: String? = null,
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val phoneNumber: PhoneNumber? = null,
    val dateOfBirth: String? = null,
    val address: String? = null,
    val age: Int? = 0,
    val birthDate: String? = null,
    val city: String? = null,
    val country: String? = null,
    val emailAddress: String? = null,
    val gender: String? = null,
    val houseNumber: String? = null,
    val insuranceNumber: String? = null,
    val insuranceStatus: String? = null,
    val insurerName: String? = null,
    val insurerNumber: String? = null,
    val mobileNumber: MobileNumber? = null,
    val postalCode: String? = null,
    val salutation: String? = null,
    val selectedAok: String? = null,
    val street: String? = null,
    val validUntil: String? = null,
    val userId: String? = null
)
