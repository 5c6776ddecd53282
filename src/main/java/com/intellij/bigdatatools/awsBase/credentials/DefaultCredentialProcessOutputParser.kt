/*
 * Parses JSON text into CredentialProcessOutput with one shared Jackson mapper that matches
 * property names case-insensitively, ignores unknown fields and reads java.time values.
 */
package com.intellij.bigdatatools.awsBase.credentials

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule

object DefaultCredentialProcessOutputParser : CredentialProcessOutputParser() {
  private val mapper = ObjectMapper()
    .enable(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES)
    .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
    .registerModule(JavaTimeModule())

  override fun parse(input: String): CredentialProcessOutput {
    try {
      return mapper.readValue(input, CredentialProcessOutput::class.java)
    }
    catch (jpe: JsonProcessingException) {
      // Clears the parse location, including its source reference, from the exception before
      // rethrowing the same exception.
      jpe.clearLocation()
      throw jpe
    }
  }
}
