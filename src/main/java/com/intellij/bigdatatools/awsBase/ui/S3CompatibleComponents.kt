/*
 * Builds the authentication-type combo box for S3-compatible connection settings. The combo box is
 * bound to the connection's active authentication type property and stores type ids as its items.
 * Each item is shown through the title of its matching authentication type.
 */
package com.intellij.bigdatatools.awsBase.ui

import com.intellij.bigdatatools.awsBase.connection.auth.AuthenticationType
import com.intellij.bigdatatools.awsBase.settings.AwsCompatibleConnectionDataBase
import com.intellij.bigdatatools.awsBase.utils.AwsSettingsConst
import com.intellij.bigdatatools.coreUi.fields.ComboBoxField

object S3CompatibleComponents {
  fun getAuthTypeComponent(connectionData: AwsCompatibleConnectionDataBase,
                           authTypes: Array<AuthenticationType>): ComboBoxField<out AwsCompatibleConnectionDataBase, String> {
    return ComboBoxField(AwsCompatibleConnectionDataBase::activeAuthenticationType,
                         AwsSettingsConst.S3_AUTH_TYPE,
                         connectionData,
                         authTypes.map { it.id }.toTypedArray()) { id ->
      when (id) {
        AuthenticationType.DEFAULT.id -> AuthenticationType.DEFAULT.title
        AuthenticationType.KEY_PAIR.id -> AuthenticationType.KEY_PAIR.title
        AuthenticationType.PROFILE_FROM_CREDENTIALS_FILE.id -> AuthenticationType.PROFILE_FROM_CREDENTIALS_FILE.title
        AuthenticationType.ANON.id -> AuthenticationType.ANON.title
        else -> ""
      }
    }.apply {
      component.setMinLength(Int.MAX_VALUE)
    }
  }
}
