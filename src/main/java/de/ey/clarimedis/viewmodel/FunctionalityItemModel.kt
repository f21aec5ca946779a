/*
 * One functionality line: a localized title plus a drawable icon with a fixed default.
 */
package de.ey.clarimedis.viewmodel

import de.ey.clarimedis.R

data class FunctionalityItemModel(
    val title: String,
    val leadIcon: Int = R.drawable.ic_local_hospital
)
