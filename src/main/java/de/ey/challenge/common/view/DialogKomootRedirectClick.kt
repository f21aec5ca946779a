/*
 * Click handler that always reports true to its result callback.
 */
package de.ey.challenge.common.view

internal class DialogKomootRedirectClick(private val onResult: (Boolean) -> Unit) : () -> Unit
{
    override fun invoke()
    {
        onResult(true)
    }
}
