/*
 * Static helpers for the barcode code. They convert a Play services Status into an exception,
 * check image URIs and frame sizes, and write JSON objects and Accept-Language values into
 * strings. They also read a lifetime out of a segmented token and hand out BarcodeLogger
 * instances. Most helpers stand alone: buildAcceptLanguage calls appendLocale, and getInstance
 * owns the shared static factory, which it creates and reads under the ApiUtils class lock.
 */
package app.barcode;

import android.net.Uri;
import android.os.Vibrator;
import android.util.Base64;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import jwt.TokenPayload;
import text.BuilderText;
import tokens.TokenParser;
import tokens.TokenResponseAdapterFactory;
import web.WebSettingsHolder;

public class ApiUtils {
	/**
	 * Created on first use inside getInstance while the ApiUtils class lock is held; among the
	 * shown methods only getInstance reads or writes it.
	 */
	public static SessionFactory factory;
	public static Vibrator vibrator;

	/**
	 * Creates an Api Exception from a Status.
	 *
	 * @return A resolvable Api Exception if the status has a resolution, otherwise a plain one.
	 */
	public static ApiException toApiException(Status status) {
		boolean hasResolution = status.getResolution() != null;
		return hasResolution ? new ResolvableApiException(status) : new ApiException(status);

	}

	public static boolean isMediaUri(Uri imageUri) {
		String scheme = imageUri == null ? null : imageUri.getScheme();
		String authority = imageUri == null ? null : imageUri.getAuthority();
		return "content".equals(scheme) && "media".equals(authority);
	}

	/**
	 * Appends the map as a JSON object. Keys and values are written between
	 * quotes; a null value is written as null.
	 * @param builder
	 *             An already initialized String builder instance
	 * @param map
	 *             A HashMap containing String values
	 */
	public static void appendJsonMap(StringBuilder builder, HashMap<String, String> map) {
		boolean first;
		String key, value;

		builder.append("{");
		first = true;

		// first is cleared after each pass, so a comma precedes every entry except the first;
		// entries follow HashMap iteration order, an empty map yields {}, and a map with a→"1" and
		// b→null gives {"a":"1","b":null}.
		for (Iterator<String> iter = map.keySet().iterator(); iter.hasNext(); first = false) {
			if (!first)
				builder.append(",");
			key = (String) iter.next();
			value = (String) map.get(key);
			BuilderText.append(builder, "\"", key, "\":");
			if (value == null)
				builder.append("null");
			else
				BuilderText.append(builder, "\"", value, "\"");
		}
		builder.append("}");
	}

	/**
	 * Returns the difference between the expiration and issue times in the
	 * payload of the given token.
	 */
	public static long parseTokenLifetime(String token) {
		// Fails fast on a null or empty token before any parsing starts.
		com.google.android.gms.common.internal.Preconditions.checkNotEmpty(token);

		TokenResponseAdapterFactory toResponseFactory = new TokenResponseAdapterFactory();
		List segments = new TokenParser<>(new WebSettingsHolder(toResponseFactory)).split(token);
		// At least two segments are required, because the payload is read from the second one.
		if (segments.size() < 2) {
			throw new RuntimeException(token.length() != 0 ? "Invalid idToken ".concat(token) : new String("Invalid idToken "));
		}
		String payloadSegment = (String) segments.get(1);
		TokenPayload tokenPayload;
		try {
			// The payload is decoded as URL-safe Base64 without padding or line wrapping, then
			// read as UTF-8 text before TokenPayload.parse.
			tokenPayload = TokenPayload.parse(new String(payloadSegment == null ? null : Base64.decode(payloadSegment, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Unable to decode token", e);
		}

		// Both times are unboxed as Long and subtracted, so the result is in the payload's own
		// unit: expiration 5000 and issuedAt 1400 give 3600.
		return (Long) tokenPayload.expiration - (Long) tokenPayload.issuedAt;
	}

	/**
	 * Lists the default locale first, then adds en-US as a fallback unless the default already
	 * equals Locale.US; a France-French default gives "fr-FR, en-US", and a US default gives just
	 * "en-US".
	 */
	public static String buildAcceptLanguage() {
		Locale locale = Locale.getDefault();
		StringBuilder result = new StringBuilder();
		appendLocale(result, locale);
		if (!locale.equals(Locale.US)) {
			// The separator is skipped when the default locale wrote nothing, so the result never
			// starts with a comma.
			if (result.length() > 0) {
				result.append(", ");
			}
			appendLocale(result, Locale.US);
		}
		return result.toString();
	}

	/**
	 * Writes the language, then a hyphen and the country only when a country is set; a
	 * language-only German locale gives "de".
	 */
	public static void appendLocale(StringBuilder builder, Locale locale) {
		String language = locale.getLanguage();
		if (language != null) {
			builder.append(language);
			String country = locale.getCountry();
			if (country != null && !country.isEmpty()) {
				builder.append("-");
				builder.append(country);
			}
		}
	}

	/**
	 * Integer.MIN_VALUE in either dimension is rejected outright; otherwise the size passes only
	 * when width is at most 512 and height at most 384, so 512x384 is valid while 640x480 and
	 * 512x385 are not.
	 */
	public static boolean isValidSize(int width, int height) {
		if (width == -2147483648) {
			return false;
		} else if (height == -2147483648) {
			return false;
		} else if (width <= 512) {
			return height <= 384;
		} else {
			return false;
		}
	}

	/**
	 * The whole body runs under the ApiUtils class lock, and the inner block on the same lock
	 * simply re-enters it; the factory is created on the first call and reused afterwards.
	 */
	public static BarcodeLogger getInstance(String name) {
		synchronized (ApiUtils.class) {
			// Both required properties are always set.
			byte setFlags = (byte) ((byte) 1 | 2);
			if (setFlags != 3) {
				StringBuilder missing = new StringBuilder();
				if ((setFlags & 1) == 0) {
					missing.append(" enableFirelog");
				}
				if ((setFlags & 2) == 0) {
					missing.append(" firelogEventType");
				}
				throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
			}
			// The key always carries true and 1, so calls differ only in the name they pass to the
			// factory.
			ScanOptionsValue scanOptions = new ScanOptionsValue(name, true, 1);
			BarcodeLogger logger;
			synchronized (ApiUtils.class) {
				if (ApiUtils.factory == null) {
					ApiUtils.factory = new SessionFactory();
				}
				logger = (BarcodeLogger) ApiUtils.factory.get(scanOptions);
			}

			return logger;
		}
	}
}
