/*
 * Parses the API's envelope with the app's Gson and checks its status fields. The data object is
 * kept as its raw JSON text, and it is only turned into a RoundButton when getPayload is given
 * that class.
 */
package com.norradex.inforino.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;
import com.norradex.inforino.core.Core;
import com.norradex.inforino.core.api.dto.RoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiResponseTest {

    @Test
    public void envelopeKeepsDataRawUntilAskedForAType() {
        ApiResponse<RoundButton> response = Core.getInstance().getGson().fromJson(
                "{\"success\":true,\"code\":200,\"message\":\"ok\",\"data\":{\"target\":\"menu\"}}",
                new TypeToken<ApiResponse<RoundButton>>() {}.getType());

        assertTrue(response.isSucceeded());
        assertEquals(Integer.valueOf(200), response.getCode());
        assertEquals("ok", response.getMessage());
        // The nested object is kept as the exact JSON text it arrived in.
        assertEquals("{\"target\":\"menu\"}", response.getRawData());
        // Only here is that text parsed, into the class passed in.
        assertEquals("menu", ((RoundButton) response.getPayload(RoundButton.class)).getTarget());
    }
}
