/*
 * Divides its height into equal cells, one per entry of LETTERS, and draws each letter centred in
 * its cell. A touch maps the finger's y to a cell. When the cell changes, it is stored as
 * selected, the bar redraws with it highlighted, and the list is scrolled to the first row of that
 * letter found through the adapter's IndexableAdapter. Releasing clears the highlight.
 */
package com.galvovex.jingmen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galvovex.jingmen.widget.decoration.IndexableAdapter;

/**
 * The letter bar beside a list grouped by letter (A-Z, then #). Touching or sliding over a letter
 * highlights it (setSelectColor) and scrolls the list set with setupWithRecycler to the first row
 * of that letter; a letter with no rows leaves the list where it is.
 */
public class ZSideBar extends View {
    static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectColor = Color.BLUE;
    private int normalColor = Color.parseColor("#666666");
    /**
     * -1 means no letter is highlighted; otherwise this is an index into LETTERS.
     */
    private int selected = -1;
    private RecyclerView recyclerView;

    public ZSideBar(Context context) {
        this(context, null);
    }

    public ZSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setSelectColor(int color) {
        this.selectColor = color;
        invalidate();
    }

    public void setupWithRecycler(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selected ? selectColor : normalColor);
            paint.setFakeBoldText(i == selected);
            // Shifting by half of ascent plus descent puts the middle of the glyphs on the cell
            // centre; with a height of 540 each cell is 20px, so A centres on y 10.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            selected = -1;
            invalidate();
            return true;
        }
        // For example, y 100 on a 540px bar gives 100 / 540 * 27 = 5, the letter F; the clamp maps
        // drags above or below the bar to A or #.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        // Scrolling only when the cell changes keeps every move event inside one cell from
        // scrolling again.
        if (index != selected) {
            selected = index;
            scrollToLetter(LETTERS[index]);
            invalidate();
        }
        return true;
    }

    /**
     * Scans the rows in order and stops at the first whose index equals the letter. A
     * LinearLayoutManager puts that row at the top; other managers only bring it into view.
     */
    private void scrollToLetter(String letter) {
        if (recyclerView == null || !(recyclerView.getAdapter() instanceof IndexableAdapter)) {
            return;
        }
        IndexableAdapter adapter = (IndexableAdapter) recyclerView.getAdapter();
        int count = recyclerView.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            if (letter.equals(adapter.getIndex(i))) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) manager).scrollToPositionWithOffset(i, 0);
                } else {
                    recyclerView.scrollToPosition(i);
                }
                return;
            }
        }
    }
}
