/*
 * Registers a JCA provider named "AndroidKeyStore" that offers two services: a KeyStore of type
 * AndroidKeyStore and an AES KeyGenerator. Both are backed by one static map from alias to key.
 * The generator is initialised with a KeyGenParameterSpec, fills a key with random bytes and files
 * it under the spec's alias. The store then hands back that same key by alias. The map is static,
 * so keys outlive any generator or store instance and stay until deleted or the JVM ends. install
 * must run before the first lookup.
 */
package com.galvatro;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The device's "AndroidKeyStore", which the JVM under Robolectric lacks, as a software key store: AES keys generated
 * for a KeyGenParameterSpec's alias and kept in memory for this JVM. With it the app's own EncryptedSharedPreferences
 * (SecuredSharePreferenceUtil) make their master key and keep values, as on a device. Test sources only.
 */
public final class SoftwareAndroidKeyStore extends Provider {

    /**
     * Shared by every generator and store instance. ConcurrentHashMap refuses a null key with a
     * NullPointerException, so engineGenerateKey needs a spec-based engineInit first to set the
     * alias.
     */
    private static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    private SoftwareAndroidKeyStore() {
        super("AndroidKeyStore", "1.0", "software AndroidKeyStore for tests");
        // The JCA resolves services by "Type.Algorithm" and creates the named class reflectively.
        // That is why both engines are public static nested classes with no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    /** Registers the provider for this JVM, once. */
    public static void install() {
        // The check is by name, so a second call, or any provider already registered under that
        // name, leaves the registration as it is.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new SoftwareAndroidKeyStore());
        }
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        private String alias;
        private int size = 256;
        private SecureRandom random = new SecureRandom();

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
            alias = spec.getKeystoreAlias();
            // A spec whose key size is not positive falls back to 256 bits, which makes a 32-byte
            // key.
            size = spec.getKeySize() > 0 ? spec.getKeySize() : 256;
        }

        @Override
        protected void engineInit(SecureRandom random) {
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            // There is no check on the size. One that is not a multiple of 8 is cut down by size /
            // 8, so 130 bits gives 16 bytes. The alias stays whatever it was before.
            size = keySize;
        }

        @Override
        protected SecretKey engineGenerateKey() {
            byte[] bytes = new byte[size / 8];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // Generating again for an alias already present replaces its earlier key.
            KEYS.put(alias, key);
            return key;
        }
    }

    /**
     * Every entry is a key entry. The certificate methods answer null or false, and load and store
     * do nothing, so the contents exist only in KEYS.
     */
    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            return KEYS.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // No creation time is kept, so an alias that is present reports the moment of the
            // call.
            return KEYS.containsKey(alias) ? new Date() : null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            KEYS.put(alias, key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }
}
