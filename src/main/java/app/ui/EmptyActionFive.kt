/*
 * Provides a shared no-argument callback whose invocation does nothing.
 */
package app.ui

internal object EmptyActionFive : Function0<Unit> {
    override fun invoke(): Unit {}
}
