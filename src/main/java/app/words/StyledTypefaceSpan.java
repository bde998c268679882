/*
 * A TypefaceSpan that draws its text in a given Typeface object. When the surrounding text asks
 * for bold or italic and that typeface lacks the style, the style is faked on the Paint.
 */
package app.words;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class StyledTypefaceSpan extends TypefaceSpan {

    /**
     * Applied to the paint for both drawing and measuring, so the measured width matches the drawn
     * text.
     */
    public final Typeface typeface;

    public StyledTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    // Fakes bold and italic for styles the new typeface does not provide
    public static void applyTypeface(Paint paint, Typeface tf) {
        Typeface old = paint.getTypeface();
        int oldStyle = (old == null) ? 0 : old.getStyle();
        // The fake style covers the style bits the old typeface has and the new one lacks.
        // Example: old BOLD_ITALIC (3) and new ITALIC (2) give 3 & ~2 = 1, so only bold is faked.
        int fakeStyle = oldStyle & ~tf.getStyle();
        if ((fakeStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fakeStyle & Typeface.ITALIC) != 0) {
            // A negative skew slants the glyphs to the right, which looks like italic.
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(tf);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        applyTypeface(tp, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }
}
