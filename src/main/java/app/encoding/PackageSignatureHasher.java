package app.encoding;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;

public final class PackageSignatureHasher {

    /**
     * Hashes each signing certificate and Base64-encodes it without line breaks. Only the last
     * signature's hash is returned, and "0" when the lookup fails or there are no signatures.
     */
    public static final String computeSignatureHash(final Context context, final String packageName) {
        String packageSignature = "0";
        try {
            Signature[] sigs = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            for (Signature sig : sigs) {
                byte[] bytes = sig.toByteArray();
                // The algorithm name is a slice of DeviceUtils' fixed string; an unknown name
                // throws, leaving "0".
                MessageDigest md = MessageDigest.getInstance(DeviceUtils.substringOf(20, 23));
                md.update(bytes);
                packageSignature = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageSignature;
    }
}
