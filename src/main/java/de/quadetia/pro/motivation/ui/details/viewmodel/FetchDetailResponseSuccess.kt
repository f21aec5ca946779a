/*
 * Fetch state carrying a detail model; data-class equality and `copy` act on that one field.
 */
package de.quadetia.pro.motivation.ui.details.viewmodel

import de.quadetia.pro.motivation.ui.details.model.MotivationDetailModel

data class FetchDetailResponseSuccess(
	val activityDetails: MotivationDetailModel
) : FetchDetailResponseState
