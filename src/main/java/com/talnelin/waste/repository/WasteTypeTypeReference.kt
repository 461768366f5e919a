/*
 * Gives Jackson the single WasteType entity type as a TypeReference.
 */
package com.talnelin.waste.repository

import com.talnelin.waste.model.entity.WasteType
import com.fasterxml.jackson.core.type.TypeReference

class WasteTypeTypeReference: TypeReference<WasteType>()
