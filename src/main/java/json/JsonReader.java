/*
 * Wraps Android's JsonReader and exposes only what stepping through an array of numbers needs.
 * Every call delegates to the wrapped reader, and its IOException passes through.
 */
package json;

import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

/**
 * Reads JSON one token at a time. peek() tells the next token as a number: BEGIN_ARRAY is 1,
 * then END_ARRAY 2, BEGIN_OBJECT 3, END_OBJECT 4, NAME 5, STRING 6, NUMBER 7, BOOLEAN 8, NULL 9 and
 * END_DOCUMENT 10.
 */
public class JsonReader {
    /**
     * Matches what peek() returns at an array start, since that token's ordinal is 0.
     */
    public static final int BEGIN_ARRAY = 1;

    private final android.util.JsonReader reader;

    public JsonReader(Reader source) {
        this.reader = new android.util.JsonReader(source);
    }

    public JsonReader(String json) {
        this(new StringReader(json));
    }

    public int peek() throws IOException {
        JsonToken token = reader.peek();
        // The number follows the enum's declaration order, so the constants hold only while that
        // order holds.
        return token.ordinal() + 1;
    }

    public void beginArray() throws IOException {
        reader.beginArray();
    }

    public void endArray() throws IOException {
        reader.endArray();
    }

    public boolean hasNext() throws IOException {
        return reader.hasNext();
    }

    public double nextDouble() throws IOException {
        return reader.nextDouble();
    }
}
