package com.intellij.bigdatatools.awsBase.connection.auth

import com.intellij.bigdatatools.awsBase.utils.AwsMessagesBundle

/**
 * The id is what a connection stores as its active authentication type.
 */
enum class AuthenticationType(val id: String, private val titleKey: String) {
  DEFAULT("default", "auth.type.default"),
  KEY_PAIR("keyPair", "auth.type.direct.name"),
  PROFILE_FROM_CREDENTIALS_FILE("profile", "auth.type.profile"),
  ANON("anon", "auth.type.anon");

  val title: String get() = AwsMessagesBundle.message(titleKey)
}
