/*
 * Serializable link from an item id to a drum id, plus a full id.
 */
package com.talnelin.waste.model.entity

import java.io.Serializable

class ItemToDrum(val itemId: String, val drumId: String, val fullId: String) : Serializable
