/*
 * Immutable UI state holding a list of plugin strings, empty by default.
 */
package de.ey.navidabase.demo.viewmodel

data class QuadetiaProBaseUiState(val listOfPlugins : List<String> = emptyList())
