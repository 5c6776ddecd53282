/*
 * Adapts a connection data object to AwsSettingsInfo by reading each property from the connection
 * on every access, so values follow later edits to that connection instead of being captured once.
 * Being a data class with one constructor parameter, equality and hashing depend only on the
 * wrapped connection.
 */
package com.intellij.bigdatatools.awsBase.ui.external

import com.intellij.bigdatatools.awsBase.settings.AwsCompatibleConnectionDataBase

data class DynamicAwsSettingsInfo(val connection: AwsCompatibleConnectionDataBase) : AwsSettingsInfo {
  override val authenticationType: String
    get() = connection.activeAuthenticationType
  override val profile: String
    get() = connection.profileName
  override val accessKey: String?
    get() {
      // Access key and secret key both come from the credentials entry stored under SECRET_KEY_ID,
      // and both are null when no such entry exists.
      return connection.getCredentials(AwsCompatibleConnectionDataBase.SECRET_KEY_ID)?.userName
    }
  override val secretKey: String?
    get() {
      return connection.getCredentials(AwsCompatibleConnectionDataBase.SECRET_KEY_ID)?.getPasswordAsString()
    }
  override val region: String
    get() = connection.region
  /**
   * A path is returned only when isCustomCredPathUsed is exactly true, so a false or null flag
   * yields null even if a path is stored. The config path below uses the same flag.
   */
  override val customCredentialPath: String?
    get() = connection.profileCredentialsPath?.takeIf { connection.isCustomCredPathUsed == true }
  override val customConfigPath: String?
    get() = connection.profileConfigPath?.takeIf { connection.isCustomCredPathUsed == true }
}
