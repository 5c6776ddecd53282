/*
 * Tests the AWS credential helpers: parsing of credential process output, the EC2 metadata
 * endpoint a configuration profile selects, and anonymous authentication data. Each test calls one
 * helper directly and compares its result, so the tests share no state and can run in any order.
 */
package com.intellij.bigdatatools.awsBase

import com.fasterxml.jackson.core.JsonProcessingException
import com.intellij.bigdatatools.awsBase.connection.auth.AuthenticationType
import com.intellij.bigdatatools.awsBase.connection.auth.anon.AnonAwsAuthenticationData
import com.intellij.bigdatatools.awsBase.credentials.DefaultCredentialProcessOutputParser
import com.intellij.bigdatatools.awsBase.credentials.profiles.BdtEc2MetadataConfigProvider.getEc2MedataEndpoint
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import software.amazon.awssdk.profiles.ProfileFile
import java.time.Instant

class CredentialsTest {
  @Test
  fun `credential process output is read in any letter case`() {
    // The keys mix cases ("version", "ACCESSKEYID", "SecretAccessKey") and include an extra
    // "Unknown" key, so this passes only if keys match in any case and an unknown key does not
    // stop parsing.
    val output = DefaultCredentialProcessOutputParser.parse(
      """{"version": 1, "ACCESSKEYID": "AKIAEXAMPLE", "SecretAccessKey": "secret", "SessionToken": "token",
         "Expiration": "2030-01-01T00:00:00Z", "Unknown": true}""")
    // All five fields go into one list so that a failure shows every value at once; the expiration
    // must equal the parsed Instant, not the text.
    assertEquals(listOf(1, "AKIAEXAMPLE", "secret", "token", Instant.parse("2030-01-01T00:00:00Z")),
                 with(output) { listOf(version, accessKeyId, secretAccessKey, sessionToken, expiration) })
  }

  @Test
  fun `broken credential process output fails without its location`() {
    // The input ends right after a key, so parsing must throw JsonProcessingException.
    val error = assertThrows<JsonProcessingException> { DefaultCredentialProcessOutputParser.parse("""{"AccessKeyId": """) }
    // The message must not name a column, that is, no position in the input; it is also the
    // assertion text so a failure shows it, and the !! fails the test if the message is null.
    assertFalse("column" in error.message!!, error.message)
  }

  /**
   * Builds a configuration-type profile file from a [default] section followed by the given lines,
   * takes that profile (get throws if it is absent) and returns the endpoint it selects.
   */
  private fun endpoint(properties: String) =
    ProfileFile.builder().content("[default]\n$properties").type(ProfileFile.Type.CONFIGURATION).build().profile("default").get()
      .getEc2MedataEndpoint()

  @Test
  fun `ec2 metadata endpoint comes from the profile`() {
    // An explicit endpoint is used as written, the IPv6 mode gives the bracketed IPv6 address, a
    // profile with neither setting gives the IPv4 default, and an unknown mode throws instead of
    // falling back.
    assertEquals("http://localhost:1338", endpoint("ec2_metadata_service_endpoint = http://localhost:1338"))
    assertEquals("http://[fd00:ec2::254]", endpoint("ec2_metadata_service_endpoint_mode = IPv6"))
    assertEquals("http://169.254.169.254", endpoint("region = eu-west-1"))
    assertThrows<IllegalArgumentException> { endpoint("ec2_metadata_service_endpoint_mode = ipv5") }
  }

  @Test
  fun `anonymous data gives unsigned credentials`() {
    val data = AnonAwsAuthenticationData()
    // Anonymous data reports the ANON id and resolves to credentials whose access key id is null.
    assertEquals(AuthenticationType.ANON.id, data.authType)
    assertNull(data.getCredentialsProvider().getCredentials().resolveCredentials().accessKeyId())
  }
}
