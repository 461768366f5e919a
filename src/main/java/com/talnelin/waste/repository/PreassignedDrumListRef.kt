/*
 * Jackson type token so that a List of PREASSIGNEDDRUM keeps its element type.
 */
package com.talnelin.waste.repository

import com.talnelin.waste.model.json.PREASSIGNEDDRUM
import com.fasterxml.jackson.core.type.TypeReference

class PreassignedDrumListRef: TypeReference<List<PREASSIGNEDDRUM>>()
