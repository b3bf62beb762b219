/*
 * Encrypts and decrypts text with an RSA public key supplied as Base64 X.509 data, using PKCS#1
 * v1.5 padding from the provider named BC. Encryption splits the UTF-8 bytes into pieces of at
 * most 117 bytes, encrypts each piece, and Base64-encodes the joined blocks. Decryption
 * Base64-decodes, splits the ciphertext into key-size blocks, and decodes the joined plaintext as
 * UTF-8. Both build the key through getPublicKey and return an empty string on any failure.
 */
package com.stone.tools;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.interfaces.RSAKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 公钥加密/解密
 */
public class GCRsaEncryptUtils {


    /**
     * 117 is 128 minus the 11 bytes of PKCS#1 v1.5 padding, the largest piece a 1024-bit key
     * takes (larger keys take it too). A ciphertext block is the key's size, read from the key.
     */
    private static final int MAX_ENCRYPT_BLOCK = 117;

    /**
     * 填充
     */
    public static final String PADDING = "RSA/NONE/PKCS1Padding";
    /**
     * 加密算法
     */
    public static final String KEY_ALGORITHM = "RSA";
    /**
     * 签名算法
     */
    public static final String SIGNATURE_ALGORITHM = "MD5withRSA";
    /**
     * 密钥字符串（私钥、公钥）分割字符
     */
    public static final String KEY_JOINER = "(HC@RSA)";
    /**
     * RSA私钥
     */
    private static final String PRIVATE_KEY = "RSAPrivateKey";
    /**
     * RSA公钥
     */
    private static final String PUBLIC_KEY = "RSAPublicKey";
    /**
     * Provider值
     */
    public static final String PROVIDER = "BC";

    /**
     * @param encryptedData 密文
     * @param publicKeyBase64 公钥
     * @return 解密数据
     */
    public static String decryptByPublicKey(String encryptedData, String publicKeyBase64) {
        try {
            // The provider named BC must be registered; otherwise getInstance throws and the
            // method returns an empty string.
            Cipher cipher = Cipher.getInstance(PADDING,PROVIDER);
            Key publicKey = GCRsaEncryptUtils.getPublicKey(publicKeyBase64);
            cipher.init(Cipher.DECRYPT_MODE, publicKey);
            // Block size in bytes is the modulus length rounded up: a 1024-bit key gives (1024 +
            // 7) / 8 = 128, and a 2047-bit modulus still gives 2054 / 8 = 256.
            int maxDecryptBlock = (((RSAKey) publicKey).getModulus().bitLength() + 7) / 8;

            byte[] encryptedDataByteArry = GCBase64Utils.decode(encryptedData);
            int inputLen = encryptedDataByteArry.length;
            int offSet = 0;
            byte[] cache;
            int i = 0;
            // 对数据分段解密
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Valid ciphertext is a multiple of the key's size, e.g. 512 bytes with a 2048-bit key
            // decrypts as two blocks of 256.
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > maxDecryptBlock) {
                    // doFinal resets the cipher to its initialized state, so the same instance
                    // decrypts the next block.
                    cache = cipher.doFinal(encryptedDataByteArry, offSet,
                            maxDecryptBlock);
                } else {
                    cache = cipher.doFinal(encryptedDataByteArry, offSet,
                            inputLen - offSet);
                }
                out.write(cache, 0, cache.length);
                i++;
                offSet = i * maxDecryptBlock;
            }
            byte[] decryptedDataStr = out.toByteArray();
            out.close();
            // Plaintext is decoded as UTF-8, the same charset encryptByPublicKey uses when
            // encrypting.
            return new String(decryptedDataStr,"UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * @param content 待加密的内容
     * @param publicKeyBase64 公钥
     * @return 加密数据
     */
    public static String encryptByPublicKey(String content, String publicKeyBase64) {
        try {
            Cipher cipher = Cipher.getInstance(PADDING,PROVIDER);
            try {
                Key publicKey = GCRsaEncryptUtils.getPublicKey(publicKeyBase64);
                cipher.init(Cipher.ENCRYPT_MODE, publicKey);

                // Example: 300 UTF-8 bytes are encrypted as pieces of 117, 117 and 66, giving
                // three key-size blocks, or 384 bytes with a 1024-bit key.
                byte[] dataByteArry = content.getBytes("UTF-8");
                int inputLen = dataByteArry.length;
                int offSet = 0;
                byte[] cache;
                int i = 0;
                // 对数据分段加密
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                while (inputLen - offSet > 0) {
                    if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                        cache = cipher.doFinal(dataByteArry, offSet,
                                MAX_ENCRYPT_BLOCK);
                    } else {
                        // PKCS#1 v1.5 encryption adds random padding to each block, so the same
                        // content gives different ciphertext on each call.
                        cache = cipher.doFinal(dataByteArry, offSet,
                                inputLen - offSet);
                    }
                    out.write(cache, 0, cache.length);
                    i++;
                    offSet = i * MAX_ENCRYPT_BLOCK;
                }
                byte[] encryptedData = out.toByteArray();
                out.close();
                String result = GCBase64Utils.encode(encryptedData);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Decodes Base64 into X.509 SubjectPublicKeyInfo bytes and builds the key with the default RSA
     * KeyFactory, not the BC provider; malformed input throws to the caller, which turns it into
     * an empty result.
     */
    private static Key getPublicKey(String publicKey) throws Exception {
        byte[] keyBytes = GCBase64Utils.decode(publicKey);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        Key publicKey2 = keyFactory.generatePublic(keySpec);
        return publicKey2;
    }
}
