/*
 * Checks that the self info screen's background is a blurred copy of the main screen. The test
 * redraws the main activity's decor view at one fifth scale under a translucent white wash. It
 * then compares that sharp copy with the background bitmap by size, mean brightness and how much
 * neighbouring pixels differ along each row.
 */
package com.bririvan.pcddd.self;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.bririvan.pcddd.PcddApplication;
import com.bririvan.pcddd.ui.activity.MainActivity;
import com.bririvan.pcddd.ui.activity.main.SelfInfoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SelfInfoBlurTest extends SelfTest {

    /** Mean brightness, and the mean colour step between neighbours along the rows. */
    private static double[] stats(Bitmap b) {
        // For each pixel, stats adds its three low bytes (shifts 0, 8 and 16; the top byte is
        // skipped) to sum. It adds each byte's absolute difference from the pixel on the left to
        // steps, and the first column adds no step. Both totals are divided by the pixel count. So
        // a 2x1 bitmap of white then black gives 382.5 and 382.5.
        double sum = 0, steps = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                for (int shift = 0; shift < 24; shift += 8) {
                    int c = (b.getPixel(x, y) >> shift) & 0xff;
                    sum += c;
                    steps += x == 0 ? 0 : Math.abs(c - ((b.getPixel(x - 1, y) >> shift) & 0xff));
                }
            }
        }
        int n = b.getWidth() * b.getHeight();
        return new double[]{sum / n, steps / n};
    }

    @Test
    public void backgroundIsTheMainScreenBlurred() throws Exception {
        SelfInfoActivity self = openSelfInfo();
        Drawable background = ((ViewGroup) self.findViewById(android.R.id.content)).getChildAt(0).getBackground();
        assertTrue(String.valueOf(background), background instanceof BitmapDrawable);
        Bitmap blurred = ((BitmapDrawable) background).getBitmap();
        // the main screen as the screen takes it, unblurred
        View main = PcddApplication.getInstance().getActivity(MainActivity.class).getWindow().getDecorView();
        // The bitmap is one fifth of the main view in each direction, and the canvas is scaled by
        // 0.2 to match, so the whole view fits.
        Bitmap sharp = Bitmap.createBitmap(main.getWidth() / 5, main.getHeight() / 5, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(sharp);
        canvas.scale(0.2f, 0.2f);
        main.draw(canvas);
        // With the default blending, this lays white at alpha 0x99 over the drawing. The sharp
        // copy is washed the same way the background is expected to be.
        canvas.drawColor(0x99FFFFFF);
        assertEquals(sharp.getWidth(), blurred.getWidth());
        assertEquals(sharp.getHeight(), blurred.getHeight());
        double[] a = stats(sharp), b = stats(blurred);
        // The means are per-pixel sums of three channels, from 0 to 765, so 12 is a small
        // tolerance.
        assertEquals(a[0], b[0], 12);
        // The sharp copy must have some edges, or the blur check below would pass for any image.
        assertTrue(a[1] > 1);
        // Blurring must cut the mean neighbour step to under a quarter of the sharp copy's.
        assertTrue(b[1] + " vs " + a[1], b[1] < a[1] / 4);
    }
}
