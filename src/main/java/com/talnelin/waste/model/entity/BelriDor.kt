/*
 * Java-serializable holder for a drum id, tank, full id and drum quantity, all strings.
 */
package com.talnelin.waste.model.entity

import java.io.Serializable

class BelriDor(val drumId: String, val tank: String, val fullId: String, val drumQuantity: String) : Serializable
