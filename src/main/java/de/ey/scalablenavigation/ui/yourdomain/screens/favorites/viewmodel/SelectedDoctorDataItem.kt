/*
 * Pairs a favourite doctor with its doctor ID and its section and row position in the list.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.favorites.viewmodel

import de.ey.commons.models.UserTransactions

data class SelectedDoctorDataItem(
    val doctorID: String,
    val sectionIndex: Int,
    val rowIndex: Int,
    val item: UserTransactions.Favourites.MyDoctors.Speciality.Doctor,
)
