/*
 * Immutable snapshot of the course booking screen: loading flag, contact fields with validity
 * flags, two checkbox states, dialog visibility and the event fetch outcome.
 */
package de.quadetia.pro.eventcalenderbawu.ui.coursebooking.viewmodel

data class CourseBookingModel(
    val isLoading: Boolean = false,
    val emailText: String = "",
    val isEmailValid: Boolean = true,
    val phoneText: String = "",
    val isPhoneValid: Boolean = true,
    val listItemOneChecked: Boolean = false,
    val listItemTwoChecked: Boolean = false,
    val errorDialogVisible: Boolean = false,
    val alreadyRequestedDialogVisible: Boolean = false,
    val eventFetchedSuccess: Boolean? = null,
)
