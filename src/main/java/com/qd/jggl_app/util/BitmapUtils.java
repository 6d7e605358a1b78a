package com.qd.jggl_app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Bitmap helpers.
 */
public class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Decodes a Base64 image. A data URL prefix ("data:image/png;base64,") is skipped. Returns
     * null when the text is empty or is not a decodable image.
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        if (base64Data == null) {
            return null;
        }
        String data = base64Data.trim();
        int comma = data.indexOf(',');
        if (data.startsWith("data:") && comma >= 0) {
            data = data.substring(comma + 1);
        }
        if (data.length() == 0) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
