package com.talnelin.waste

import android.app.Application
import app.di.networkModule
import app.di.referenceDataModule
import app.di.repositoryModule
import app.di.utilModule
import app.di.viewModelModule
import di.DatabaseModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * The application named in the manifest: starts Koin with the Android context and the app's modules
 * (database and DAOs, preferences and connectivity, HTTP client and mapper, repositories, sync layer,
 * view models), so that every screen can get its view model.
 */
class WasteApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Koin's context is process-wide; a new Application (as each Robolectric test makes) starts it afresh.
        stopKoin()
        startKoin {
            androidContext(this@WasteApplication)
            modules(
                listOf(
                    module(moduleDeclaration = DatabaseModule),
                    utilModule,
                    networkModule,
                    repositoryModule,
                    referenceDataModule,
                    viewModelModule,
                )
            )
        }
    }
}
