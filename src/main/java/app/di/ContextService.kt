package app.di

/** The Koin definitions name the one preferences store ContextService. */
typealias ContextService = PreferencesStore
