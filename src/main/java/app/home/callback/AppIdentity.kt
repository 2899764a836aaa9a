/*
 * Holds an access token and an application id as a serializable value. An empty token is stored as
 * null, and equality and hashing use both fields. Serialization goes through the
 * SerializedAppIdentity proxy, which rebuilds an AppIdentity when read back.
 */
package app.home.callback

import com.facebook.internal.Utility as ParamParser
import java.io.Serializable

class AppIdentity(
    accessTokenString: String?,
    val applicationId: String
) : Serializable {

    /**
     * Storing an empty token as null makes identities with "" and with null tokens equal and give
     * the same hash.
     */
    val accessToken: String? =
        if (ParamParser.isNullOrEmpty(accessTokenString)) {
            null
        } else {
            accessTokenString
        }

    override fun equals(other: Any?): Boolean {
        return when (other) {
            !is AppIdentity ->
                false

            else ->
               ParamParser.areObjectsEqual(other.accessToken, accessToken) &&
                        ParamParser.areObjectsEqual(other.applicationId, applicationId)
        }
    }

    override fun hashCode(): Int {
        // A null token adds 0, so the hash then equals applicationId.hashCode().
        val result = accessToken?.hashCode() ?: 0
        return result xor applicationId.hashCode()
    }

    /**
     * Java serialization calls this and writes the proxy in place of this object; the proxy's
     * readResolve returns a new AppIdentity, so a deserialized token goes through the
     * null-or-empty rule again.
     */
    private fun writeReplace(): Any {
        return SerializedAppIdentity(accessToken, applicationId)
    }

    class SerializedAppIdentity(
        val accessToken: String?,
        val appId: String
    ) : Serializable {

        private fun readResolve(): Any {
            return AppIdentity(accessToken, appId)
        }

        companion object {
            private val serialVersionUID = -2488473066578201069L
        }
    }

    companion object {
        private val serialVersionUID = 1L
    }
}
