package auth.signature;

import android.content.Context;

import app.encoding.DeviceUtils;
import app.encoding.PackageSignatureHasher;
import app.util.FormatUtils;

/**
 * The constructor is private, so instances come only from Builder. Key and suffix can still be set
 * after build; prefix and infix cannot.
 */
public final class Signature2 {
    private String prefix,infix,key,suffix;

    private Signature2(){}
    private final void setPrefix(String prefix){this.prefix=prefix;}
    private final void setInfix(String infix){this.infix=infix;}
    public final void setKey(String key){this.key=key;}
    public final void setSuffix(String suffix){this.suffix=suffix;}

    // Hashes the configured parts together with device and package signature data.
    public final String compute(Context context){
        // The parts are joined in this fixed order before hashing, so reordering them changes
        // every result. Under Java string concatenation an unset part adds the text "null".
        // The missing app.encoding.Hasher.hash is the app's request hash, FormatUtils.md5Hex.
        return FormatUtils.md5Hex(prefix
                +DeviceUtils.substringOf(3,16)
                +PackageSignatureHasher.computeSignatureHash(context,key)
                +infix+
                DeviceUtils.getAndroidId(context)
                +suffix);
    }

    public static class Builder{
        private String prefix,infix,key,suffix;

        public Builder(){}

        public final Builder withPrefix(String prefix){this.prefix=prefix;return this;}
        public final Builder withInfix(String infix){this.infix=infix;return this;}
        public final Builder withKey(String key){this.key=key;return this;}
        public final Builder withSuffix(String suffix){this.suffix=suffix;return this;}

        /**
         * Each call makes a new instance, so one Builder can produce several independent signers.
         */
        public final Signature2 build(){
            Signature2 hasher=new Signature2();
            hasher.setPrefix(prefix);
            hasher.setInfix(infix);
            hasher.setKey(key);
            hasher.setSuffix(suffix);
            return hasher;
        }
    }
}
