/*
 * Offers a singleton no-argument callback that has no effect.
 */
package app.ui

internal object EmptyActionOne : Function0<Unit> {
    override fun invoke(): Unit {}
}
