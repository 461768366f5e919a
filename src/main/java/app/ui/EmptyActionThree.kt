/*
 * Offers a singleton callback taking no arguments and doing nothing.
 */
package app.ui

internal object EmptyActionThree : Function0<Unit> {
    override fun invoke(): Unit {}
}
