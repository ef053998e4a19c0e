package com.lorletix.errorreporting.interfaces;

/** What the app's error reporters are known by. */
public interface IErrorReporter {}
