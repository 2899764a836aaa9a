/*
 * Makes a single left-to-right pass that cuts a new segment at each character the strategy's
 * separator matches.
 */
package tokens;

import java.util.ArrayList;
import java.util.List;

import web.WebSettingsHolder;

/** Splits a string at each separator its strategy matches; empty segments are kept. */
public final class TokenParser<T extends WebSettingsHolder> {
    private final T strategy;

    public TokenParser(T strategy) {
        this.strategy = strategy;
    }

    public List<String> split(CharSequence sequence) {
        List<String> segments = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < sequence.length(); i++) {
            if (strategy.separator.matches(sequence.charAt(i))) {
                segments.add(sequence.subSequence(start, i).toString());
                start = i + 1;
            }
        }
        // The tail is always added, so n separators give n+1 segments: "a..b" gives a, an empty
        // segment and b, and "a." gives a and an empty segment.
        segments.add(sequence.subSequence(start, sequence.length()).toString());
        return segments;
    }
}
