package core;

/** Why a storage use is marked bad. */
public enum AttributionReason {}
