/*
 * lookAheadTest keeps a running codeword estimate per mode and adds each character's cost in every
 * mode. From the fourth character on it returns as soon as one mode wins clearly. At the end of
 * the text it picks the smallest rounded-up estimate.
 */
package codec;

/**
 * Character classes and the look-ahead of Data Matrix high-level encoding (ISO/IEC 16022, annex
 * P): which encodation (0 ASCII, 1 C40, 2 TEXT, 3 X12, 4 EDIFACT, 5 BASE256) codes the text ahead
 * in the fewest codewords.
 */
public final class ImageLoader {
    private static final int ASCII = 0, C40 = 1, TEXT = 2, X12 = 3, EDIFACT = 4, BASE256 = 5;

    private ImageLoader() {
    }

    public static boolean isDigit(char ch) {
        return ch >= '0' && ch <= '9';
    }

    public static boolean isExtendedAscii(char ch) {
        return ch >= 128 && ch <= 255;
    }

    private static boolean isNativeC40(char ch) {
        return ch == ' ' || isDigit(ch) || (ch >= 'A' && ch <= 'Z');
    }

    private static boolean isNativeText(char ch) {
        return ch == ' ' || isDigit(ch) || (ch >= 'a' && ch <= 'z');
    }

    private static boolean isX12TermSep(char ch) {
        return ch == '\r' || ch == '*' || ch == '>';
    }

    private static boolean isNativeX12(char ch) {
        return isX12TermSep(ch) || ch == ' ' || isDigit(ch) || (ch >= 'A' && ch <= 'Z');
    }

    private static boolean isNativeEdifact(char ch) {
        return ch >= ' ' && ch <= '^';
    }

    public static int lookAheadTest(CharSequence msg, int startPos, int currentMode) {
        // With no text left, the current mode is kept.
        if (startPos >= msg.length()) {
            return currentMode;
        }
        float[] counts;
        if (currentMode == ASCII) {
            // Every mode other than the current one starts one codeword higher, or two when
            // leaving a non-ASCII mode, with BASE256 a quarter more.
            counts = new float[]{0, 1, 1, 1, 1, 1.25f};
        } else {
            counts = new float[]{1, 2, 2, 2, 2, 2.25f};
            counts[currentMode] = 0;
        }
        int processed = 0;
        while (true) {
            if (startPos + processed == msg.length()) {
                int[] whole = ceil(counts);
                int min = Integer.MAX_VALUE;
                for (int c : whole) min = Math.min(min, c);
                // ASCII wins any tie for the minimum; among the rest only a sole minimum is
                // picked, else C40. For example, rounded counts {3,3,4,4,5,6} return ASCII, and
                // {4,3,3,5,5,6} return C40.
                if (whole[ASCII] == min) return ASCII;
                int minCount = 0;
                for (int c : whole) if (c == min) minCount++;
                if (minCount == 1) {
                    if (whole[BASE256] == min) return BASE256;
                    if (whole[EDIFACT] == min) return EDIFACT;
                    if (whole[TEXT] == min) return TEXT;
                    if (whole[X12] == min) return X12;
                }
                return C40;
            }
            char c = msg.charAt(startPos + processed);
            processed++;
            boolean extended = isExtendedAscii(c);
            // Two digits share one ASCII codeword, so each adds a half; any other character first
            // rounds up a pending half. For example, "1A" gives 0.5, then ceil(0.5) + 1 = 2.
            if (isDigit(c)) {
                counts[ASCII] += 0.5f;
            } else {
                counts[ASCII] = (float) Math.ceil(counts[ASCII]) + (extended ? 2 : 1);
            }
            // C40 and TEXT pack three values into two codewords; a character outside the mode's
            // own set costs two values, and an extended one costs four.
            counts[C40] += isNativeC40(c) ? 2f / 3 : extended ? 8f / 3 : 4f / 3;
            counts[TEXT] += isNativeText(c) ? 2f / 3 : extended ? 8f / 3 : 4f / 3;
            counts[X12] += isNativeX12(c) ? 2f / 3 : extended ? 13f / 3 : 10f / 3;
            // EDIFACT packs four characters into three codewords, hence 3/4 for ' ' through '^'.
            counts[EDIFACT] += isNativeEdifact(c) ? 3f / 4 : extended ? 17f / 4 : 13f / 4;
            counts[BASE256] += 1;
            if (processed >= 4) {
                int[] w = ceil(counts);
                // Only strict wins return early, and every mode but ASCII must lead by more than
                // one codeword. For example, "1234" from ASCII gives ASCII 2 against C40 4 and
                // returns ASCII.
                if (w[ASCII] < min(w[BASE256], w[C40], w[TEXT], w[X12], w[EDIFACT])) return ASCII;
                if (w[BASE256] < w[ASCII] || w[BASE256] + 1 < min(w[C40], w[TEXT], w[X12], w[EDIFACT])) return BASE256;
                if (w[EDIFACT] + 1 < min(w[BASE256], w[C40], w[TEXT], w[X12], w[ASCII])) return EDIFACT;
                if (w[TEXT] + 1 < min(w[BASE256], w[EDIFACT], w[C40], w[X12], w[ASCII])) return TEXT;
                if (w[X12] + 1 < min(w[BASE256], w[EDIFACT], w[C40], w[TEXT], w[ASCII])) return X12;
                if (w[C40] + 1 < min(w[ASCII], w[BASE256], w[EDIFACT], w[TEXT])) {
                    // C40 is first compared without X12; when X12 is cheaper still, the loop reads
                    // on.
                    if (w[C40] < w[X12]) return C40;
                    if (w[C40] == w[X12]) {
                        // A tie goes to X12 when an X12 terminator or separator follows.
                        for (int p = startPos + processed + 1; p < msg.length(); p++) {
                            char ahead = msg.charAt(p);
                            if (isX12TermSep(ahead)) return X12;
                            if (!isNativeX12(ahead)) break;
                        }
                        return C40;
                    }
                }
            }
        }
    }

    private static int[] ceil(float[] counts) {
        // A partly used codeword still takes a whole one, so counts round up.
        int[] result = new int[counts.length];
        for (int i = 0; i < counts.length; i++) result[i] = (int) Math.ceil(counts[i]);
        return result;
    }

    private static int min(int first, int... rest) {
        int m = first;
        for (int r : rest) m = Math.min(m, r);
        return m;
    }
}
