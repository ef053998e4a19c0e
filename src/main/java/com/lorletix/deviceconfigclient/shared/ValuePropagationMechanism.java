package com.lorletix.deviceconfigclient.shared;

/** How a value reached the memory state: a batch fetch, or a single read from the service. */
public enum ValuePropagationMechanism {
  UNKNOWN,
  FETCH,
  GET_DEVICE
}
