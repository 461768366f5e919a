/*
 * Gives Jackson the imported entity Unit type, which shadows kotlin.Unit here.
 */
package com.talnelin.waste.repository

import com.talnelin.waste.model.entity.Unit
import com.fasterxml.jackson.core.type.TypeReference

class UnitTypeReference: TypeReference<Unit>()
