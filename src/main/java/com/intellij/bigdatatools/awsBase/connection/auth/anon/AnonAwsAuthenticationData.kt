/*
 * Supplies anonymous AWS authentication: it reports the ANON type id and wraps the AWS SDK's
 * anonymous provider, so requests are sent unsigned.
 */
package com.intellij.bigdatatools.awsBase.connection.auth.anon

import com.intellij.bigdatatools.awsBase.connection.auth.AuthenticationType
import com.intellij.bigdatatools.awsBase.connection.auth.common.AwsAuthenticationData
import com.intellij.bigdatatools.awsBase.connection.auth.common.BdtAwsCredentialsProvider
import software.amazon.awssdk.auth.credentials.AnonymousCredentialsProvider

class AnonAwsAuthenticationData : AwsAuthenticationData() {
  override val authType = AuthenticationType.ANON.id

  override fun getCredentialsProvider(): BdtAwsCredentialsProvider = object : BdtAwsCredentialsProvider {
    // A new SDK anonymous provider is created on each call rather than cached.
    override fun getCredentials() = AnonymousCredentialsProvider.create()
  }
}
