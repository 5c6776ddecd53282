/*
 * Tests AwsCredentialsComponents against profile files written into a temporary folder. Before
 * each test, system properties point the AWS SDK's default credentials and config locations at
 * those files; after each test they are cleared. The cases cover the profile list, which fields
 * show for each authentication type, the link that opens the credentials file, and the cached
 * credentials status row.
 */
package com.intellij.bigdatatools.awsBase

import com.intellij.bigdatatools.awsBase.connection.auth.AuthenticationType
import com.intellij.bigdatatools.awsBase.credentials.profiles.ProfileCredentialProviderFactory
import com.intellij.bigdatatools.awsBase.settings.AwsCompatibleConnectionDataBase
import com.intellij.bigdatatools.awsBase.ui.AwsCredentialsComponents
import com.intellij.bigdatatools.awsBase.ui.ProfileNameEntity
import com.intellij.bigdatatools.awsBase.utils.AwsMessagesBundle
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBLabel
import com.intellij.ui.dsl.builder.panel
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path
import kotlin.io.path.exists
import kotlin.io.path.readText
import kotlin.io.path.writeText

class CredentialsComponentsTest {
  @TempDir
  lateinit var dir: Path

  private fun write(name: String, text: String) = dir.resolve(name).also { it.writeText(text) }.toString()

  @BeforeEach
  fun writeDefaultFiles() {
    // The default files hold profiles default and dev in the credentials file and prod in the
    // config file, so the default lookup lists all three.
    System.setProperty("aws.sharedCredentialsFile", write("credentials", "[default]\naws_access_key_id=A\naws_secret_access_key=S\n" +
                                                                          "[dev]\naws_access_key_id=AKIADEV\naws_secret_access_key=SDEV\n"))
    System.setProperty("aws.configFile", write("config", "[profile prod]\nregion=eu-west-1\n"))
  }

  @AfterEach
  fun clearDefaultFiles() {
    System.clearProperty("aws.sharedCredentialsFile")
    System.clearProperty("aws.configFile")
  }

  private fun form(type: AuthenticationType) = AwsCredentialsComponents(
    AwsCompatibleConnectionDataBase().apply { activeAuthenticationType = type.id }, disposable, AuthenticationType.entries.toTypedArray())

  /**
   * Ids of every profile the combo box currently offers.
   */
  private fun AwsCredentialsComponents.profiles() = (0 until profileName.component.itemCount).map { profileName.component.getItemAt(it).id }.toSet()

  @Test
  fun `profile list comes from the default files, then from the custom ones`() {
    val form = form(AuthenticationType.PROFILE_FROM_CREDENTIALS_FILE)
    assertEquals(setOf("default", "dev", "prod"), form.profiles())
    form.userCustomConfigPath.checkBoxField.doClick()
    // Only the credentials path is set. The blank config path still means the default config, so
    // prod stays while the default credentials give way to team.
    form.profileCredentialsPath.textComponent.text = write("team", "[team]\naws_access_key_id=T\naws_secret_access_key=T\n")
    assertEquals(setOf("team", "prod"), form.profiles())
  }

  @Test
  fun `fields show for their auth type`() {
    val form = form(AuthenticationType.KEY_PAIR)
    fun visible() = with(form) {
      listOf(userCustomConfigPath.component, profileName.component, profileConfigPath.component, profileCredentialsPath.component, actionLink)
        .map { it.isVisible }
    }
    form.updateVisibility()
    assertEquals(listOf(false, false, false, false, false), visible())
    // The chooser holds type ids, not enum entries.
    form.authTypeChooser.component.selectedItem = AuthenticationType.DEFAULT.id
    form.updateVisibility()
    assertEquals(listOf(false, false, false, false, true), visible())
    form.authTypeChooser.component.selectedItem = AuthenticationType.PROFILE_FROM_CREDENTIALS_FILE.id
    form.updateVisibility()
    assertEquals(listOf(true, true, false, false, true), visible())
    // No updateVisibility() follows, so the check box itself must show the two path fields.
    form.userCustomConfigPath.checkBoxField.doClick()
    assertEquals(listOf(true, true, true, true, true), visible())
  }

  @Test
  fun `open credentials creates a missing default file, but nothing for a blank custom path`() {
    // The folder does not exist yet, so opening must create it as well as the file.
    val file = dir.resolve("new/credentials")
    System.setProperty("aws.sharedCredentialsFile", file.toString())
    val custom = form(AuthenticationType.PROFILE_FROM_CREDENTIALS_FILE)
    custom.userCustomConfigPath.checkBoxField.doClick()
    // With custom paths on and a blank path there is nothing to open, so there is no output and no
    // file.
    assertEquals("", printed { custom.actionLink.doClick() })
    assertFalse(file.exists())
    // The default type's link creates the file at the path from the system property and reports
    // that path. The new file is empty.
    assertTrue(file.toString() in printed { form(AuthenticationType.DEFAULT).actionLink.doClick() })
    assertEquals("", file.readText())
  }

  @Test
  fun `cached credentials row shows until invalidated`() {
    val form = form(AuthenticationType.PROFILE_FROM_CREDENTIALS_FILE)
    val root = panel { form.connStatusPanel(this) }
    val invalidate = root.all().filterIsInstance<ActionLink>().single()
    form.profileName.component.selectedItem = ProfileNameEntity("dev")
    assertFalse(shown(invalidate))
    val factory = ProfileCredentialProviderFactory.getInstance()
    // Resolving through the factory with null paths caches the provider under the key the form
    // checks for dev.
    assertEquals("AKIADEV", factory.getCredentialsProvider("dev", null, null).resolveCredentials().accessKeyId())
    // The status row only changes when it is refreshed.
    form.updateConnectionStatus()
    assertTrue(shown(invalidate))
    assertEquals(AwsMessagesBundle.message("settings.credentials.cached", "dev"), root.all().filterIsInstance<JBLabel>().single().text)
    // The invalidate link hides the row and drops the cache entry.
    invalidate.doClick()
    assertFalse(shown(invalidate))
    assertFalse(factory.isCached("dev", null, null))
  }
}
