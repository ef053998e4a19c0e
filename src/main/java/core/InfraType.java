package core;

/** What reads and writes an attributed path. */
public enum InfraType {
  ANDROID_CONTEXT
}
