/*
 * Resolves the EC2 instance metadata endpoint for a profile. An explicit endpoint from the SDK
 * system setting wins, then the profile's ec2_metadata_service_endpoint property. Only when
 * neither is set is a mode chosen, from the system setting, then the profile property, then the
 * setting default, and mapped to a fixed IPv4 or IPv6 address.
 */
package com.intellij.bigdatatools.awsBase.credentials.profiles

import software.amazon.awssdk.core.SdkSystemSetting
import software.amazon.awssdk.profiles.Profile
import java.util.Optional

object BdtEc2MetadataConfigProvider {

  private const val EC2_METADATA_SERVICE_URL_IPV4 = "http://169.254.169.254"
  private const val EC2_METADATA_SERVICE_URL_IPV6 = "http://[fd00:ec2::254]"

  private enum class EndpointMode {
    IPV4,
    IPV6;

    companion object {
      /**
       * Matches case-insensitively, so "ipv6" gives IPV6; null or any other text throws
       * IllegalArgumentException.
       */
      fun fromValue(s: String?): EndpointMode {
        if (s != null) {
          for (mode in entries) {
            if (mode.name.equals(s, ignoreCase = true)) {
              return mode
            }
          }
        }
        throw IllegalArgumentException("Unrecognized value for endpoint mode: '${s}'")
      }
    }

  }

  fun Profile.getEc2MedataEndpoint(): String {
    return getEndpointOverride() ?: run {
      when (getEndpointMode()) {
        EndpointMode.IPV4 -> EC2_METADATA_SERVICE_URL_IPV4
        EndpointMode.IPV6 -> EC2_METADATA_SERVICE_URL_IPV6
      }
    }
  }

  private fun Profile.getEndpointMode(): EndpointMode {
    val endpointMode = SdkSystemSetting.AWS_EC2_METADATA_SERVICE_ENDPOINT_MODE
      .getNonDefaultStringValue()
      .orElseGet {
        // Runs only when the system setting has no non-default value, so the profile property
        // beats the setting's default.
        configFileEndpointMode(this) ?: SdkSystemSetting.AWS_EC2_METADATA_SERVICE_ENDPOINT_MODE.defaultValue()
      }
    return EndpointMode.fromValue(endpointMode)
  }

  private fun Profile.getEndpointOverride(): String? {
    val endpointOverride: Optional<String> = SdkSystemSetting.AWS_EC2_METADATA_SERVICE_ENDPOINT.getNonDefaultStringValue()
    if (endpointOverride.isPresent) {
      return endpointOverride.get()
    }
    return configFileEndpointOverride(this)
  }

  private fun configFileEndpointMode(profile: Profile): String? {
    return profile.property("ec2_metadata_service_endpoint_mode").orElse(null)
  }

  private fun configFileEndpointOverride(profile: Profile): String? {
    return profile.property("ec2_metadata_service_endpoint").orElse(null)
  }
}
