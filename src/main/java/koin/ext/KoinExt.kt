package koin.ext

import android.content.ComponentCallbacks

import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.context.KoinContextHandler

/**
 * A KoinComponent receiver supplies its own instance; otherwise the global KoinContextHandler is used.
 */
fun ComponentCallbacks.getKoin(): Koin {
    return if (this is KoinComponent) getKoin()
    else KoinContextHandler.get()
}
