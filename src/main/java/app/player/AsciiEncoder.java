/*
 * Encodes one step of context.message, starting at context.position, into context.output. When at
 * least two digits start at that position, the first two are packed into one output char and
 * position moves by two. Otherwise lookAheadTest picks a mode: mode 0 writes the current char plus
 * one and moves by one, and modes 1 to 5 write a marker char and set context.newMode without
 * moving. Logging calls go straight to Logger2.
 */
package app.player;

import app.messages.EncodeSink;

import codec.ImageLoader;

import core.Encodable;

import encoding.Encoder;
import encoding.EncodingContext;

import logging.Logger2;

import proxy.cache.LogSink;

public class AsciiEncoder implements Encodable, EncodeSink, Encoder {

    public AsciiEncoder(int mode) {
        // mode here does nothing.
    }

    @Override
    public void encode(EncodingContext context) {
        // Counts the run of consecutive digits from position, but only whether it reaches two
        // matters, so message "123x" gives 3 and still uses just '1' and '2'.
        int n = 0;
        int startPos = context.position;
        String msg = context.message;
        int len = msg.length();
        char ch;
        if (startPos < len) {
            ch = msg.charAt(startPos);
            // At the message end ch stays on the last char, so the loop then stops on the length
            // test.
            while (ImageLoader.isDigit(ch) && startPos < len) {
                n++;
                startPos++;
                if (startPos < len) {
                    ch = msg.charAt(startPos);
                }
            }
        }
        if (n >= 2) { // double digits reach here
            ch = (char) context.message.charAt(context.position);
            char ch1 = context.message.charAt(context.position + 1);
            if (!ImageLoader.isDigit(ch) || !ImageLoader.isDigit(ch1)) {
                throw new IllegalArgumentException("not digits: " + ch + ch1);
            }
            // Turns the first digit char into its value, e.g. '4' (code 52) becomes 4, so ch * 10
            // is its tens value.
            ch -= 48;
            context.output.append((char) androidx.appcompat.widget.c_2.a(ch1, -48, ch * 10, 130));
            context.position += 2;
        } else {
            ch = (char) context.currentChar();
            int mode = ImageLoader.lookAheadTest(context.message, context.position, 0);
            switch (mode) {
                case 0:
                    if (ImageLoader.isExtendedAscii(ch)) {
                        // Chars that isExtendedAscii accepts take two output chars: 235, then the
                        // code minus 127, so code 200 is written as 235 and 73.
                        context.output.append((char) 235);
                        ch -= 128;
                        context.output.append((char) (ch + 1));
                        context.position += 1;
                    } else {
                        context.output.append((char) (ch + 1));
                        context.position += 1;
                    }
                    break;
                case 1:
                    // Modes 1 to 5 only write a marker char and record the next mode; position is
                    // left unchanged, so the current char stays unconsumed.
                    context.output.append((char) 230);
                    context.newMode = 1;
                    break;
                case 2:
                    context.output.append((char) 239);
                    context.newMode = 2;
                    break;
                case 3:
                    context.output.append((char) 238);
                    context.newMode = 3;
                    break;
                case 4:
                    context.output.append((char) 240);
                    context.newMode = 4;
                    break;
                case 5:
                    context.output.append((char) 231);
                    context.newMode = 5;
                    break;
                default:
                    throw new IllegalStateException("Illegal mode: " + mode);
            }
        }
    }

    @Override
    public int getMode() {
        return 0;
    }

    public static volatile LogSink logSink;

    @Override
    public void log(String msg) {
        Logger2.debug(msg);
    }

    @Override
    public void logError(String msg) {
        Logger2.error(msg);
    }

}
