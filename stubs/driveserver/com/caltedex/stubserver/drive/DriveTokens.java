// Replacement for the Dropbox v2, Google Drive v3 and Box web APIs (part of DriveServer): DriveTokens.
package com.caltedex.stubserver.drive;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Part of the drive replacement server: the OAuth 2 codes and tokens one drive has given out,
 * all for the test account. Each sign-in (code) starts a grant; its access and refresh tokens
 * belong to it, and revoking any of them ends the grant.
 *
 * Refresh tokens behave as the real services' do. Dropbox and Google: the refresh token lasts
 * until revoked and may be used any number of times; a refresh answers a new access token and
 * no new refresh token. Box (rotating): a refresh answers a new access and refresh token pair;
 * the old refresh token still answers that same pair until the new access token is first used
 * (or the new refresh token is), and is dead after that.
 */
final class DriveTokens {

    private final String prefix;
    private final boolean rotating;
    private final Set<String> codes = new HashSet<>();
    /** access token, refresh token -> the grant it belongs to */
    private final Map<String, String> access = new HashMap<>();
    private final Map<String, String> refresh = new HashMap<>();
    /** Box: a used refresh token -> the pair it was answered with, until that pair is used */
    private final Map<String, JSONObject> answered = new HashMap<>();

    DriveTokens(String prefix, boolean rotating) {
        this.prefix = prefix;
        this.rotating = rotating;
    }

    synchronized String newCode() {
        String code = prefix + "-code-" + UUID.randomUUID();
        codes.add(code);
        return code;
    }

    /**
     * Answers a token request (grant_type authorization_code with code, or refresh_token with
     * refresh_token): the new tokens, or null when the code or refresh token is not one of ours.
     */
    synchronized JSONObject grant(Map<String, String> form) {
        String type = form.get("grant_type");
        if ("authorization_code".equals(type)) {
            if (!codes.remove(form.getOrDefault("code", ""))) {
                return null;
            }
            return issue(UUID.randomUUID().toString(), true);
        }
        String old = form.getOrDefault("refresh_token", "");
        if (!"refresh_token".equals(type) || !refresh.containsKey(old)) {
            return null;
        }
        if (!rotating) {
            return issue(refresh.get(old), false);
        }
        JSONObject again = answered.get(old);
        if (again != null) {
            return again.clone();
        }
        retire(old);
        JSONObject pair = issue(refresh.get(old), true);
        answered.put(old, pair);
        return pair.clone();
    }

    /** Box: the refresh tokens whose answer carried this token are dead now that it is used. */
    private void retire(String used) {
        answered.entrySet().removeIf(e -> {
            JSONObject pair = e.getValue();
            boolean done = used.equals(pair.getString("access_token")) || used.equals(pair.getString("refresh_token"));
            if (done) {
                refresh.remove(e.getKey());
            }
            return done;
        });
    }

    private JSONObject issue(String grant, boolean withRefresh) {
        String token = prefix + "-access-" + UUID.randomUUID();
        access.put(token, grant);
        JSONObject o = new JSONObject(true);
        o.put("access_token", token);
        o.put("token_type", "bearer");
        o.put("expires_in", 14400);
        if (withRefresh) {
            String refreshToken = prefix + "-refresh-" + UUID.randomUUID();
            refresh.put(refreshToken, grant);
            o.put("refresh_token", refreshToken);
        }
        o.put("account_id", prefix + "-account-1");
        return o;
    }

    synchronized boolean valid(String token) {
        if (token == null || !access.containsKey(token)) {
            return false;
        }
        if (rotating) {
            retire(token);
        }
        return true;
    }

    synchronized void revoke(String token) {
        String grant = token == null ? null : access.getOrDefault(token, refresh.get(token));
        if (grant != null) {
            access.values().removeIf(grant::equals);
            refresh.values().removeIf(grant::equals);
            answered.keySet().retainAll(refresh.keySet());
        }
    }
}
