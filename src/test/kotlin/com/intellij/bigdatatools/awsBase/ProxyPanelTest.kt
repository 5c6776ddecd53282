/*
 * Drives the AWS proxy form through its type combo box and text fields, and checks which fields
 * show, how they validate and what apply writes into the connection. Each test builds a fresh
 * connection and form through proxyForm. Visibility is judged with shown, which also checks every
 * enclosing panel, and the settings link is observed through printed, which captures what it
 * writes to standard output.
 */
package com.intellij.bigdatatools.awsBase

import com.intellij.bigdatatools.awsBase.settings.AwsCompatibleConnectionDataBase
import com.intellij.bigdatatools.awsBase.ui.AwsProxyPanel
import com.intellij.bigdatatools.coreUi.connection.ProxyEnableType
import com.intellij.bigdatatools.coreUi.util.MessagesBundle
import com.intellij.ui.components.ActionLink
import com.intellij.ui.dsl.builder.panel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ProxyPanelTest {
  /**
   * Returns the proxy panel together with the root component its create filled; the root is needed
   * to find components, such as the link, that the panel exposes no field for.
   */
  private fun proxyForm(connection: AwsCompatibleConnectionDataBase) = AwsProxyPanel(project, connection, disposable, scope).let { proxy ->
    proxy to panel { proxy.create(this) }
  }

  @Test
  fun `proxy form shows the fields of the chosen type and applies them`() {
    val connection = AwsCompatibleConnectionDataBase().apply { proxyEnableType = ProxyEnableType.GLOBAL }
    val (proxy, root) = proxyForm(connection)
    // Finds the link by its localized text; first throws if no such link was built.
    val link = root.all().filterIsInstance<ActionLink>().first { it.text == MessagesBundle.message("proxy.settings.open.button") }
    val custom = with(proxy) {
      // The fields that belong to the custom proxy type, taken as their Swing components so that
      // visibility can be checked.
      listOf(hostField, portField, isDisabledSocketProxyCheckbox, nonProxyHostsField, authEnabledCheckbox, loginField, passwordField).map { it.component }
    }
    // With the global type only the link shows, and clicking it prints a line about the proxy
    // settings.
    assertTrue(shown(link))
    assertFalse(custom.any { shown(it) })
    assertTrue("proxy settings" in printed { link.doClick() })

    // Choosing the custom type hides the link and shows every custom field; the domain field stays
    // hidden because no domain is stored, and login stays disabled until authentication is
    // switched on.
    proxy.proxyEnableComboBox.component.selectedItem = ProxyEnableType.CUSTOM
    assertFalse(shown(link))
    assertTrue(custom.all { shown(it) })
    assertFalse(shown(proxy.proxyDomainField.component))
    assertFalse(proxy.loginField.component.isEnabled)

    // Domain and workstation are typed while hidden; the check below shows that apply stores them
    // anyway.
    proxy.hostField.component.text = "proxy.local"
    proxy.portField.component.text = "3128"
    proxy.nonProxyHostsField.component.text = "a.com, b.com"
    proxy.proxyDomainField.component.text = "CORP"
    proxy.proxyWorkstationField.component.text = "WS1"
    proxy.authEnabledCheckbox.component.isSelected = true
    assertTrue(proxy.loginField.component.isEnabled)
    proxy.loginField.component.text = "user"
    proxy.passwordField.component.text = "pass"
    // validate returns null for a field with no error.
    assertEquals(listOf(null, null), listOf(proxy.hostField.validate(), proxy.portField.validate()))
    // Apply converts as it stores: port text "3128" becomes the Int 3128, and "a.com, b.com"
    // becomes two trimmed entries.
    proxy.fields.forEach { it.apply() }
    with(connection) {
      assertEquals(listOf(ProxyEnableType.CUSTOM, "proxy.local", 3128, listOf("a.com", "b.com"), "CORP", "WS1", true),
                   listOf(proxyEnableType, proxyHost, proxyPort, nonProxyHosts, proxyDomain, proxyWorkstation, proxyAuthEnabled))
      // Login and password are not kept as plain properties but as credentials under
      // PROXY_CREDENTIALS_ID; the !! fails the test if none were stored.
      val credentials = getCredentials(AwsCompatibleConnectionDataBase.PROXY_CREDENTIALS_ID)!!
      assertEquals(listOf("user", "pass"), listOf(credentials.userName, credentials.getPasswordAsString()))
    }

    // The no-proxy type hides the link and every custom field.
    proxy.proxyEnableComboBox.component.selectedItem = ProxyEnableType.NO_PROXY
    assertFalse(shown(link) || custom.any { shown(it) })
  }

  @Test
  fun `NTLM group starts expanded when a domain is stored`() {
    // A stored domain makes the NTLM group start expanded, so the workstation field inside it
    // shows.
    val (proxy, _) = proxyForm(AwsCompatibleConnectionDataBase().apply {
      proxyEnableType = ProxyEnableType.CUSTOM
      proxyDomain = "CORP"
    })
    assertTrue(shown(proxy.proxyWorkstationField.component))
  }

  @Test
  fun `bad port and host fail validation, hidden fields are not checked`() {
    val (proxy, _) = proxyForm(AwsCompatibleConnectionDataBase().apply { proxyEnableType = ProxyEnableType.CUSTOM })
    // A port above the range, a non-number and zero must each give an error; the port is passed as
    // the assertion text so a failure names it.
    for (port in listOf("70000", "abc", "0")) {
      proxy.portField.component.text = port
      assertNotNull(proxy.portField.validate(), port)
    }
    proxy.hostField.component.text = "bad host!"
    assertNotNull(proxy.hostField.validate())
    // The same bad host gives no error once the no-proxy type hides the field.
    proxy.proxyEnableComboBox.component.selectedItem = ProxyEnableType.NO_PROXY
    assertNull(proxy.hostField.validate())
  }
}
