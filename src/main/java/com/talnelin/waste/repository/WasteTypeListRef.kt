/*
 * Jackson type token so that List<WasteType> keeps its element type during deserialization.
 */
package com.talnelin.waste.repository

import com.talnelin.waste.model.entity.WasteType
import com.fasterxml.jackson.core.type.TypeReference

class WasteTypeListRef: TypeReference<List<WasteType>>()
