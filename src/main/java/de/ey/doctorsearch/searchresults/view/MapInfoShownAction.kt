/*
 * A no-argument callback that calls setMapInfoShown on the view model, passing the context held
 * since construction.
 */
package de.ey.doctorsearch.searchresults.view

import android.content.Context
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultListViewModel

internal class MapInfoShownAction(
    private val viewModel: SearchResultListViewModel,
    private val context: Context
) :
    () -> Unit {
    override fun invoke() {
        this.viewModel.setMapInfoShown(this.context)
    }
}
