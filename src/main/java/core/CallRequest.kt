package core

/** What every request names: the operation it runs. */
interface CallRequest {
  val operationName: String
}
