package app.viewmodel

import di.core.a_2

// Marks the definition as a view model.
fun a_2<*>.setIsViewModel() {
    // Sets the "isViewModel" flag to true on a definition of any type argument.
    f().a("isViewModel", true)
}
