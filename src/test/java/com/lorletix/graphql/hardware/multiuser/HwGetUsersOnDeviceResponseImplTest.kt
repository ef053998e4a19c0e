/*
 * Checks how XhwUsersOnDevice reads user_status. A known value in lower case maps to its enum
 * constant, and an unknown or empty string maps to UNSET_OR_UNRECOGNIZED_ENUM_VALUE. A JSON null
 * or a missing key leaves the status null.
 */
package com.lorletix.graphql.hardware.multiuser

import app.core.UserStatusEnum
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HwGetUsersOnDeviceResponseImplTest {
  private fun status(json: String) = HwGetUsersOnDeviceResponseImpl.XhwUsersOnDevice(JSONObject(json)).userStatus

  @Test
  fun userStatusIsUpperCasedAndFallsBack() {
    assertEquals(UserStatusEnum.ACTIVE, status("""{"user_status":"active"}"""))
    assertEquals(UserStatusEnum.UNSET_OR_UNRECOGNIZED_ENUM_VALUE, status("""{"user_status":"gone"}"""))
    assertEquals(UserStatusEnum.UNSET_OR_UNRECOGNIZED_ENUM_VALUE, status("""{"user_status":""}"""))
    assertNull(status("""{"user_status":null}"""))
    assertNull(status("{}"))
  }
}
