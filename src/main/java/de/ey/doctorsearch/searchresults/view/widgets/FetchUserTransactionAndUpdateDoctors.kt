package de.ey.doctorsearch.searchresults.view.widgets

/**
 * event will be executed when Ui want to notify the view model to fetch user transaction data
 * and update the doctor list with the updated user transaction.
 */
object FetchUserTransactionAndUpdateDoctors : DoctorSearchListUiEvents() {

}
