/*
 * The letters split the view's height into equal cells, and onDraw and onTouchEvent use the same
 * cell arithmetic, so the letter reported is the one drawn under the finger. setLetterContent
 * redraws at once; the text view and listener may be set in any order or left null.
 */
package com.jallalor.bid.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter bar beside a sorted list: touching a letter reports it (and shows it in the given text
 * view while touched); lifting the finger reports it with isTouch false.
 */
public class SideBar extends View {
    private String[] letters = new String[0];
    private TextView textDialog;
    private OnTouchingLetterChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12sp is converted with scaledDensity, so the user's font scale applies.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLetterContent(String[] letters) {
        this.letters = letters == null ? new String[0] : letters;
        invalidate();
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) return;
        // Each cell is height divided by count, with the baseline at three quarters of the cell;
        // for example, height 260 with 26 letters gives 10 px cells and a first baseline at 7.5.
        float cell = getHeight() / (float) letters.length;
        for (int i = 0; i < letters.length; i++) {
            canvas.drawText(letters[i], getWidth() / 2f, cell * i + cell * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.length == 0) return false;
        // A finger dragged above or below the view gives an index outside the array, which the
        // next line clamps to the first or last letter.
        int index = (int) (event.getY() / getHeight() * letters.length);
        String letter = letters[Math.max(0, Math.min(letters.length - 1, index))];
        // Down and move count as touching; up and cancel hide the dialog text and report false.
        boolean touching = event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL;
        if (textDialog != null) {
            textDialog.setText(letter);
            textDialog.setVisibility(touching ? VISIBLE : INVISIBLE);
        }
        if (listener != null) listener.onTouchingLetterChanged(letter, touching);
        // Returning true keeps the later move and up events of the gesture coming here.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s, boolean isTouch);
    }
}
