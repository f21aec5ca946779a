/*
 * Gives Compose preview tooling one BottomNavigationData of five items, so a preview bound to this
 * provider renders once with that list. Every item passes the same value for icon and
 * selectedIcon.
 */
package de.ey.opencontract.uicomponents.bottomnavigation

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class BottomNavigationPreviewProvider :
    PreviewParameterProvider<BottomNavigationPreviewProvider.BottomNavigationData> {
    /**
     * values holds a single element, and each element added to this sequence adds one more preview
     * rendering.
     */
    override val values: Sequence<BottomNavigationData> = sequenceOf(
        BottomNavigationData(
            listOf(
                OCBottomNavigationItem(icon = 2131231172, selectedIcon = 2131231172, title = "Home", route = "home"),
                OCBottomNavigationItem(icon = 2131231166, selectedIcon = 2131231166, title = "Chat", route = "chat"),
                OCBottomNavigationItem(icon = 2131231235, selectedIcon = 2131231235, title = "Settings", route = "settings"),
                OCBottomNavigationItem(icon = 2131231235, selectedIcon = 2131231235, title = "Account", route = "settings"),
                OCBottomNavigationItem(icon = 2131231235, selectedIcon = 2131231235, title = "Profile", route = "settings")
            )
        ),
    )

    /**
     * Wraps the items so that each preview receives the whole list as a single parameter value.
     */
    data class BottomNavigationData(val list: List<OCBottomNavigationItem>)
}
