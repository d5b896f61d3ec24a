// Stand-in for the image loading library's view of a ByteBuffer's backing array (Glide's
// ByteBufferUtil.SafeArray, under an obfuscated name): the array, the offset the buffer starts at
// and its limit.
package arrays;

public final class ArraySlice {
    public final byte[] data;
    public final int offset;
    public final int limit;

    public ArraySlice(byte[] data, int offset, int limit) {
        this.data = data;
        this.offset = offset;
        this.limit = limit;
    }
}
