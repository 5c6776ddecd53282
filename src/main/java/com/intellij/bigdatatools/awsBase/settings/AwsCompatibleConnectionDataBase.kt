package com.intellij.bigdatatools.awsBase.settings

import com.intellij.bigdatatools.awsBase.connection.auth.AuthenticationType
import com.intellij.bigdatatools.coreUi.connection.ProxyEnableType
import com.intellij.bigdatatools.coreUi.settings.connections.ConnectionData

/**
 * The settings of an AWS-compatible connection. An empty region or profile name means none is chosen.
 */
open class AwsCompatibleConnectionDataBase : ConnectionData() {
  var region: String = ""
  var activeAuthenticationType: String = AuthenticationType.DEFAULT.id
  var profileName: String = ""
  var profileCredentialsPath: String? = null
  var profileConfigPath: String? = null
  var isCustomCredPathUsed: Boolean? = null

  var proxyEnableType: ProxyEnableType = ProxyEnableType.NO_PROXY
  var proxyHost: String = ""
  var proxyPort: Int = 0
  var proxyAuthEnabled: Boolean = false
  var isPreemptiveBasicProxyAuth: Boolean = false
  var isDisableSocketProxy: Boolean = false
  var nonProxyHosts: List<String> = emptyList()
  var proxyWorkstation: String = ""
  var proxyDomain: String = ""

  companion object {
    /** Credentials id of the access key (user name) and secret key (password). */
    const val SECRET_KEY_ID = "aws.secret.key"
    const val PROXY_CREDENTIALS_ID = "aws.proxy.credentials"
  }
}
