/*
 * Whole-array encode and decode delegate to the three-argument overloads, passing offset 0 and the
 * array's full length.
 */
package com.misarex.younixiaoyuan.utils;

public abstract class BaseCodec implements Codec {

    @Override
    public byte[] encode(byte[] s) {
        return encode(s, 0, s.length);
    }

    @Override
    public byte[] decode(byte[] s) {
        return decode(s, 0, s.length);
    }
}
