package app.viewmodel

import org.koin.core.definition.BeanDefinition

// Marks the definition as a view model.
fun BeanDefinition<*>.setIsViewModel() {
    // Sets the "isViewModel" flag to true on a definition of any type argument.
    properties.set("isViewModel", true)
}
