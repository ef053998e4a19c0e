package core;

/** Where a file attributed by the storage annotations lives. */
public enum StorageLocation {}
