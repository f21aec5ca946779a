package de.ey.doctorsearch.searchmodal.view

// Shared provider that returns null for every item.
object NullKeyProvider : (item: Any?) -> Any? {
    /**
     * The item is never inspected; any input, including null, gives null.
     */
    override fun invoke(item: Any?): Any? = null
}
