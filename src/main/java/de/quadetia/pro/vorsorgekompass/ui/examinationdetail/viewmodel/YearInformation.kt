/*
 * Holds a title and description, both empty by default.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel

data class YearInformation(val title: String = "", val description: String = "")
