package com.intellij.bigdatatools.awsBase.connection.auth.common

abstract class AwsAuthenticationData {
  /** The id of the AuthenticationType this data stands for. */
  abstract val authType: String

  abstract fun getCredentialsProvider(): BdtAwsCredentialsProvider
}
