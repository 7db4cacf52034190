/*
 * Serializable wrapper around a String id with value-based equality, plus a static generator of
 * 24-character hex ids built from three 8-character parts: the low 32 bits of the current
 * millisecond time, the target object's hashCode and a SecureRandom int.
 */
package com.misarex.younixiaoyuan.utils;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.SecureRandom;

public class UniqueId implements Serializable {

	private static final long serialVersionUID = -564947337118456380L;

	public UniqueId() {
	}

	public UniqueId(String id) {
		this.value = id;
	}

	/**
	 * Public and mutable; equals and hashCode read it on every call, so changing it while the
	 * object is a hash set member or map key breaks lookups.
	 */
	public String value;

	@Override
	public String toString() {
		return value;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof UniqueId)) {
			return false;
		}
		// Two ids with null values are equal, consistent with hashCode mapping null to 0.
		if (value == null) {
			return ((UniqueId) other).value == null;
		} else {
			return value.equals(((UniqueId) other).value);
		}
	}

	@Override
	public int hashCode() {
		return value == null ? 0 : value.hashCode();
	}

	public static String generateUniqueId(Object targetObject) {
		// With a hashCode of 255 the middle part is 000000ff, so the id is 8 time digits, then
		// 000000ff, then 8 random hex digits.
		return currentTimeHex() + hashCodeHex(targetObject) + randomHex();
	}

	/**
	 * 0 ~ ffffffff | 16 ^ 8 | 4byte
	 */
	private static String currentTimeHex() {
		String currentTimeHex = Long
				.toHexString(System.currentTimeMillis());
		// Keeps the last 8 hex digits, the low 32 bits of the time, so this part repeats every
		// 2^32 ms, about 49.7 days.
		return currentTimeHex.substring(currentTimeHex.length() - 8
				//4byte
		);
	}

	/**
	 * 0 ~ ffffffff | 16 ^ 8 | 4byte
	 */
	private static String localAddressHex() {
		InetAddress localAddress = null;
		try {
			localAddress = InetAddress.getLocalHost();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		byte[] ipByteArray = localAddress.getAddress();
		int ipAddressInt = (ipByteArray[0] << 24) ^ (ipByteArray[1] << 16) ^ (ipByteArray[2] << 8)
				   ^ ipByteArray[3];
		return padToEightChars(Integer.toHexString(ipAddressInt));
	}

	/**
	 * 0 ~ ffffffff | 16 ^ 8 | 4byte
	 */
	private static String hashCodeHex(Object targetObject) {
		int hashcode = targetObject.hashCode();
		// Integer.toHexString prints negatives in two's complement, so -1 gives ffffffff; the
		// result is 1 to 8 digits before padding.
		return padToEightChars(Integer.toHexString(hashcode));
	}

	/**
	 * 0 ~ ffffffff | 16 ^ 8 | 4byte
	 */
	private static String randomHex() {
		SecureRandom secureRandom = new SecureRandom();
		int secureRandomInt = secureRandom.nextInt();
		return padToEightChars(Integer.toHexString(secureRandomInt));
	}

	/**
	 * Left-pads with zeros to 8 characters, so 3f becomes 0000003f; strings of 8 or more
	 * characters come back unchanged and an empty string becomes 00000000.
	 */
	private static String padToEightChars(String string){
		StringBuilder sb = new StringBuilder(string);
		if(sb.length() >= 8){
			return string;
		}
		switch (sb.length()) {
			case 0:
				sb.append("00000000");
				break;
			case 1:
				sb.insert(0,"0000000");
				break;
			case 2:
				sb.insert(0,"000000");
				break;
			case 3:
				sb.insert(0,"00000");
				break;
			case 4:
				sb.insert(0,"0000");
				break;
			case 5:
				sb.insert(0,"000");
				break;
			case 6:
				sb.insert(0,"00");
				break;
			case 7:
				sb.insert(0,"0");
				break;
		}
		return sb.toString();
	}

}
