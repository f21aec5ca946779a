/*
 * Holds the doctor search plugin configuration, one section per view, with JSON keys fixed by Gson
 * serialized names.
 */
package de.ey.doctorsearch.network

import com.google.gson.annotations.SerializedName

/**
 * Every section defaults to a new instance but stays nullable and mutable, so a JSON null or a
 * later assignment can clear it; callers therefore read it with safe calls.
 */
data class DoctorSearchPluginConfig(
    @SerializedName("doctorDetailsView")
    var doctorDetailsView: DoctorDetailsView? = DoctorDetailsView(),
    @SerializedName("searchResultListView")
    var searchResultListView: SearchResultListView? = SearchResultListView(),
    @SerializedName("searchMaskView")
    var searchMaskView: SearchMaskView? = SearchMaskView(),
    @SerializedName("filterView")
    var filterView: FilterView? = FilterView(),
    @SerializedName("searchListMapView")
    var searchListMapView: SearchListMapView? = SearchListMapView(),
)
