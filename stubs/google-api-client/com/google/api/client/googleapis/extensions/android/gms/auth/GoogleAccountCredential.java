/*
 * Stand-in for Google API Client for Android (com.google.api-client:google-api-client-android):
 * GoogleAccountCredential. The real one asks Google Play services for an OAuth token of the
 * signed-in account; there are no Play services here, so the token for the test account is
 * handed back directly (the drive replacement server accepts it).
 */
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GoogleAccountCredential {

    private final Context context;
    private final List<String> scopes;
    private Account selectedAccount;

    private GoogleAccountCredential(Context context, Collection<String> scopes) {
        this.context = context;
        this.scopes = new ArrayList<>(scopes);
    }

    public static GoogleAccountCredential usingOAuth2(Context context, Collection<String> scopes) {
        return new GoogleAccountCredential(context, scopes);
    }

    public GoogleAccountCredential setSelectedAccount(Account selectedAccount) {
        this.selectedAccount = selectedAccount;
        return this;
    }

    /** A token naming the selected account; without an account there is no token to give. */
    public String getToken() throws IOException {
        if (selectedAccount == null || selectedAccount.name == null) {
            throw new IOException("No account selected");
        }
        return "test-token-" + selectedAccount.name;
    }
}
