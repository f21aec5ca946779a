/*
 * Holds one selectable option, and since every field has a default, OptionsData() gives id 0 and
 * empty strings.
 */
package de.quadetia.pro.vorsorgekompass.common.view

data class OptionsData(val id: Int = 0, val title: String = "", val description: String = "", val imageUrl: String = "")
