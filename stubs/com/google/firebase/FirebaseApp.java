// Stand-in for Firebase's FirebaseApp (firebase-common): this build has no Firebase project, so nothing is initialised.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public class FirebaseApp {
    public static FirebaseApp initializeApp(Context context) {
        Log.i("FirebaseApp", "no Firebase project configured");
        return null;
    }
}
