package com.lorletix.security.example

import com.lorletix.security.basecomponent.OculusSystemSecureBroadcastReceiver
import core.ActionReceiver

/** README example: takes broadcasts from system apps only and records their actions. */
class ExampleReceiver : OculusSystemSecureBroadcastReceiver() {
  val received = mutableListOf<String?>()

  init {
    mActionReceiver = ActionReceiver { _, intent, _ -> received += intent.action }
  }
}
