package de.ey.commons.ui.modal.locationsearch.model

/**
 * DTO which contains zip, city and the combination of both as address.
 */
data class AddressModel(val zip: String, val city: String, val address: String) {
    /**
     * Joins with one space, e.g. zip "12345", city "Town" gives "12345 Town".
     */
    constructor(zip: String, city: String) : this(zip, city, "$zip $city")
}
