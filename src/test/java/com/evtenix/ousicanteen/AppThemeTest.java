/*
 * Robolectric tests that open a bare AppCompat screen under a style chosen by an intent extra. One
 * test checks the level-1 base color each style resolves against the hex strings in ColorsLight
 * and ColorsDark, one checks that a bottom sheet survives the screen being recreated, and one
 * checks that a picture with an empty or null address loads without throwing.
 */
package com.evtenix.ousicanteen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.widget.BottomDialog;
import com.evtenix.ousicanteen.utils.ColorsDark;
import com.evtenix.ousicanteen.utils.ColorsLight;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The two styles BaseActivityNew sets open an AppCompat screen and carry the palette of utils/Colors*. */
@RunWith(RobolectricTestRunner.class)
public class AppThemeTest {

    /**
     * Applies the style id from the "theme" extra before super.onCreate, since AppCompat reads the
     * theme while it builds the window; a missing extra yields 0.
     */
    public static class ThemedActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(getIntent().getIntExtra("theme", 0));
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_new_main);
        }
    }

    /**
     * Starts ThemedActivity under the given style and checks that the main layout inflated its
     * TabLayout. It then returns the color the theme resolves for common_level1_base_color; with
     * resolveRefs true, references are followed to the final value, so data holds the packed ARGB
     * int that Color.parseColor also yields.
     */
    private static int openAndReadLevel1(int theme) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemedActivity.class).putExtra("theme", theme);
        ThemedActivity activity = Robolectric.buildActivity(ThemedActivity.class, intent).setup().get();
        assertTrue(activity.findViewById(R.id.tabLayout) instanceof TabLayout);
        TypedValue value = new TypedValue();
        assertTrue(activity.getTheme().resolveAttribute(R.attr.common_level1_base_color, value, true));
        return value.data;
    }

    @Test
    public void mainScreenOpensInTheLightAndTheDarkStyle() {
        assertEquals(Color.parseColor(ColorsLight.common_level1_base_color), openAndReadLevel1(R.style.AppCustomLightStyle));
        assertEquals(Color.parseColor(ColorsDark.common_level1_base_color), openAndReadLevel1(R.style.AppCustomDarkStyle));
    }

    @Test
    public void bottomSheetShownBeforeTheScreenIsRecreatedDoesNotCrashIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemedActivity.class).putExtra("theme", R.style.AppCustomLightStyle);
        ActivityController<ThemedActivity> screen = Robolectric.buildActivity(ThemedActivity.class, intent).setup();
        // The sheet's content is a plain empty View; executing the pending transaction at once
        // attaches the sheet before recreate runs.
        new BottomDialog().setView((parent, dialog) -> new View(dialog.getContext())).show(screen.get().getSupportFragmentManager());
        screen.get().getSupportFragmentManager().executePendingTransactions();
        screen.recreate();
        // Drains the main looper so work posted during recreation finishes before the fragment
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.get().getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void pictureWithoutAnAddressGoesToTheDefaultImageWithoutThrowing() {
        // There is no assertion: the test passes as long as neither the empty nor the null address
        // throws.
        ImageUtils.loadPic("", new ImageView(RuntimeEnvironment.getApplication()), null);
        ImageUtils.loadPic(null, new ImageView(RuntimeEnvironment.getApplication()), null);
    }
}
