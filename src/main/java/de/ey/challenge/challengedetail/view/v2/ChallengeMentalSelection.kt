package de.ey.challenge.challengedetail.view.v2

/**
 * Effect body that selects the mental challenge plugin.
 */
internal suspend fun ChallengeMentalSelection(onSelect: (String) -> Unit) {
    // The plugin identifier is fixed; nothing here suspends.
    onSelect.invoke("de.quadetia.pro.challenge.mental")
}
