/*
 * Starts the app under Robolectric with WasteApplication, takes the Koin container it set up, and
 * asks it for each view model class in a fixed list. The test fails if any lookup throws or
 * returns an object of another class. Classes that share a simple name across packages are listed
 * separately, so each must have its own definition.
 */
package com.talnelin.waste

import androidx.lifecycle.ViewModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.reflect.KClass

/** The Koin graph WasteApplication starts: every view model a screen asks for is built from it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WasteApplication::class)
class ViewModelGraphTest {

    /**
     * Held as KClass values so Koin can be queried by type at run time. A view model that is not
     * in this list goes unchecked.
     */
    private val asked: List<KClass<out ViewModel>> = listOf(
        app.viewmodel3.LoginViewModel::class, app.viewmodel3.ServerOperationsViewModel::class,
        app.viewmodel3.MapInfoViewModel::class, app.viewmodel3.MapViewModel::class,
        app.viewmodel3.FormFieldsViewModel::class, app.viewmodel3.DeleteAccountViewModel::class,
        app.viewmodel3.ReportViewModel::class, app.viewmodel3.ItemDrumViewModel::class,
        app.viewmodel3.DataSyncViewModel::class, app.viewmodel3.ItemAuditViewModel::class,
        app.viewmodel3.BelriDorViewModel::class, app.viewmodel3.DrumToDrumViewModel::class,
        app.viewmodel3.DrumViewModel2::class, app.viewmodel3.DrumViewModel::class,
        app.viewmodel3.DrumManifestViewModel2::class, app.viewmodel3.DrumDeliveryViewModel::class,
        app.viewmodel3.DrumManifestViewModel::class, app.viewmodel3.DrumViewModel3::class,
        app.viewmodel3.DrumLocationViewModel::class, app.viewmodel3.WasteViewModel::class,
        app.viewmodel3.TransferViewModel::class, app.audit.DrumViewModel::class,
        app.audit.WasteManifestViewModel::class, app.audit.SandiaAuditViewModel::class,
        app.manifest.WasteManifestViewModel::class, app.manifest.ManifestViewModel::class,
        app.manifest.ManifestViewModel2::class, app.manifest.DrumViewModel::class,
        app.manifest.BelriDorViewModel::class,
    )

    @Test
    fun everyViewModelAScreenAsksForResolves() {
        // The global context that WasteApplication started; the test itself does not start or stop
        // Koin.
        val koin = KoinContextHandler.get()
        for (type in asked) {
            // A null qualifier and null parameters ask for the plain, unnamed definition of each
            // type. A missing definition makes this call throw, which fails the test.
            val vm: Any = koin.get(type, null, null)
            // Catches a definition registered under one type that builds another.
            assertTrue(type.java.isInstance(vm))
        }
    }
}
