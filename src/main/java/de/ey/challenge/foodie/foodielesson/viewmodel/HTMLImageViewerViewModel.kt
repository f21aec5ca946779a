/*
 * Exposes the image URL passed to the viewer under the saved-state key "url", or an empty string
 * when that key is absent.
 */
package de.ey.challenge.foodie.foodielesson.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HTMLImageViewerViewModel
    @Inject
    constructor(
        savedStateHandle: SavedStateHandle,
    ) : ViewModel() {
        val imageUrl = savedStateHandle.get<String>("url") ?: ""
    }
