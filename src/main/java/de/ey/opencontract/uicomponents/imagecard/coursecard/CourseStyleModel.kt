/*
 * Holds an optional text style for each card text part. Each style is null unless the caller
 * passes one.
 */
package de.ey.opencontract.uicomponents.imagecard.coursecard

import androidx.compose.ui.text.TextStyle

data class CourseStyleModel(
    val titleTextStyle: TextStyle?=null,
    val descriptionTextStyle: TextStyle?=null,
    val addressTextStyle: TextStyle?=null,
    val dateTimeTextStyle: TextStyle?=null
)
