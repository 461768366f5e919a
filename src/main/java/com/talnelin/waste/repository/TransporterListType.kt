/*
 * Jackson type token declared as a nullable list of nullable Transporter.
 */
package com.talnelin.waste.repository

import com.talnelin.waste.model.entity.Transporter
import com.fasterxml.jackson.core.type.TypeReference

class TransporterListType: TypeReference<List<Transporter?>?>()
