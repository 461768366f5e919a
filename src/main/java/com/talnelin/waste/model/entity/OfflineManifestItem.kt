/*
 * Wraps one manifest item string and offers it as its only search term.
 */
package com.talnelin.waste.model.entity

import search.Searchable

class OfflineManifestItem(
    val manifestItem: String
): Searchable {
    override fun getSearchable() = listOf(manifestItem)
}
