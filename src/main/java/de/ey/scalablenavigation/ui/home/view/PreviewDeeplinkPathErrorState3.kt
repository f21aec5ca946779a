/*
 * Takes three Strings and three nullable Strings, ignoring all six; its parameter types must match
 * onBuyLucky, which receives its instance.
 */
package de.ey.scalablenavigation.ui.home.view

internal class PreviewDeeplinkPathErrorState3 : Function6<String, String, String, String?, String?, String?, Unit> {
    override fun invoke(
        p1: String,
        p2: String,
        p3: String,
        p4: String?,
        p5: String?,
        p6: String?
    ) {
    }

    companion object {
        val instance = PreviewDeeplinkPathErrorState3()
    }
}
