/*
 * Holds the modification keys for the S3 and SSL trust connection settings, each labelled with
 * text from AwsMessagesBundle.
 */
package com.intellij.bigdatatools.awsBase.utils

import com.intellij.bigdatatools.coreUi.settings.ModificationKey

object AwsSettingsConst {
  /**
   * Each label is resolved once, when the object is first initialized, so it keeps the locale
   * active at that moment.
   */
  val S3_REGION_KEY = ModificationKey(AwsMessagesBundle.message("settings.s3.region"))
  val S3_ACCESS_KEY = ModificationKey(AwsMessagesBundle.message("settings.s3.access.key"))
  val S3_SECRET_KEY = ModificationKey(AwsMessagesBundle.message("settings.s3.secret.key"))
  val S3_PROFILE_NAME = ModificationKey(AwsMessagesBundle.message("settings.s3.profile.name"))
  val S3_PROFILE_CONFIG_PATH = ModificationKey(AwsMessagesBundle.message("settings.s3.profile.config.path"))
  val S3_PROFILE_CREDENTIALS_PATH = ModificationKey(AwsMessagesBundle.message("settings.s3.profile.credentials.path"))
  val S3_AUTH_TYPE = ModificationKey(AwsMessagesBundle.message("settings.s3.auth.type"))

  /**
   * Unlike the keys above, this key is not named with the S3 prefix.
   */
  val SSL_TRUST_ALL = ModificationKey(AwsMessagesBundle.message("settings.ssl.trust.all"))
}
