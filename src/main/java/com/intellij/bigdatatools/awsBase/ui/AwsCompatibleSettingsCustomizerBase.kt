/*
 * Base settings-panel customizer for AWS-compatible connections: it builds the name, access key
 * and secret key fields plus a proxy panel, all bound to the same connection data and UI
 * disposable. The access key and secret key fields share one credentials holder. The proxy panel's
 * controls are re-exposed as properties, and getDefaultFields hands the whole set to the base
 * customizer.
 */
package com.intellij.bigdatatools.awsBase.ui

import com.intellij.bigdatatools.awsBase.settings.AwsCompatibleConnectionDataBase
import com.intellij.bigdatatools.awsBase.utils.AwsSettingsConst
import com.intellij.bigdatatools.coreUi.fields.CredentialsHolder
import com.intellij.bigdatatools.coreUi.fields.PasswordNamedField
import com.intellij.bigdatatools.coreUi.fields.StringNamedField
import com.intellij.bigdatatools.coreUi.fields.UsernameNamedField
import com.intellij.bigdatatools.coreUi.fields.WrappedComponent
import com.intellij.bigdatatools.coreUi.settings.CommonSettingsKeys
import com.intellij.bigdatatools.coreUi.settings.withNotEmptyValidator
import com.intellij.bigdatatools.coreUi.settings.connections.ConnectionData
import com.intellij.bigdatatools.coreUi.settings.defaultui.SettingsPanelCustomizerImpl
import com.intellij.bigdatatools.coreUi.util.MessagesBundle
import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import kotlinx.coroutines.CoroutineScope

/**
 * The constructor parameters are plain parameters, not properties, so they are used only by the
 * property initializers below.
 */
abstract class AwsCompatibleSettingsCustomizerBase<T : AwsCompatibleConnectionDataBase>(project: Project,
                                                                                        connectionData: T,
                                                                                        uiDisposable: Disposable,
                                                                                        coroutineScope: CoroutineScope) : SettingsPanelCustomizerImpl<T>() {
  /**
   * Edits ConnectionData.name of the given connection, and registers a not-empty validator with a
   * bundled message against uiDisposable.
   */
  val nameField = StringNamedField(ConnectionData::name, CommonSettingsKeys.NAME_KEY, connectionData).withNotEmptyValidator(
    uiDisposable, MessagesBundle.message("validator.nameField"))

  /**
   * One holder keyed by SECRET_KEY_ID backs both the access key and secret key fields. It must
   * stay above them because Kotlin runs property initializers in declaration order, and declaring
   * it lower would hand them an uninitialized holder.
   */
  private val accessKeySecretKeyCredentials: CredentialsHolder<T> = CredentialsHolder(connectionData,
                                                                                      AwsCompatibleConnectionDataBase.SECRET_KEY_ID,
                                                                                      uiDisposable,
                                                                                      coroutineScope)

  val accessKey = UsernameNamedField(AwsSettingsConst.S3_ACCESS_KEY,
                                     accessKeySecretKeyCredentials).withNotEmptyValidator(uiDisposable)

  val secretKey = PasswordNamedField(AwsSettingsConst.S3_SECRET_KEY,
                                     accessKeySecretKeyCredentials).withNotEmptyValidator(uiDisposable)


  /**
   * The panel owns every proxy control. The properties below only alias its fields, so they also
   * depend on proxyPanel being initialized first.
   */
  protected val proxyPanel: AwsProxyPanel = AwsProxyPanel(project, connectionData, uiDisposable, coroutineScope)
  val proxyEnableComboBox = proxyPanel.proxyEnableComboBox
  val proxyIsDisabledProxy = proxyPanel.isDisabledSocketProxyCheckbox
  val proxyLoginField = proxyPanel.loginField
  val proxyPasswordField = proxyPanel.passwordField
  val proxyHostField = proxyPanel.hostField
  val proxyAuthEnabledCheckbox = proxyPanel.authEnabledCheckbox
  val proxyPortField = proxyPanel.portField

  val proxyBasicAuthCheckbox = proxyPanel.preemptiveBasicProxyAuthCheckbox
  val proxyNonProxyHostsField = proxyPanel.nonProxyHostsField
  val proxyWorkstation: StringNamedField<AwsCompatibleConnectionDataBase> = proxyPanel.proxyWorkstationField
  val proxyDomainField: StringNamedField<AwsCompatibleConnectionDataBase> = proxyPanel.proxyDomainField


  /**
   * The order is name, access key, secret key, then the proxy panel's own fields; `in T` lets
   * fields typed for the base connection class sit beside fields typed for T.
   */
  override fun getDefaultFields(): List<WrappedComponent<in T>> = listOf(nameField, accessKey, secretKey) + proxyPanel.fields
}
