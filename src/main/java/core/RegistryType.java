package core;

/** Which storage registry a consumer reads. */
public enum RegistryType {
  PATH_REGISTRY
}
