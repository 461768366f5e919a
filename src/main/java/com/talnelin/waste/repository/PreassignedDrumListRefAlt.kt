/*
 * Jackson type token declared as a nullable list of nullable PREASSIGNEDDRUM.
 */
package com.talnelin.waste.repository

import com.talnelin.waste.model.json.PREASSIGNEDDRUM
import com.fasterxml.jackson.core.type.TypeReference

class PreassignedDrumListRefAlt: TypeReference<List<PREASSIGNEDDRUM?>?>()
