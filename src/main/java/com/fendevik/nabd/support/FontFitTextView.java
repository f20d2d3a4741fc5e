package com.fendevik.nabd.support;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text view that shrinks its text, down to half its size, until the text fits its
 * width.
 */
public class FontFitTextView extends AppCompatTextView {

    private float maxTextSize;

    public FontFitTextView(Context context) {
        super(context);
        maxTextSize = getTextSize();
    }

    public FontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    private void fitText(int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        if (available <= 0) {
            return;
        }
        Paint paint = new Paint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        while (size > maxTextSize / 2 && paint.measureText(getText().toString()) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            fitText(w);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (maxTextSize > 0) {
            fitText(getWidth());
        }
    }
}
