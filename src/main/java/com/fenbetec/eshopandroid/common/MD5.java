package com.fenbetec.eshopandroid.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The password hash that AppController.Login sends to GetCustomerToken.
 */
public class MD5 {
	private static final char[] HEX = "0123456789abcdef".toCharArray();

	/**
	 * The MD5 digest of the UTF-8 bytes of the text, as 32 lower-case hex digits.
	 */
	public static String getMD5(String text) {
		if (text == null) text = "";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(text.getBytes(StandardCharsets.UTF_8));
			char[] out = new char[digest.length * 2];
			for (int i = 0; i < digest.length; i++) {
				int b = digest[i] & 0xff;
				out[i * 2] = HEX[b >>> 4];
				out[i * 2 + 1] = HEX[b & 0x0f];
			}
			return new String(out);
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform has MD5.
			throw new IllegalStateException(e);
		}
	}
}
