package com.intellij.bigdatatools.awsBase.credentials.profiles.loader

import software.amazon.awssdk.profiles.ProfileFile
import software.amazon.awssdk.profiles.ProfileFileLocation
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths

object BdtProfileReader {
  fun getProfilesNames(configPath: String?, credentialsPath: String?): List<String> =
    readProfileFile(configPath, credentialsPath).profiles().keys.toList()

  /**
   * The config and credentials files as one; a null path means the AWS SDK's default location and
   * a missing file has no profiles.
   */
  fun readProfileFile(configPath: String?, credentialsPath: String?): ProfileFile = ProfileFile.aggregator().apply {
    addIfExists(configPath?.let { Paths.get(it) } ?: ProfileFileLocation.configurationFilePath(), ProfileFile.Type.CONFIGURATION)
    addIfExists(credentialsPath?.let { Paths.get(it) } ?: ProfileFileLocation.credentialsFilePath(), ProfileFile.Type.CREDENTIALS)
  }.build()

  private fun ProfileFile.Aggregator.addIfExists(path: Path, type: ProfileFile.Type) {
    if (Files.isRegularFile(path)) addFile(ProfileFile.builder().content(path).type(type).build())
  }
}
