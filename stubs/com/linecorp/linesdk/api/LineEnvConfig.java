// Stands in for the LINE SDK's com.linecorp.linesdk.api.LineEnvConfig (the SDK is not served).
package com.linecorp.linesdk.api;

public abstract class LineEnvConfig {
}
