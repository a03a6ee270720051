package security;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.garvevex.tcmquizch.MyApplication;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks that a purchase's data was signed by Google Play with the key that belongs to this app.
 */
public class Security {
    public static final String TAG = "Security";

    /**
     * The signature is SHA1withRSA over signedData. The app's licence key is a Base64 X.509 RSA
     * public key; an empty key, data or signature fails.
     */
    public static boolean verifyPurchase(String signedData, String signature) {
        String base64PublicKey = MyApplication.getInstance().getAppLicenceKey();
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            Log.w(TAG, "Purchase verification failed: missing data, key or signature.");
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes());
            if (!verifier.verify(Base64.decode(signature, Base64.DEFAULT))) {
                Log.w(TAG, "Signature verification failed.");
                return false;
            }
            return true;
        } catch (Exception e) {
            Log.w(TAG, "Purchase verification failed: " + e);
            return false;
        }
    }
}
