/*
 * Empty ApiCallbacks implementation that adds no behavior of its own.
 */
package app.location2;

import app.location.ApiCallbacks;

public final class NoopApiCallbacks implements ApiCallbacks {}
