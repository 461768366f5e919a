/*
 * Provides a shared no-argument callback that performs no action.
 */
package app.ui

internal object EmptyActionFour : Function0<Unit> {
    override fun invoke(): Unit {}
}
