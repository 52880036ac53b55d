/*
 * Holds the current access token as an Optional, which stays empty until a non-null token is set,
 * and extracts a token from a redirect URL.
 */
package com.norrorel.flampphotostest.web;

import com.annimon.stream.Optional;

public class AccessTokenManager {

    private Optional<String> accessToken = Optional.empty();
    public Optional<String> getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = Optional.ofNullable(accessToken);
    }

    public Optional<String> parseAccessToken(String redirectUrl) {
        String parts[] = redirectUrl.split("#access_token=");
        return parts.length == 2 ? Optional.ofNullable(parts[1]) : Optional.empty();
    }

    public static class AccessTokenRequiredException extends Exception {

    }
}
