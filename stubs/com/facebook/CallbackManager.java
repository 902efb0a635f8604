// Stand-in for the Facebook SDK's CallbackManager (the Facebook SDK is not on the class path): hands activity
// results to the login and share callbacks registered on it.
package com.facebook;

import android.content.Intent;
import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {}

        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
