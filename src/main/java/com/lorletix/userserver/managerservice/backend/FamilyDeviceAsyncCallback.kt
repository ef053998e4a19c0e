package com.lorletix.userserver.managerservice.backend

import app.core.AsyncCallback
import com.facebook.graphql.query.interfaces.IGraphQLResult
import com.lorletix.graphql.hardware.multiuser.GetDeviceAppSharingStatusResponseImpl
import core.OperationResultSource

/**
 * Hands the device's app-sharing flag (`current_device.is_app_sharing_enabled`), or the failure,
 * to [source]; the value is null when the answer has no current device.
 */
class FamilyDeviceAsyncCallback(private val source: OperationResultSource) :
    AsyncCallback<IGraphQLResult<GetDeviceAppSharingStatusResponseImpl>> {
  override fun onSuccess(value: IGraphQLResult<GetDeviceAppSharingStatusResponseImpl>) {
    source.setValue(value.data?.currentDevice?.isAppSharingEnabled)
  }

  override fun onFailure(throwable: Throwable) {
    source.setError(throwable)
  }
}
