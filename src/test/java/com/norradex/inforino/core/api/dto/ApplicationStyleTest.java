/*
 * Parses ApplicationStyle JSON with the app's shared Gson and checks derived values: colours that
 * default by scheme, the app type, the discount switch after an order, and the tiled header image
 * that is loaded once.
 */
package com.norradex.inforino.core.api.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

import com.norradex.inforino.core.AppType;
import com.norradex.inforino.core.Core;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStyleTest {

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    private static ApplicationStyle parse(String json) {
        return Core.getInstance().getGson().fromJson(json, ApplicationStyle.class);
    }

    @Test
    public void coloursDefaultWhenEmptyAndFollowTheScheme() {
        ApplicationStyle dark = parse("{\"colorscheme\":\"dark\",\"header_bgcolor\":\"FF8800\",\"color1\":\"\"}");
        // "FF8800" has no alpha, so it gains full opacity: 0xFF prefixed gives 0xFFFF8800.
        assertEquals(0xFFFF8800, dark.getHeaderBackgroundColor());
        assertEquals(Color.BLACK, dark.getBodyBackgroundColor());
        // An empty color1 counts as missing, and the dark scheme fills in 0xFF282828.
        assertEquals(0xFF282828, dark.getColor1());
        assertEquals(Color.WHITE, dark.getTextColor());
        assertEquals(Color.BLACK, dark.getInversedTextColor());

        ApplicationStyle light = parse("{\"colorscheme\":\"light\"}");
        // The light scheme swaps the text pair: black text, white inversed text.
        assertEquals(Color.BLACK, light.getTextColor());
        assertEquals(Color.WHITE, light.getInversedTextColor());
    }

    @Test
    public void newAppTypeWinsUnlessZero() {
        // An apptype_new of 0 counts as unset, so apptype 2 decides and gives Kvn; an apptype_new
        // of 7 overrides it and gives Club2016.
        assertEquals(AppType.Kvn, parse("{\"apptype\":2,\"apptype_new\":0}").getApplicationType());
        assertEquals(AppType.Club2016, parse("{\"apptype\":2,\"apptype_new\":7}").getApplicationType());
    }

    @Test
    public void userDiscountMovesToTheBaseOneAfterAnOrder() {
        ApplicationStyle style = parse("{\"discount1\":5,\"discount2\":10}");
        assertEquals(5f, style.getUserDiscount(), 0f);
        // After an order, the user discount moves from discount1 (5) to discount2 (10).
        style.orderProcessed();
        assertEquals(10f, style.getUserDiscount(), 0f);
    }

    @Test
    public void headerBackgroundIsLoadedTiledAndCached() throws Exception {
        File image = mFolder.newFile("header.png");
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", image);
        // A file URI lets the image be read through a URL, as it would be from the network.
        ApplicationStyle style = parse("{\"header_bg\":\"" + image.toURI() + "\"}");

        BitmapDrawable drawable = (BitmapDrawable) style.getHeaderBackgroundDrawable();
        assertEquals(3, drawable.getBitmap().getWidth());
        assertEquals(Shader.TileMode.REPEAT, drawable.getTileModeX());
        assertEquals(Shader.TileMode.REPEAT, drawable.getTileModeY());
        // The second call returns the same object, so the image is decoded only once.
        assertSame(drawable, style.getHeaderBackgroundDrawable());
    }
}
