/*
 * Opens a keystore bundled as an app asset and turns individual entries into char arrays used as
 * keys elsewhere. The constructor loads the store once, using a password read from a raw resource,
 * and each getter passes an alias to deriveKey, which converts that entry's encoded bytes. Some
 * getters choose a test alias based on the package name. Failures during lookup return an empty
 * array instead of throwing.
 */
package velvitro.reader.utils.keystore;

import es.velvitro.edutecarm.R;

import java.io.IOException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import velvitro.reader.base.view.App;

public class KeyStoreManager {

    private static KeyStoreManager instance;

    private KeyStore keyStore;

    // Singleton's constructor
    private KeyStoreManager() {
        loadKeyStore();
    }

    public static KeyStoreManager getInstance() {
        if (instance == null) {
            instance = new KeyStoreManager();
        }
        return instance;
    }

    // Get file required to read key info from keystore
    private char[] readKeyMaterial() {
        try {
            // The first byte of the resource sets the buffer length, 0 to 255; a second, fresh
            // stream then fills the buffer from the start, so that first byte is also part of the
            // material.
            byte[] b = new byte[App.getAppContext().getResources().openRawResource(R.raw.background_example).read()];
            int read = App.getAppContext().getResources().openRawResource(R.raw.background_example).read(b);
            // Only the bytes actually read are kept: if 10 bytes arrive in a 16-byte buffer, the
            // array has 10 chars.
            char[] mat = new char[read];
            for (int i = 0; i < read; i++)
                mat[i] = (char)b[i];
            return mat;
        } catch (IOException e) {
            return new char[0];
        }
    }

    // Get information about key from keystore
    private char[] deriveKey(String keyAlias) {
        char[] mat = readKeyMaterial();
        try {
            // The same material unlocks both the store and each entry.
            Key key = keyStore.getKey(keyAlias, mat);
            byte[] b = key.getEncoded();
            char[] password = new char[b.length];
            for(int i = 0; i < b.length; i ++)
                password[i] = (char) b[i];
            return password;
        } catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException | StackOverflowError e) {
            return new char[0];
        }
    }

    // Read keystore info
    private void loadKeyStore() {
        try {
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // If opening or loading fails, the exception is dropped and the store stays unloaded;
            // later getKey calls then throw KeyStoreException and deriveKey returns an empty
            // array.
            keyStore.load(App.getAppContext().getAssets().open("default_values"), readKeyMaterial());
        } catch (Exception e) { }
    }

    // Return findaway key
    public char[] getFindawayKey() {
        // An exact match on the package name selects the test entry, whereas getReaderKey only
        // checks whether the name contains a test marker.
        return App.getAppContext().getPackageName().equals("es.velvitro.odilotest") ?
            getFindawayTestKey() :
            deriveKey("findaway");
    }

    // Return findaway test key
    public char[] getFindawayTestKey() {
        return deriveKey("findaway_test");
    }

    // Return preferences key
    public char[] getPreferencesKey() {
        return deriveKey("preferences");
    }

    // Return reader key
    public char[] getReaderKey() {
        return deriveKey(App.getAppContext().getPackageName().contains("odilotest") ? "reader_test" : "reader");
    }

    // Return waldo key
    public char[] getWaldoKeyHash() {
        return deriveKey("waldo_key_hash");
    }

    // Return zendesk key
    public char[] getZendeskAccountKey() {
        return deriveKey("zendesk_account");
    }

}
