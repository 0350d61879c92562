/*
 * Waits until Realm holds at least one Addon and one UtilsAddons and the primary navigation
 * fragment's view is shown, then lets a second pass. It prints the destination label with the
 * stored add-on count and every visible non-empty text. Then it draws the decor view into an
 * ARGB_8888 bitmap saved as PNG. NATIVE graphics mode makes that drawing produce real pixels.
 */
package com.dralatix.addonss;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralatix.addonss.data.objects.Addon;
import com.dralatix.addonss.data.objects.UtilsAddons;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as its users do (README: mvn test -Dtest=StartApp
 * -Dsurefire.failIfNoSpecifiedTests=false): prints the screen it lands on and writes
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost.startProcess();
        MainActivity main = AppHost.launch();
        Realm realm = Realm.getDefaultInstance();
        // The primary fragment is checked for null before getView() is called on it.
        AppHost.waitUntil(() -> realm.where(Addon.class).findFirst() != null
                && realm.where(UtilsAddons.class).findFirst() != null
                && main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment() != null
                && main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment().getView().isShown());
        AppHost.letTimePass(1000);
        View decor = main.getWindow().getDecorView();
        System.out.println("Screen: " + main.navController.getCurrentDestination().getLabel()
                + " (" + realm.where(Addon.class).findAll().size() + " add-ons stored)");
        printTexts(decor);
        // The bitmap takes the decor's laid-out size. A zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    /**
     * Depth-first walk; buttons are TextViews, so their labels print too.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
