package de.ey.opencontract.uicomponents.listitem

/**
 * Vertical place of an element in a list item: lead/trail icons, checkbox, radio and switch use
 * [Top] or [CenterVertical]; captions use [Top] (above the text) or [Bottom] (below it).
 */
enum class OCListItemPosition {
    Top,
    CenterVertical,
    Bottom,
}
