/*
 * Read-only view of AWS connection settings, in which only the authentication type is guaranteed
 * non-null.
 */
package com.intellij.bigdatatools.awsBase.ui.external

interface AwsSettingsInfo {
  val authenticationType: String
  val profile: String?
  val accessKey: String?
  val secretKey: String?
  val region: String?
  val customCredentialPath: String?
  val customConfigPath: String?
}
