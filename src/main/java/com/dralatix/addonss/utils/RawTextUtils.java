/*
 * Reads a raw resource into a String.
 */
package com.dralatix.addonss.utils;

import android.content.Context;

import java.io.InputStream;

public class RawTextUtils {
    private Context context;
    public RawTextUtils (Context context) {
        this.context = context;
    }

    /**
     * Sizes the buffer from available(), reads once and decodes with the platform default charset.
     * Any exception is printed and an empty string is returned, and try-with-resources closes the
     * stream.
     */
    public String getTextFromRaw(int resourceId) {
        try (InputStream is = context.getResources().openRawResource(resourceId)) {

            int length = is.available();

            byte[] buffer = new byte[length];

            is.read(buffer);

            return new String(buffer);

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
