/*
 * Jackson type token for reading JSON into a WasteType object.
 */
package com.talnelin.waste.repository

import com.talnelin.waste.model.entity.WasteType
import com.fasterxml.jackson.core.type.TypeReference

class WasteTypeRef: TypeReference<WasteType>()
