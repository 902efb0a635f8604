// Stand-in for Firebase Auth's OAuthProvider (firebase-auth is not served): the provider id, scopes and custom
// parameters that FirebaseAuth.startActivityForSignInWithProvider puts on its sign-in Intent.
package com.google.firebase.auth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OAuthProvider {
    final String providerId;
    final List<String> scopes;
    final Map<String, String> customParameters;

    private OAuthProvider(Builder builder) {
        providerId = builder.providerId;
        scopes = new ArrayList<>(builder.scopes);
        customParameters = new HashMap<>(builder.customParameters);
    }

    public static Builder newBuilder(String providerId) {
        return new Builder(providerId);
    }

    public static class Builder {
        private final String providerId;
        private List<String> scopes = new ArrayList<>();
        private final Map<String, String> customParameters = new HashMap<>();

        private Builder(String providerId) {
            this.providerId = providerId;
        }

        public List<String> getScopes() {
            return scopes;
        }

        public void setScopes(List<String> scopes) {
            this.scopes = new ArrayList<>(scopes);
        }

        public Builder addCustomParameters(Map<String, String> parameters) {
            customParameters.putAll(parameters);
            return this;
        }

        public OAuthProvider build() {
            return new OAuthProvider(this);
        }
    }
}
