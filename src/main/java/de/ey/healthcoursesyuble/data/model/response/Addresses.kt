/*
 * Holds one address record decoded from a response, using only nullable flags and text fields.
 */
package de.ey.healthcoursesyuble.data.model.response

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so serialized input that lacks any of these keys still decodes.
 */
@Serializable
data class Addresses(
    val billingAddress: Boolean? = null,
    val defaultAddress: Boolean? = null,
    val postalCode: String? = null,
    val shippingAddress: Boolean? = null,
    val town: String? = null,
    val visibleInAddressBook: Boolean? = null
)
