package com.intellij.bigdatatools.awsBase.credentials

import java.time.Instant

/**
 * What a credential_process prints. It binds with plain Jackson, through the no-argument
 * constructor and the setters.
 */
class CredentialProcessOutput {
  var version: Int? = null
  var accessKeyId: String? = null
  var secretAccessKey: String? = null
  var sessionToken: String? = null
  var expiration: Instant? = null
}
