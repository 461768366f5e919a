/*
 * Serializable link from an item id to an accum value, plus a full id.
 */
package com.talnelin.waste.model.entity

import java.io.Serializable

class ItemToAccum(val itemId: String, val accum: String, val fullId: String) : Serializable
