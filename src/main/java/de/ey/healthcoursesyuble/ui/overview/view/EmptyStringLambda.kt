package de.ey.healthcoursesyuble.ui.overview.view

// Ignores changes of the input field's value.
internal object EmptyStringLambda : Function1<String, Unit> {
    /**
     * Accepts any text, empty included, and stores nothing, so typing never reaches state.
     */
    override fun invoke(text: String) = Unit
}
