package de.ey.opencontract.uicomponents.bottomnavigation

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * Supplies one sample list of five items to previews. The icon arguments are raw ints, not R
 * references.
 */
class BottomNavigationPreviewProvider :
    PreviewParameterProvider<BottomNavigationPreviewProvider.BottomNavigationData> {
    override val values: Sequence<BottomNavigationData> = sequenceOf(
        BottomNavigationData(
            listOf(
                OCBottomNavigationItem(2131231172, 2131231172, "Home", "home"),
                OCBottomNavigationItem(2131231166, 2131231166, "Chat", "chat"),
                OCBottomNavigationItem(2131231235, 2131231235, "Settings", "settings"),
                OCBottomNavigationItem(2131231235, 2131231235, "Account", "settings"),
                OCBottomNavigationItem(2131231235, 2131231235, "Profile", "settings")
            )
        ),
    )

    /**
     * Wraps the whole list so it passes as one preview parameter value.
     */
    data class BottomNavigationData(val list: List<OCBottomNavigationItem>)
}
