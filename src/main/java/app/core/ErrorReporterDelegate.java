package app.core;

/** The reporter an ErrorReporter hands its reports to. */
public interface ErrorReporterDelegate {}
