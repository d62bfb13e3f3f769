package com.google.zxing.encoding;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The codes CreateQrCodeMainActivity makes read back as the text they were made from. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EncodingHandlerTest {

    @Test
    public void qrAndBarCodesDecodeToTheirContent() throws Exception {
        Bitmap qr = EncodingHandler.createQRCode("tray:A-0042", 300);
        assertEquals(300, qr.getWidth());
        assertEquals("tray:A-0042", decode(qr));
        assertEquals("6901234567892", decode(EncodingHandler.createOneDCode("6901234567892")));
    }

    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
