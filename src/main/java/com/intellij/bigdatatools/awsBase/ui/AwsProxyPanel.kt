/*
 * Builds the proxy section of an AWS-compatible connection settings form. Each field binds to a
 * property of connectionData and carries a modification key, and `fields` gathers them into one
 * list. `create` lays the fields out with the Kotlin UI DSL. A combo box decides whether the form
 * shows a link to the IDE's own proxy settings or the custom host, port, NTLM, non-proxy-host and
 * auth controls, and it re-applies that choice on every action event. The login and password
 * fields share one CredentialsHolder.
 */
package com.intellij.bigdatatools.awsBase.ui

import com.intellij.bigdatatools.awsBase.settings.AwsCompatibleConnectionDataBase
import com.intellij.bigdatatools.awsBase.utils.AwsMessagesBundle
import com.intellij.bigdatatools.coreUi.connection.ProxyEnableType
import com.intellij.bigdatatools.coreUi.fields.CheckBoxField
import com.intellij.bigdatatools.coreUi.fields.ComboBoxField
import com.intellij.bigdatatools.coreUi.fields.CommandLineField
import com.intellij.bigdatatools.coreUi.fields.CredentialsHolder
import com.intellij.bigdatatools.coreUi.fields.IntNamedField
import com.intellij.bigdatatools.coreUi.fields.PasswordNamedField
import com.intellij.bigdatatools.coreUi.fields.StringNamedField
import com.intellij.bigdatatools.coreUi.fields.UsernameNamedField
import com.intellij.bigdatatools.coreUi.fields.WrappedComponent
import com.intellij.bigdatatools.coreUi.settings.CommonSettingsKeys
import com.intellij.bigdatatools.coreUi.settings.ModificationKey
import com.intellij.bigdatatools.coreUi.settings.withPortValidator
import com.intellij.bigdatatools.coreUi.settings.withUrlValidator
import com.intellij.bigdatatools.coreUi.settings.defaultui.AuthPanel
import com.intellij.bigdatatools.coreUi.util.MessagesBundle
import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.Panel
import com.intellij.ui.dsl.builder.RowLayout
import com.intellij.ui.dsl.builder.TopGap
import com.intellij.util.net.HttpConfigurable
import kotlinx.coroutines.CoroutineScope

/**
 * uiDisposable is the lifetime passed to the host and port validators and to the credentials
 * holder, and coroutineScope goes only to that holder.
 */
class AwsProxyPanel(project: Project,
                    val connectionData: AwsCompatibleConnectionDataBase,
                    val uiDisposable: Disposable,
                    val coroutineScope: CoroutineScope) {
  /**
   * Offers every ProxyEnableType entry, labelled by its title; the selected value decides which
   * block updateVisibility shows.
   */
  val proxyEnableComboBox = ComboBoxField(AwsCompatibleConnectionDataBase::proxyEnableType,
                                          CommonSettingsKeys.PROXY_ENABLE_TYPE_KEY,
                                          connectionData,
                                          ProxyEnableType.entries.toTypedArray(),
                                          { it.title })

  val authEnabledCheckbox = CheckBoxField(AwsCompatibleConnectionDataBase::proxyAuthEnabled,
                                          CommonSettingsKeys.ENABLE_PROXY_AUTH_KEY,
                                          connectionData)


  val hostField = StringNamedField(
    AwsCompatibleConnectionDataBase::proxyHost,
    CommonSettingsKeys.PROXY_HOST_KEY,
    connectionData
  ).withUrlValidator(uiDisposable)

  /**
   * The port validator is tied to uiDisposable, like the URL validator on the host field above.
   */
  val portField = IntNamedField(AwsCompatibleConnectionDataBase::proxyPort,
                                CommonSettingsKeys.PROXY_PORT_KEY,
                                connectionData).withPortValidator(uiDisposable)


  /**
   * The login and password fields both use this single holder, keyed by PROXY_CREDENTIALS_ID, so
   * they read and write the same stored credential.
   */
  private val credentials = CredentialsHolder(connectionData, AwsCompatibleConnectionDataBase.PROXY_CREDENTIALS_ID, uiDisposable, coroutineScope)
  val loginField = UsernameNamedField(CommonSettingsKeys.PROXY_LOGIN_KEY, credentials)
  val passwordField = PasswordNamedField(CommonSettingsKeys.PROXY_PASSWORD_KEY, credentials)

  val preemptiveBasicProxyAuthCheckbox =
    CheckBoxField(AwsCompatibleConnectionDataBase::isPreemptiveBasicProxyAuth, PREEMPTIVE_BASIC_PROXY_AUTH,
                  connectionData).apply { component.toolTipText = AwsMessagesBundle.message("s3.proxy.preemptiveBasicProxyAuth.hint") }

  val isDisabledSocketProxyCheckbox = CheckBoxField(AwsCompatibleConnectionDataBase::isDisableSocketProxy, IS_DISABLED_SOCKET_PROXY,
                                                    connectionData).apply {
    component.toolTipText = AwsMessagesBundle.message("s3.proxy.disableSocketProxy.hint")
  }


  /**
   * Parsing splits on commas and trims each part, so "a.com , b.org" becomes ["a.com", "b.org"]
   * and is shown again as "a.com, b.org"; an empty text yields a list holding one empty string.
   */
  val nonProxyHostsField = CommandLineField(
    AwsCompatibleConnectionDataBase::nonProxyHosts,
    NON_PROXY_HOSTS,
    connectionData,
    { text -> text.split(",").map { it.trim() } },
    { strings -> strings.joinToString(", ") }
  ).apply { component.toolTipText = AwsMessagesBundle.message("s3.proxy.nonProxyHosts.hint") }


  val proxyWorkstationField = StringNamedField(
    AwsCompatibleConnectionDataBase::proxyWorkstation,
    PROXY_WORKSTATION,
    connectionData
  ).apply { component.toolTipText = AwsMessagesBundle.message("s3.proxy.workstation.hint") }


  val proxyDomainField = StringNamedField(
    AwsCompatibleConnectionDataBase::proxyDomain,
    PROXY_DOMAIN,
    connectionData
  ).apply { component.toolTipText = AwsMessagesBundle.message("s3.proxy.domain.hint") }


  /**
   * A new list is built on each access, holding every field declared above; its order differs from
   * the layout (port comes before host).
   */
  val fields: List<WrappedComponent<AwsCompatibleConnectionDataBase>>
    get() = listOf(
      proxyEnableComboBox,
      portField,
      hostField,
      authEnabledCheckbox,
      loginField,
      passwordField,
      preemptiveBasicProxyAuthCheckbox,
      isDisabledSocketProxyCheckbox,
      nonProxyHostsField,
      proxyWorkstationField,
      proxyDomainField
    )


  /**
   * Delegates to the private extension so the DSL builders run with the given panel as receiver.
   */
  fun create(panel: Panel) {
    panel.setAWSProxyPanel()
  }

  private fun Panel.setAWSProxyPanel() {
    // These are lateinit because they are assigned inside the indent block and only read later by
    // updateVisibility; calling it before that block would throw.
    lateinit var openIdeaProxySettings: Panel
    lateinit var innerPanel: Panel

    // The INDEPENDENT layout keeps this row's cells from aligning with the columns of other rows.
    row(MessagesBundle.message("settings.proxy.http.label")) { cell(proxyEnableComboBox.component) }.topGap(TopGap.SMALL).layout(
      RowLayout.INDEPENDENT)

    indent {
      openIdeaProxySettings = panel {
        row {
          link(MessagesBundle.message("proxy.settings.open.button")) {
            // Opens the IDE proxy configuration, using the combo box component as the parent.
            HttpConfigurable.editConfigurable(proxyEnableComboBox.component)
          }.comment(MessagesBundle.message("settings.proxy.http.warning"))
        }
      }

      innerPanel = panel {
        panel {
          row(hostField.labelComponent) { cell(hostField.component).align(AlignX.FILL) }
          row(portField.labelComponent) { cell(portField.component).align(AlignX.FILL) }
        }

        // Domain and workstation are grouped under the NTLM heading.
        val collapsible = collapsibleGroup(AwsMessagesBundle.message("s3.proxy.ntlm")) {
          row(proxyDomainField.labelComponent) { cell(proxyDomainField.component).align(AlignX.FILL) }
          row(proxyWorkstationField.labelComponent) { cell(proxyWorkstationField.component).align(AlignX.FILL) }
        }
        // Computed once, when the panel is built: with domain "" and workstation "PC1" the group
        // starts expanded, and later edits do not change it.
        collapsible.expanded = proxyDomainField.value.isNotBlank() || proxyWorkstationField.value.isNotBlank()

        row { cell(isDisabledSocketProxyCheckbox.component) }
        row(nonProxyHostsField.labelComponent) { cell(nonProxyHostsField.component).align(AlignX.FILL) }

        // The shared auth builder receives the enable checkbox, the credentials fields and the
        // preemptive-auth checkbox as an extra component.
        AuthPanel.setAuthBlock(
          this,
          authEnabledCheckbox,
          loginField,
          passwordField,
          listOf(preemptiveBasicProxyAuthCheckbox.component)
        )
      }
    }

    // Shows the IDE proxy link for GLOBAL, the custom settings for CUSTOM, nothing otherwise
    fun updateVisibility() = when (proxyEnableComboBox.value) {
      ProxyEnableType.GLOBAL -> {
        openIdeaProxySettings.visible(true)
        innerPanel.visible(false)
      }
      ProxyEnableType.CUSTOM -> {
        openIdeaProxySettings.visible(false)
        innerPanel.visible(true)
      }
      else -> {
        openIdeaProxySettings.visible(false)
        innerPanel.visible(false)
      }
    }

    // The first call matches the panel to the stored proxy type before any user action; the
    // listener then re-applies it on every action event from the combo box.
    updateVisibility()
    proxyEnableComboBox.component.addActionListener {
      updateVisibility()
    }
  }

  /**
   * Keys for the AWS-only fields take their display text from AwsMessagesBundle when the companion
   * is initialised.
   */
  companion object {
    val PREEMPTIVE_BASIC_PROXY_AUTH = ModificationKey(AwsMessagesBundle.message("s3.proxy.preemptiveBasicProxyAuth"))
    val IS_DISABLED_SOCKET_PROXY = ModificationKey(AwsMessagesBundle.message("s3.proxy.disableSocketProxy"))
    val NON_PROXY_HOSTS = ModificationKey(AwsMessagesBundle.message("s3.proxy.nonProxyHosts"))
    val PROXY_WORKSTATION = ModificationKey(AwsMessagesBundle.message("s3.proxy.workstation"))
    val PROXY_DOMAIN = ModificationKey(AwsMessagesBundle.message("s3.proxy.domain"))
  }
}
