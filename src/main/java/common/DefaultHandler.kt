package common

import java.util.concurrent.Executor

/** Runs query listeners on the thread the answer came in on, so a caller may block waiting for them. */
object DefaultHandler : Executor {
  override fun execute(command: Runnable) = command.run()
}
