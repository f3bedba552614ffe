/*
 * Maps numeric application type ids to enum constants; `fromInt` is the only conversion, and its
 * ids do not follow the constants' ordinals (Restaurants is ordinal 0 but id 1).
 */
package com.norradex.inforino.core;

public enum AppType {
    Restaurants,
    Kvn,
    Clubs,
    BeautyShop,
    Menu2016,
    Club2016,
    BulletinBoard,
    Price2016;

    /**
     * Ids 1 through 9 are accepted, and both 5 and 6 map to Menu2016, so there are nine ids for
     * eight constants. For example, `fromInt(6)` gives Menu2016 and `fromInt(9)` gives Price2016.
     * Any other id, including 0 or a negative value, throws IndexOutOfBoundsException instead of
     * returning null.
     */
    public static AppType fromInt(int id) {
        AppType result;
        switch (id) {
            case 1:
                result = AppType.Restaurants;
                break;
            case 2:
                result = AppType.Kvn;
                break;
            case 3:
                result = AppType.Clubs;
                break;
            case 4:
                result = AppType.BeautyShop;
                break;
            case 5:
            case 6:
                result = AppType.Menu2016;
                break;
            case 7:
                result = AppType.Club2016;
                break;
            case 8:
                result = AppType.BulletinBoard;
                break;
            case 9:
                result = Price2016;
                break;
            default:
                throw new IndexOutOfBoundsException("Unknown Application Type " + id);
        }

        return result;

    }
}
