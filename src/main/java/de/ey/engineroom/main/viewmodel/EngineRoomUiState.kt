/*
 * Immutable screen state; defaults give empty strings and no submenu entries.
 */
package de.ey.engineroom.main.viewmodel

data class EngineRoomUiState(
    val title: String = "",
    val version: String = "",
    val subMenus: List<String> = emptyList()
)
