/*
 * Tests the image and date helpers: ImageCapture.rotateBitmap on a small bitmap with one marked
 * pixel, resolveResultPath for a picked content URI that no provider serves, and the month
 * arithmetic of AppUtils2. Native graphics mode gives real Bitmap pixels, so rotated pixels can be
 * read back and compared.
 */
package com.solrevik.newtradingmode.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.solrevik.newtradingmode.JobTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;
import java.util.Date;

/** The photo and date rules of the helpers: turning a photo upright, a picked photo's path, month steps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoAndDateRulesTest {

    @Rule
    public final TestRule isolation = JobTestSupport.isolation();

    @Test
    public void aPhotoTurnedByEachAngleKeepsAllItsPixels() {
        // 4×2 with its top-left pixel red
        Bitmap photo = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        photo.setPixel(0, 0, Color.RED);
        // Each row holds the angle, the expected width and height, then the x and y where the red
        // pixel must land: at 180 the 4×2 bitmap keeps its size and (0,0) goes to (3,1); at 270 it
        // becomes 2×4 and the red pixel lands at (0,3).
        int[][] expected = {{180, 4, 2, 3, 1}, {270, 2, 4, 0, 3}};
        for (int[] e : expected) {
            Bitmap turned = ImageCapture.rotateBitmap(photo, e[0]);
            assertEquals("width at " + e[0], e[1], turned.getWidth());
            assertEquals("height at " + e[0], e[2], turned.getHeight());
            assertEquals("red corner at " + e[0], Color.RED, turned.getPixel(e[3], e[4]));
            // The pixel opposite the red one, at (width-1-x, height-1-y), must still be blue, so
            // at 180 that is (0,0) and at 270 it is (1,0).
            assertEquals("far corner at " + e[0], Color.BLUE, turned.getPixel(e[1] - 1 - e[3], e[2] - 1 - e[4]));
        }
    }

    @Test
    public void aPickedPhotoThatNoProviderAnswersHasNoPath() {
        ImageCapture capture = new ImageCapture(RuntimeEnvironment.getApplication());
        // No content provider answers this authority in the test, so the helper gets nothing from
        // its query and must return null rather than throw.
        Intent picked = new Intent().setData(Uri.parse("content://com.example.gallery/images/7"));
        assertNull(capture.resolveResultPath(ImageCapture.REQUEST_PICK, picked));
    }

    @Test
    public void monthStepsLeaveTheGivenDateAlone() {
        // The deprecated constructor counts years from 1900 and months from 0, so these arguments
        // give a February in a leap year, whose last day is the 29th.
        Date given = new Date(124, 1, 10); // 2024-02-10
        Date end = AppUtils2.getMonthEnd(given);
        assertEquals(29, end.getDate());
        // The given date must still show the 10th, so getMonthEnd must not move the date it is
        // handed.
        assertEquals(10, given.getDate());

        Calendar now = Calendar.getInstance();
        Calendar previous = Calendar.getInstance();
        previous.setTime(AppUtils2.getPreviousMonth());
        // Counts whole months across a year change too: previous in December with now in January
        // gives 12 + 0 - 11 = 1.
        int months = (now.get(Calendar.YEAR) - previous.get(Calendar.YEAR)) * 12
                + now.get(Calendar.MONTH) - previous.get(Calendar.MONTH);
        // On the first day of a month the result of getPreviousMonth must fall in the same month,
        // on any other day in the month before.
        assertEquals(now.get(Calendar.DAY_OF_MONTH) == 1 ? 0 : 1, months);
    }
}
