/*
 * Checks AppType.fromInt: id 1 gives the first type, ids 5 and 6 both give Menu2016, and id 0 has
 * no entry.
 */
package com.norradex.inforino.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AppTypeTest {

    @Test
    public void idsStartAtOneAndFiveAndSixShareMenu2016() {
        assertEquals(AppType.Restaurants, AppType.fromInt(1));
        assertEquals(AppType.Menu2016, AppType.fromInt(5));
        assertEquals(AppType.Menu2016, AppType.fromInt(6));
        assertEquals(AppType.Price2016, AppType.fromInt(9));
    }

    @Test(expected = IndexOutOfBoundsException.class)
    public void unknownIdThrows() {
        // Zero lies below the first id, so the lookup fails with IndexOutOfBoundsException.
        AppType.fromInt(0);
    }
}
