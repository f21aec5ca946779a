/*
 * Defines a public DoctorSearchSnackBarEvents singleton with no payload, usable outside this
 * module.
 */
package de.ey.doctorsearch.searchresults.view.widgets

object OnSnackBarDomainClicked : DoctorSearchSnackBarEvents()
