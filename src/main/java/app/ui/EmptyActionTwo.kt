/*
 * Supplies a singleton callback that takes no arguments and does nothing.
 */
package app.ui

internal object EmptyActionTwo : Function0<Unit> {
    override fun invoke(): Unit {}
}
