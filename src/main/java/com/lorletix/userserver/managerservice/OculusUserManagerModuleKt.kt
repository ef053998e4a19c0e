/*
 * Empty abstract class marked as an injector module for the injection framework.
 */
package com.lorletix.userserver.managerservice

import com.facebook.inject.InjectorModule

@InjectorModule
abstract class OculusUserManagerModuleKt
