// Stand-in for the device's OS auth service: tells the service who is calling.
package com.lorletix.authapi.inject;

public class CallerInfoProviderImpl {}
