package de.ey.opencontract.uicomponents.banner

/**
 * Click handler of the second action in the banner preview.
 */
object ComposableSingletonsOCBannerPreviewKtLambda1112: () -> Unit {
    /**
     * Only prints to standard output; no banner state changes on click.
     */
    override fun invoke() {
        println("Action 2 Clicked!")
    }
}
