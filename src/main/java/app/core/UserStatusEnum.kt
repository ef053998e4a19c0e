package app.core

/** Status of a user on the device, as the hardware schema sends it in `user_status`. */
enum class UserStatusEnum {
  ACTIVE,
  PENDING,
  UNSET_OR_UNRECOGNIZED_ENUM_VALUE,
}
