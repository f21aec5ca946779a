/*
 * Plain record for one day entry with its availability and reason text.
 */
package de.ey.challenge.configurations

data class DatePickerDays(
    val id: Int,
    val title: String,
    val capturedDate:String,
    val available:Boolean,
    val reason:String

)
