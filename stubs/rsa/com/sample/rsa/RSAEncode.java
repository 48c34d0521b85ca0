/*
 * Stand-in for the hospital's RSA helper (stubs/rsa): real RSA/ECB/PKCS1Padding, block by block,
 * as Base64 text, with the public key of a key pair made for the stubs. stubs/server holds the
 * private key: it decrypts what the app encrypts and encrypts its replies for decodeRSA.
 */
package com.sample.rsa;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAEncode {
	private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDt8urf52ByMHfPZwiElYRqi8Zl7lH9kCF3hjLjWcxieBqfV+8hkTE47UP+/M7whx9FK2xqibPP6Pqvi8FYVjm+MFtIH9tItYTGm0NRnyVwF9nEqjVYJyFGTX1bcslCIbitpKf1d1j1aslWse2GsZZrxSzB3IKEiIqbcZAUhF/BfwIDAQAB";
	private static final int BLOCK = 128;

	private static PublicKey key() throws Exception {
		return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
	}

	private static byte[] run(int mode, byte[] data, int block) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(mode, key());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < data.length; i += block) {
			out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
		}
		return out.toByteArray();
	}

	/** Encrypts the UTF-8 text with the public key. */
	public static String encryptRSA(String text) throws Exception {
		return Base64.encodeToString(run(Cipher.ENCRYPT_MODE, text.getBytes("UTF-8"), BLOCK - 11), Base64.NO_WRAP);
	}

	/** Decrypts the server's Base64 text with the public key. */
	public static String decodeRSA(String text) throws Exception {
		return new String(run(Cipher.DECRYPT_MODE, Base64.decode(text, Base64.NO_WRAP), BLOCK), "UTF-8");
	}
}
