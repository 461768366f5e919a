/*
 * Lists the two instance kinds, Single and Factory.
 */
package di.core

enum class InstanceKind { Single, Factory }
