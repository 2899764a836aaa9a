/*
 * LineEnvConfig subclass that adds nothing to its base class.
 */
package line.config

import com.linecorp.linesdk.api.LineEnvConfig

class LineEnvConfigImpl : LineEnvConfig()
