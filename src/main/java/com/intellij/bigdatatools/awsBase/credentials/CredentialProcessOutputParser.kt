/*
 * Defines the contract for turning raw credential process output into CredentialProcessOutput.
 */
package com.intellij.bigdatatools.awsBase.credentials

abstract class CredentialProcessOutputParser {
  abstract fun parse(input: String): CredentialProcessOutput
}
