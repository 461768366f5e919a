/*
 * Jackson type token for a list of the imported Unit entity, not Kotlin's Unit.
 */
package com.talnelin.waste.repository

import com.talnelin.waste.model.entity.Unit
import com.fasterxml.jackson.core.type.TypeReference

class UnitListRef: TypeReference<List<Unit>>()
