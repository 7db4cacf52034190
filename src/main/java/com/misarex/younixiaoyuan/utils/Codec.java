/*
 * Byte-to-byte encoding and decoding, of a whole array or of len bytes starting at off.
 */
package com.misarex.younixiaoyuan.utils;

public interface Codec {

    byte[] encode(byte[] s);

    byte[] decode(byte[] s);

    byte[] encode(byte[] s, int off, int len);

    byte[] decode(byte[] s, int off, int len);
}
