/*
 * Encrypts a string with an RSA public key using PKCS#1 v1.5 padding, turning its UTF-8 bytes into
 * Base64 text.
 */
package com.evtenix.ousicanteen.activitys.Logo;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密：公钥为 Base64 的 X.509 编码，结果为 Base64（不换行）。
 */
public class RSAEncryptUtils {

    public static String encrypt(String plainText, String publicKey) {
        try {
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(plainText.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
