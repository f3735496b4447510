package com.misarel.gsp.android;

import com.misarel.gsp.android.base.GspErrorCode;
import com.misarel.gsp.android.exception.GspException;

/** Stand-in for the GSP payment SDK: holds the game user that payments are made for. */
public class GspEnvironment {
    private static final GspEnvironment INSTANCE = new GspEnvironment();
    private String gameUserId;

    public static GspEnvironment getInstance() {
        return INSTANCE;
    }

    public void setGameUserId(String userId) throws GspException {
        if (userId == null || userId.isEmpty()) {
            throw new GspException(GspErrorCode.NO_USER, "empty game user id");
        }
        gameUserId = userId;
    }

    public String getGameUserId() {
        return gameUserId;
    }
}
