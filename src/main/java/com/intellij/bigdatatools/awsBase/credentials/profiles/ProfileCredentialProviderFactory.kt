/*
 * Hands out one shared provider per profile and path pair. Each is built from the profile files on
 * first request and reused until clearCache removes and closes it. isCached and clearCache build
 * the same key as getCredentialsProvider, so a blank path and a null path reach the same entry.
 */
package com.intellij.bigdatatools.awsBase.credentials.profiles

import com.intellij.bigdatatools.awsBase.credentials.profiles.loader.BdtProfileReader
import software.amazon.awssdk.auth.credentials.ProfileCredentialsProvider
import java.util.concurrent.ConcurrentHashMap

/**
 * Builds the credentials provider of a profile and caches it per profile, config path and
 * credentials path. A blank or null path means the AWS SDK's default file.
 */
class ProfileCredentialProviderFactory private constructor() {
  private data class Key(val profile: String, val configPath: String?, val credentialsPath: String?)

  private val cache = ConcurrentHashMap<Key, ProfileCredentialsProvider>()

  /**
   * The files are read only when a key is first seen. Later edits to them are not picked up until
   * that entry is cleared.
   */
  fun getCredentialsProvider(profile: String, configPath: String?, credentialsPath: String?): ProfileCredentialsProvider =
    cache.computeIfAbsent(key(profile, configPath, credentialsPath)) {
      ProfileCredentialsProvider.builder()
        .profileFile(BdtProfileReader.readProfileFile(it.configPath, it.credentialsPath))
        .profileName(profile)
        .build()
    }

  fun isCached(profile: String, configPath: String?, credentialsPath: String?) = cache.containsKey(key(profile, configPath, credentialsPath))

  fun clearCache(profile: String, configPath: String?, credentialsPath: String?) {
    cache.remove(key(profile, configPath, credentialsPath))?.close()
  }

  /**
   * Blank paths become null, so ("dev", "", null) and ("dev", null, null) share one entry, and
   * readProfileFile then uses the default location.
   */
  private fun key(profile: String, configPath: String?, credentialsPath: String?) =
    Key(profile, configPath?.takeIf { it.isNotBlank() }, credentialsPath?.takeIf { it.isNotBlank() })

  companion object {
    private val instance = ProfileCredentialProviderFactory()

    fun getInstance() = instance
  }
}
