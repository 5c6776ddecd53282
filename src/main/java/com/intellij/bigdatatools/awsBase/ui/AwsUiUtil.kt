/*
 * Picks the display label for a connection's active authentication type. Key pair and anonymous
 * get fixed bundle messages, and a credentials-file profile shows its stored profile name.
 */
package com.intellij.bigdatatools.awsBase.ui

import com.intellij.bigdatatools.awsBase.connection.auth.AuthenticationType
import com.intellij.bigdatatools.awsBase.settings.AwsCompatibleConnectionDataBase
import com.intellij.bigdatatools.awsBase.utils.AwsMessagesBundle

object AwsUiUtil {
  fun getAuthName(connectionData: AwsCompatibleConnectionDataBase): String {
    return when (connectionData.activeAuthenticationType) {
      AuthenticationType.KEY_PAIR.id -> AwsMessagesBundle.message("auth.type.direct.name")
      AuthenticationType.PROFILE_FROM_CREDENTIALS_FILE.id -> connectionData.profileName
      AuthenticationType.ANON.id -> AwsMessagesBundle.message("auth.type.anon")
      else -> AwsMessagesBundle.message("auth.type.default")
    }
  }
}
