/*
 * Keeps the generic type List<Unit> visible to Jackson despite erasure.
 */
package com.talnelin.waste.repository

import com.talnelin.waste.model.entity.Unit
import com.fasterxml.jackson.core.type.TypeReference

class UnitListTypeReference: TypeReference<List<Unit>>()
