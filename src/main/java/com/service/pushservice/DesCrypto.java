/*
 * Encrypts text with DES in CBC mode with PKCS5 padding and returns it as Base64 through
 * Base64Codec, and decrypts such text back. Both directions build the key from the first eight
 * bytes of the key string in the platform default charset and use the same fixed IV. A value
 * therefore only decrypts with the same key string, and key strings shorter than eight bytes make
 * the key spec throw.
 */
package com.service.pushservice;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesCrypto 
{

	private static byte[] iv = {1,2,3,4,5,6,7,8};
	
	public static String encrypt(String str, String key, String encoding) 
			throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
	{
		IvParameterSpec zeroIv = new IvParameterSpec(iv);
		SecretKeySpec key2 = new SecretKeySpec(key.getBytes(), 0, 8, "DES");
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key2, zeroIv);
		// The text becomes bytes in the caller's encoding, so decrypt must be given the same
		// encoding to rebuild it.
		byte[] encryptedData = cipher.doFinal((str.getBytes(encoding)));
		return Base64Codec.encode(encryptedData);
	}
	
    public static String decrypt(String str, String key, String encoding) 
    		throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException  
	{
    	byte[] byteMi = Base64Codec.decode(str);
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        SecretKeySpec key2 = new SecretKeySpec(key.getBytes(), 0, 8, "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key2, zeroIv);
        byte[] decryptedData = cipher.doFinal(byteMi);
        
        return new String(decryptedData,encoding);
	}
}
