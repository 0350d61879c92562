/*
 * Tests the details screen: its title and description, and a preview slider that moves to the
 * second picture after 3 s. They also cover the suggestions list with ad rows mixed in, and the
 * back button. Helpers open the screen through AppHost for a chosen premium state and look add-ons
 * up in the default Realm by title or by picture. Pictures are compared by centre-pixel colour,
 * read either from an ImageView or from the PNG file the catalogue served. Suggestions are checked
 * as a list of adapter view types.
 */
package com.dralatix.addonss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralatix.addonss.data.objects.Addon;
import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/** Job 6: the details screen, reached by tapping an add-on in the main list. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    @Before
    public void start() throws Exception {
        // Each test runs in a fresh process, so the prefs, Realm data and ad switches of one test
        // do not leak into the next.
        AppHost.startProcess();
    }

    /**
     * Launches (past the premium screen) and opens the details of the add-on with the given title
     * as MainFragment does, or taps the first add-on of the main list when the title is null.
     */
    static MainActivity openDetails(boolean premium, String title) throws Exception {
        AppHost.setPremium(premium);
        AppHost.premiumShown(2);
        MainActivity activity = AppHost.launch();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The list can still be empty right after launch, and both the tap and the title lookup
        // need the catalogue in place, so this polls until an add-on image is laid out.
        AppHost.waitUntil(() -> list.findViewById(R.id.iv_addon) != null);
        if (title == null) {
            list.findViewById(R.id.iv_addon).performClick();
        } else {
            Bundle args = new Bundle();
            // The details screen receives the add-on's getIdUnique() under the "id" key; the
            // add-on is found in Realm by its title.
            args.putString("id", addonTitled(title).getIdUnique());
            activity.navController.navigate(R.id.action_mainFragment_to_detailsFragment, args);
        }
        AppHost.letTimePass(100);
        return activity;
    }

    static Addon addonTitled(CharSequence title) {
        // Realm's findFirst returns null when no add-on has this title, so callers would then fail
        // on the null.
        return Realm.getDefaultInstance().where(Addon.class).equalTo("title", title.toString()).findFirst();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Centre pixel of what Glide put into the view (the catalogue's pictures are one colour each). */
    private static int colour(ImageView view) {
        // The image arrives asynchronously, so this waits until the drawable is a BitmapDrawable;
        // reading it earlier would fail the cast.
        AppHost.waitUntil(() -> view.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // For a 100 by 60 bitmap this reads the pixel at (50, 30).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static int colour(String url) throws Exception {
        // Turns a served URL back into the copied file: it strips the catalogue.url prefix and
        // resolves the rest under catalogue.root, so catalogue.url followed by pics/a.png reads
        // <root>/pics/a.png.
        byte[] png = Files.readAllBytes(Path.of(System.getProperty("catalogue.root"),
                url.substring(System.getProperty("catalogue.url").length())));
        // decodeByteArray gives null for bytes that are not an image, and getPixel would then
        // throw.
        Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static void assertShows(MainActivity activity, Addon addon) throws Exception {
        assertEquals(addon.getTitle(), text(activity.findViewById(R.id.tv_title)));
        assertEquals(addon.getDescription(), text(activity.findViewById(R.id.tv_info)));
        View slider = activity.findViewById(R.id.slider);
        // The first preview is shown on opening; after 3000 ms the slider must show the second, so
        // the add-on needs at least two previews.
        assertEquals(colour(addon.getPreviewListRealm().get(0)), colour(slider.findViewById(R.id.iv_preview)));
        AppHost.letTimePass(3000);
        assertEquals(colour(addon.getPreviewListRealm().get(1)), colour(slider.findViewById(R.id.iv_preview)));
    }

    /** View types of the suggestions: 1 an add-on, 2 a native ad, 3 an ad still loading. */
    static List<Integer> suggestionTypes(MainActivity activity) {
        // The view types are read from the adapter, not from the children, so rows that are
        // scrolled off screen count too.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(R.id.rv_suggestions)).getAdapter();
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            types.add(adapter.getItemViewType(i));
        }
        return types;
    }

    private static Addon addonPictured(int colour) throws Exception {
        // Reads every add-on's image file and returns the first whose centre colour matches, or
        // null. This relies on each add-on's picture having its own colour.
        for (Addon addon : Realm.getDefaultInstance().where(Addon.class).findAll()) {
            if (colour(addon.getImage()) == colour) {
                return addon;
            }
        }
        return null;
    }

    @Test
    public void showsAddonWithSuggestionsAndAdsThenAnotherThenGoesBack() throws Exception {
        MainActivity activity = openDetails(false, null);
        Addon cats = addonTitled("Playful Cats");
        assertShows(activity, cats);
        // Seven rows for a free user: five add-ons with a loaded native ad after every two, at
        // positions 2 and 5.
        assertEquals(List.of(1, 1, 2, 1, 1, 2, 1), suggestionTypes(activity));

        // tap a suggested add-on (the first shown that is not the cats, if any)
        RecyclerView suggestions = activity.findViewById(R.id.rv_suggestions);
        ImageView tapped = null;
        Addon picked = null;
        // At most the first two rows are tried, and the loop stops early once the picked add-on is
        // not the cats. If row 0 shows the cats, row 1 is used; if both do, row 1 is tapped
        // anyway.
        for (int i = 0; i < 2 && (picked == null || picked.getTitle().equals(cats.getTitle())); i++) {
            tapped = suggestions.getChildAt(i).findViewById(R.id.iv_addon);
            picked = addonPictured(colour(tapped));
        }
        // The loop body runs at least once, so tapped is never null here.
        tapped.performClick();
        AppHost.letTimePass(100);
        assertShows(activity, picked);
        assertEquals(List.of(1, 1, 2, 1, 1, 2, 1), suggestionTypes(activity));

        activity.findViewById(R.id.iv_back).performClick();
        AppHost.letTimePass(100);
        assertEquals(R.id.mainFragment, AppHost.destination(activity));
        // A null title view shows that the details layout is no longer attached after going back.
        assertNull(activity.findViewById(R.id.tv_title));
    }

    @Test
    public void failedAdDropsItsSlots() throws Exception {
        MobileAds.failLoads = true;
        MainActivity activity = openDetails(false, null);
        // With every ad load failing, no ad rows appear at all, not even loading ones.
        assertEquals(List.of(1, 1, 1, 1, 1), suggestionTypes(activity));
        RecyclerView suggestions = activity.findViewById(R.id.rv_suggestions);
        // Scrolling to each position binds every row, and every visible child must be an add-on
        // row rather than a leftover ad view.
        for (int position = 0; position < 5; position++) {
            suggestions.scrollToPosition(position);
            AppHost.letTimePass(100);
            for (int i = 0; i < suggestions.getChildCount(); i++) {
                assertNotNull(suggestions.getChildAt(i).findViewById(R.id.iv_addon));
            }
        }

        // another add-on's suggestions: its two ad slots go as removed rows
        List<String> rows = AppHost.rowEvents(suggestions.getAdapter());
        suggestions.getChildAt(0).findViewById(R.id.iv_addon).performClick();
        AppHost.letTimePass(100);
        // The new list first holds ad slots at 2 and 5. Removing row 2 shifts the later slot to 4,
        // so the events read "removed 2" then "removed 4", leaving the five add-ons.
        assertEquals(List.of("removed 2", "removed 4"), rows);
        assertEquals(List.of(1, 1, 1, 1, 1), suggestionTypes(activity));
    }
}
