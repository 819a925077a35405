/*
 * Plain holder for one stored message's attributes, all kept as strings.
 */
package com.velvera.calgaryhyundai.pro.logic.models;

import java.util.Arrays;

/**
 * A geo-tagged push message; databaseIds is a comma separated list of the dealers it is for.
 */
public final class PushMessage {
    public String messageId;
    public String latitude;
    public String longitude;
    public String radius;
    public String expirationDate;
    public String duration;
    public String databaseIds;

    public boolean matchesDatabaseId(String databaseId) {
        // Each comma-split entry must match exactly: "7,1042" matches "1042", but "7, 1042" does
        // not, because of the space.
        return Arrays.asList(databaseIds.split(",")).contains(databaseId);
    }
}
