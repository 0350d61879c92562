/*
 * Opens another app through a custom URI scheme with a VIEW intent, either plainly or with a file
 * path passed as an import query.
 */
package com.dralatix.addonss.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AnotherAppSendingUtils {

    public static void sendToMinecraft(Context context, String filePath) {
        String myIntent = "minecraft://?import=";

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a context that is not an activity start the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // filePath is concatenated to the query as given, with no encoding.
        intent.setData(Uri.parse(myIntent + filePath));
        context.startActivity(intent);
    }

    public static void openMinecraft(Context context) {
        String myIntent = "minecraft://";

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setData(Uri.parse(myIntent));
        context.startActivity(intent);
    }
}
