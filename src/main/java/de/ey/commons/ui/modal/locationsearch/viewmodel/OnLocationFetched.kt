/*
 * Event carrying the zip and city after a successful location fetch.
 */
package de.ey.commons.ui.modal.locationsearch.viewmodel

import de.ey.commons.ui.modal.locationsearch.model.AddressModel

data class OnLocationFetched(val addressModel: AddressModel) : LocationSearchEvent
