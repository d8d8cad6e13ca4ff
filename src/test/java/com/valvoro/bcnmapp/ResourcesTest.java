/*
 * Checks under Robolectric that the app's resources resolve and load. Every field in the nested
 * classes of both R classes must map back to a resource with a matching type and name. The
 * manifest must name the expected label, icon and theme, and the main layout and menu must inflate
 * with their strings and dimensions. The translucent theme must set both window flags, and the
 * analytics booleans and file-paths XML must be readable.
 */
package com.valvoro.bcnmapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.PopupMenu;
import android.widget.TextView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void everyIdOfBothRClassesNamesItsResource() throws Exception {
        for (Class<?> r : new Class<?>[] {R.class, com.vuforia.engine.ext.R.class}) {
            for (Class<?> type : r.getDeclaredClasses()) {
                for (Field field : type.getFields()) {
                    // The R fields are static, so the receiver passed is null.
                    int id = field.getInt(null);
                    assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                    // Resource entry names may contain dots, while R field names use underscores,
                    // e.g. the style UnityThemeSelector.Translucent becomes the field
                    // UnityThemeSelector_Translucent.
                    assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
                }
            }
        }
    }

    @Test
    public void applicationHasLabelIconAndTheme() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.style.UnityThemeSelector, info.theme);
    }

    @Test
    public void layoutAndMenuInflate() {
        TextView view = (TextView) LayoutInflater.from(app).inflate(R.layout.activity_main, null);
        assertEquals(res.getString(R.string.hello_world), view.getText().toString());
        assertEquals(res.getDimensionPixelSize(R.dimen.activity_horizontal_margin), view.getPaddingLeft());
        assertEquals(res.getDimensionPixelSize(R.dimen.activity_vertical_margin), view.getPaddingTop());
        // The PopupMenu only supplies an empty Menu instance for the inflater to fill.
        Menu menu = new PopupMenu(app, view).getMenu();
        new MenuInflater(app).inflate(R.menu.main, menu);
        assertEquals(res.getString(R.string.action_settings), menu.findItem(R.id.action_settings).getTitle());
    }

    @Test
    public void translucentThemeKeepsFullScreen() {
        Resources.Theme theme = res.newTheme();
        theme.applyStyle(R.style.UnityThemeSelector_Translucent, true);
        TypedArray values = theme.obtainStyledAttributes(
                new int[] {android.R.attr.windowIsTranslucent, android.R.attr.windowFullscreen});
        // Indexes 0 and 1 follow the attribute array order, and the false default makes a missing
        // attribute fail.
        assertTrue(values.getBoolean(0, false));
        assertTrue(values.getBoolean(1, false));
    }

    @Test
    public void analyticsBoolsAndFilePaths() throws Exception {
        assertTrue(res.getBoolean(R.bool.ga_autoActivityTracking));
        assertTrue(res.getBoolean(R.bool.ga_reportUncaughtExceptions));
        XmlPullParser parser = res.getXml(R.xml.file_paths);
        // Two steps are needed to reach the root element's start tag, which the name check
        // expects.
        parser.next();
        parser.next();
        assertEquals("paths", parser.getName());
    }
}
