/*
 * Action-bar event for the action icon, carrying an Android Context for handling.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import android.content.Context

data class OnActionIconClicked(val context: Context) : DoctorSearchActionBarUiEvents()
