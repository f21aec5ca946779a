package de.ey.doctorsearch.searchmodal.view

/**
 * Key provider that throws a [NullPointerException] whenever it is called.
 */
class ThrowingKeyProvider : (index: Int) -> Any? {
    /**
     * This never returns; every call, for any index, ends in the exception.
     */
    override fun invoke(index: Int): Any? = throw NullPointerException()
}
