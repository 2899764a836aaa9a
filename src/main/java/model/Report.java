package model;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

// A crash report: its fields by name.
public final class Report {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    public final Map<String, Object> fields = new LinkedHashMap<>();
}
