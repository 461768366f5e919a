/*
 * Keeps the generic type List<WasteType> visible to Jackson despite erasure.
 */
package com.talnelin.waste.repository

import com.talnelin.waste.model.entity.WasteType
import com.fasterxml.jackson.core.type.TypeReference

class WasteTypeListTypeReference: TypeReference<List<WasteType>>()
