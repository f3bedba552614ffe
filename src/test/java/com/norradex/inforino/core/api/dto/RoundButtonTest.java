/*
 * Parses a RoundButton with the app's Gson and checks the values it derives. The title follows the
 * locale and falls back to the plain title when the localized one is empty or absent. The
 * background colour is made 80 percent opaque, and the comparator orders buttons by number. A
 * parcel keeps the colour and number but not the localized titles.
 */
package com.norradex.inforino.core.api.dto;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.norradex.inforino.core.Core;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoundButtonTest {

    private static RoundButton parse(String json) {
        return Core.getInstance().getGson().fromJson(json, RoundButton.class);
    }

    /**
     * uk is given as an empty string on purpose, so the fallback can be seen for a language that
     * has a key.
     */
    private final RoundButton mButton = parse("{\"button_num\":2,\"title\":\"Menu\",\"title_en\":\"Menu EN\","
            + "\"title_ru\":\"Menu RU\",\"title_uk\":\"\",\"bg_color\":\"FF0000\",\"text_color\":\"00FF00\"}");

    @Test
    public void titleFollowsTheLanguageAndFallsBack() {
        assertEquals("Menu EN", mButton.getTitle());
        RuntimeEnvironment.setQualifiers("ru");
        assertEquals("Menu RU", mButton.getTitle());
        RuntimeEnvironment.setQualifiers("uk");
        // The empty uk title counts as missing and gives way to the plain title, just as the
        // unlisted de does below.
        assertEquals("Menu", mButton.getTitle());
        RuntimeEnvironment.setQualifiers("de");
        assertEquals("Menu", mButton.getTitle());
    }

    @Test
    public void backgroundIsEightyPercentOpaque() {
        // Alpha 0xCC is 204, which is 80 percent of 255, laid over FF0000; the text colour instead
        // gets full alpha, 0xFF.
        assertEquals(0xCCFF0000, mButton.getBackgroundColor());
        assertEquals(0xFF00FF00, mButton.getTextColor());
    }

    @Test
    public void comparatorSortsByButtonNumber() {
        RoundButton first = parse("{\"button_num\":1}");
        List<RoundButton> buttons = Arrays.asList(mButton, first);
        buttons.sort(new RoundButton.Comparator());
        // button_num 1 sorts before button_num 2, whatever the order in the list.
        assertEquals(Arrays.asList(first, mButton), buttons);
    }

    @Test
    public void parcelKeepsFieldsAndDropsLocalizedTitles() {
        Parcel parcel = Parcel.obtain();
        mButton.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        RoundButton copy = RoundButton.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(0xCCFF0000, copy.getBackgroundColor());
        // Under the default English locale the original gives "Menu EN", so the plain "Menu" here
        // shows that the localized titles were not written.
        assertEquals("Menu", copy.getTitle());
        // A compare result of 0 shows that button_num came through the parcel.
        assertEquals(0, new RoundButton.Comparator().compare(mButton, copy));
    }
}
