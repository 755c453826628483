/*
 * Keeps typed Payload objects in plain lists and in Intent or Bundle extras, all stored under the
 * single configKey. Lookups filter by runtime type. When nothing matches, or the bundle is null, a
 * lookup returns null instead of throwing.
 */
package app.extras;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Provides a mechanism to pass various types of payloads back and forth between consumers.
 * After extracting the desired data from the extras it will return the type-safe payload.
 */
public class ExtraStore {

    static String configKey = "ZENDESK_CONFIGURATION";

    /**
     * Created eagerly at class load. getInstance always returns this one object.
     */
    private static ExtraStore instance = new ExtraStore();

    public static ExtraStore getInstance() {
        return instance;
    }

    /**
     * Returns a new list and leaves the caller's list unchanged. The payload is appended only when
     * no element is an instance of its runtime class; a subclass instance already present counts
     * as a match.
     */
    public List<Payload> addIfAbsent(List<Payload> extras, Payload payload) {
        List<Payload> result = new ArrayList<>(extras);
        if (findInstance(extras, payload.getClass()) == null) {
            result.add(payload);
        }
        return result;
    }

    /**
     * Uses one fixed key, so a second call on the same intent replaces the earlier payload.
     */
    public void putInIntent(Intent intent, Payload payload) {
        intent.putExtra(configKey, payload);
    }

    /**
     * Returns the first element that matches clazz, checked in list order.
     */
    public <E extends Payload> E findInstance(List<Payload> extras, Class<E> clazz) {
        for (Payload extra : extras) {
            if (clazz.isInstance(extra)) {
                return (E) extra;
            }
        }
        return null;
    }

    /**
     * Returns null when the key is absent or the stored value is a different type, so a caller
     * asking for the wrong class never gets a ClassCastException.
     */
    public <E extends Payload> E getFromBundle(Bundle bundle, Class<E> clazz) {
        if (bundle != null && bundle.containsKey(configKey)) {
            Serializable returnValue = bundle.getSerializable(configKey);
            if (clazz.isInstance(returnValue)) {
                return (E) returnValue;
            }
        }
        return null;
    }
}
