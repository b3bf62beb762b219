// Replacement for the Dropbox v2, Google Drive v3 and Box web APIs (part of DriveServer): DriveTokens.
package com.caltedex.stubserver.drive;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the drive replacement server: the OAuth 2 codes and tokens one drive has given out,
 * all for the test account.
 */
final class DriveTokens {

    private final String prefix;
    private final Set<String> codes = ConcurrentHashMap.newKeySet();
    private final Set<String> access = ConcurrentHashMap.newKeySet();
    private final Map<String, String> refresh = new ConcurrentHashMap<>();

    DriveTokens(String prefix) {
        this.prefix = prefix;
    }

    String newCode() {
        String code = prefix + "-code-" + UUID.randomUUID();
        codes.add(code);
        return code;
    }

    /**
     * Answers a token request (grant_type authorization_code with code, or refresh_token with
     * refresh_token): the new tokens, or null when the code or refresh token is not one of ours.
     */
    JSONObject grant(Map<String, String> form) {
        String grant = form.get("grant_type");
        if ("authorization_code".equals(grant)) {
            if (!codes.remove(form.getOrDefault("code", ""))) {
                return null;
            }
        } else if ("refresh_token".equals(grant)) {
            if (refresh.remove(form.getOrDefault("refresh_token", "")) == null) {
                return null;
            }
        } else {
            return null;
        }
        String token = prefix + "-access-" + UUID.randomUUID();
        String refreshToken = prefix + "-refresh-" + UUID.randomUUID();
        access.add(token);
        refresh.put(refreshToken, token);
        JSONObject o = new JSONObject(true);
        o.put("access_token", token);
        o.put("token_type", "bearer");
        o.put("expires_in", 14400);
        o.put("refresh_token", refreshToken);
        o.put("account_id", prefix + "-account-1");
        return o;
    }

    boolean valid(String token) {
        return token != null && access.contains(token);
    }

    void revoke(String token) {
        if (token != null) {
            access.remove(token);
            refresh.values().removeIf(token::equals);
        }
    }
}
