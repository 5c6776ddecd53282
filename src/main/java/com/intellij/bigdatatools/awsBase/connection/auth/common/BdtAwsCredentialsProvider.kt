/*
 * Supplies the AWS SDK credentials provider behind one authentication setup.
 */
package com.intellij.bigdatatools.awsBase.connection.auth.common

import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider

interface BdtAwsCredentialsProvider {
  fun getCredentials(): AwsCredentialsProvider
}
