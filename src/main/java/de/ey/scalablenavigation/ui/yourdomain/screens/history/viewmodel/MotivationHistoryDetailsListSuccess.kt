/*
 * Unlike the empty and loading objects, this details state carries a payload: the loaded details
 * model for one week.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel

import de.ey.scalablenavigation.ui.yourdomain.screens.history.model.DomainHistoryMotivationDetailItemsModel

data class MotivationHistoryDetailsListSuccess(
    val motivationHistoryDetailsModel: DomainHistoryMotivationDetailItemsModel,
) : YourDomainMotivationHistoryDetailsState
