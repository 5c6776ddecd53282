package com.intellij.bigdatatools.awsBase.connection

import software.amazon.awssdk.profiles.ProfileFileLocation
import java.io.File

object AwsConnectionUtils {
  /**
   * The AWS SDK's shared credentials file: aws.sharedCredentialsFile, AWS_SHARED_CREDENTIALS_FILE or ~/.aws/credentials.
   */
  fun getDefaultCredentialFile(): File = ProfileFileLocation.credentialsFilePath().toFile()

  /**
   * Creates the default credentials file and its folder when missing; null when it cannot.
   */
  fun createCredentialFileIfDoesNotExists(): File? = runCatching {
    getDefaultCredentialFile().apply {
      parentFile?.mkdirs()
      createNewFile()
    }
  }.getOrNull()
}
