/*
 * Converts strings to and from DES ciphertext with one fixed key whose bytes serve as both key
 * material and IV. The public encrypt turns the plaintext into bytes, runs the private byte-level
 * cipher, then encodes the ciphertext as text with BytesStringEncoder. decrypt reverses each step
 * with StringBytesDecoder, so the two codec classes must stay paired for values to round-trip.
 */
package com.welravel.bikehero.utils;

import codec.BytesStringEncoder;
import codec.StringBytesDecoder;

import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES 加密解密
 */
public class DesUtil {

    private final static String DES = "DES";
    /**
     * DESKeySpec reads the first 8 bytes of this value and throws if it has fewer, so any
     * replacement must be at least 8 bytes long.
     */
    private final static String key = "CHANGEME";

    /**
     * 加密
     *
     * @param src 数据源
     */
    public static String encrypt(String src) throws Exception {
        // getBytes here and new String in decrypt both use the platform default charset, so text
        // round-trips only when both ends share that charset.
        byte[] bt = encrypt(src.getBytes(), key.getBytes());

        BytesStringEncoder encoder = new BytesStringEncoder();

        String strs = encoder.encode(bt);

        return strs;
    }

    /**
     * 解密
     *
     * @param src 数据源
     */
    public static String decrypt(String src) throws IOException, Exception {

        // Null input returns null, whereas encrypt has no such check and throws on a null string.
        if (src == null) {
            return null;
        }

        StringBytesDecoder decoder = new StringBytesDecoder();

        byte[] buf = decoder.decode(src);
        byte[] bt = decrypt(buf, key.getBytes());

        return new String(bt);

    }

    /**
     * 加密
     *
     * @param datasource byte[ ]
     * @param pwd        byte[ ]
     * @return byte[ ]
     */
    private static byte[] encrypt(byte[] datasource, byte[] pwd) throws Exception{

        // The same pwd array builds both the IV and the key, so encrypt and decrypt stay symmetric
        // only while they are given identical bytes.
        IvParameterSpec iv = new IvParameterSpec(pwd);
        DESKeySpec desKeySpec = new DESKeySpec(pwd);

        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES);
        SecretKey key = keyFactory.generateSecret(desKeySpec);

        Cipher cipher = Cipher.getInstance(DES);
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);

        return cipher.doFinal(datasource);

    }

    /**
     * 解密
     * @param src byte[ ]
     * @param pwd byte[ ]
     * @return byte[ ]
     */
    private static byte[] decrypt(byte[] src, byte[] pwd) throws Exception {
        IvParameterSpec iv = new IvParameterSpec(pwd);
        DESKeySpec dks = new DESKeySpec(pwd);

        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES);
        SecretKey key = keyFactory.generateSecret(dks);

        Cipher cipher = Cipher.getInstance(DES);
        cipher.init(Cipher.DECRYPT_MODE, key, iv);

        return cipher.doFinal(src);
    }

}
