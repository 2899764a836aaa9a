/*
 * read consumes exactly one JSON value from the reader and recurses into objects and arrays,
 * building nested LinkedHashMaps and ArrayLists. parse, parseItem and parseEntry each just call
 * read.
 */
package json;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import data.field.FieldType;
import encoding.DataEncoder;

// Reads the JSON of crash reports: each value into a Map, List, String, number, boolean or null.
public final class JsonAdapters {
    public static final DataEncoder ENCODER = String::valueOf;
    public static final FieldType FIELD_TYPE = FieldType.DEFAULT;

    public interface JsonAdapter {
        Object parse(JsonReader reader) throws IOException;
    }

    private JsonAdapters() {
    }

    public static Object read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        switch (token) {
            case BEGIN_OBJECT: {
                // A LinkedHashMap keeps keys in document order; a repeated key keeps its first
                // position but takes the last value.
                Map<String, Object> map = new LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    map.put(reader.nextName(), read(reader));
                }
                reader.endObject();
                return map;
            }
            case BEGIN_ARRAY: {
                List<Object> list = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    list.add(read(reader));
                }
                reader.endArray();
                return list;
            }
            case NUMBER: {
                // Integer text fits a Long. Anything else, such as "1.5", "1e3" (1000.0) or
                // 9223372036854775808, which is beyond Long range, falls through to Double.
                String number = reader.nextString();
                try {
                    return Long.parseLong(number);
                } catch (NumberFormatException e) {
                    return Double.parseDouble(number);
                }
            }
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            // Any other token reaches nextString, which returns STRING values and throws for a
            // token that is not a value, such as END_OBJECT.
            default:
                return reader.nextString();
        }
    }

    public static Object parse(JsonReader reader) throws IOException {
        return read(reader);
    }

    public static Object parseItem(JsonReader reader) throws IOException {
        return read(reader);
    }

    public static Object parseEntry(JsonReader reader) throws IOException {
        return read(reader);
    }
}
