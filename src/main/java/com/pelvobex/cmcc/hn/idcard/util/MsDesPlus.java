/*
 * Encrypts text by GBK-encoding it, running DES/ECB/PKCS5Padding over it and writing the result as
 * lowercase hex, and decrypts by reversing those steps. Both Cipher objects are set up once in the
 * constructor with the same key and reused for every call.
 */
package com.pelvobex.cmcc.hn.idcard.util;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 与服务器通讯报文的 DES 加解密：明文按 GBK 编码后 DES/ECB/PKCS5Padding 加密，密文用十六进制文本传输
 */
public class MsDesPlus {
	private static final Charset GBK = Charset.forName("GBK");
	private static final String KEY = "prnca371";

	private final Cipher encryptCipher;
	private final Cipher decryptCipher;

	public MsDesPlus() throws Exception {
		// DESKeySpec takes the first 8 bytes of the key bytes as the DES key.
		javax.crypto.SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes(GBK)));
		encryptCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		// doFinal resets a Cipher to its initialised state, so each of these two instances serves
		// repeated calls.
		encryptCipher.init(Cipher.ENCRYPT_MODE, key);
		decryptCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		decryptCipher.init(Cipher.DECRYPT_MODE, key);
	}

	public String encrypt(String text) throws Exception {
		byte[] data = encryptCipher.doFinal(text.getBytes(GBK));
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (byte b : data) {
			// Writes two hex digits per byte, high nibble first; the mask keeps negative bytes in
			// range, e.g. byte 0xA3 (-93) gives nibbles 10 and 3, so "a3".
			sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}

	public String decrypt(String text) throws Exception {
		String hex = text.trim();
		// Each pair of characters becomes one byte; odd-length input drops its last character,
		// non-hex pairs throw NumberFormatException, and bad length or padding makes doFinal
		// throw.
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return new String(decryptCipher.doFinal(data), GBK);
	}
}
