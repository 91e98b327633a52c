/*
 * Draws a grid of circles that previews a gesture lock pattern. Cells whose number appears in the
 * path string use the selected drawable, and the rest use the normal one. The attribute
 * constructor loads both drawables and sizes the cells from the selected drawable, with gaps of a
 * quarter cell. onMeasure sizes the view to fit the grid exactly, and setPath redraws it.
 */
package com.privetix.ppp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.privetix.app.R;

/**
 * 手势设置数字显示控件
 */
public class LockIndicator extends View {

    private int rows = 3;
    private int columns = 3;
    private int cellWidth = 60;
    private int cellHeight = 60;
    private int horizontalGap = 5;
    private int verticalGap = 5;
    private int strokeWidth = 3;
    private Paint paint = null;
    //选中和未选中的两个图片
    private Drawable normalDrawable = null;
    private Drawable selectedDrawable = null;
    private String path;

    /**
     * Leaves the paint and both drawables null. This instance therefore draws nothing and measures
     * like a plain View.
     */
    public LockIndicator(Context context) {
        super(context);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        normalDrawable=getResources().getDrawable(R.drawable.style_circle_gesture_blue);
        selectedDrawable= getResources().getDrawable(R.drawable.style_circle_gesture_white);
        if (selectedDrawable!=null){
            cellWidth = selectedDrawable.getIntrinsicWidth();
            cellHeight = selectedDrawable.getIntrinsicHeight();
            // For example, a 40px drawable gives 10px gaps.
            horizontalGap = cellWidth / 4;
            verticalGap = cellHeight / 4;
            selectedDrawable.setBounds(0, 0, cellWidth, cellHeight);
            normalDrawable.setBounds(0, 0, cellWidth, cellHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (selectedDrawable==null||normalDrawable==null)return;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                paint.setColor(R.color.white);
                // Column j is offset horizontally by j * (cellHeight + verticalGap). With 40px
                // cells and 10px gaps, column 2 starts at 100.
                int leftSpace = j * cellHeight + j * verticalGap;
                int topSpace = i * cellWidth + i * horizontalGap;
                // save and restore undo each translate, so every cell is placed from the origin
                // rather than from the previous cell.
                canvas.save();
                canvas.translate(leftSpace, topSpace);

                //确定该位置的数字的索引
                String index = String.valueOf((j + 1) + i * columns);
                if (!TextUtils.isEmpty(path)) {
                    // Cells are numbered 1 to 9 row by row, and indexOf only tests whether that
                    // digit appears anywhere in path. So "159" lights the top-left, centre and
                    // bottom-right cells, whatever order they appear in.
                    if (path.indexOf(index) != -1) {
                        selectedDrawable.draw(canvas);
                    } else {
                        normalDrawable.draw(canvas);
                    }
                } else {
                    normalDrawable.draw(canvas);
                }
                canvas.restore();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      if(selectedDrawable!=null){
          // The incoming measure specs are ignored. Three 40px columns with two 10px gaps give a
          // width of 140.
          int width = columns * cellHeight + (columns - 1) * verticalGap;  //计算出这个view的宽度
          int height = rows * cellWidth + (rows - 1) * horizontalGap;  //计算出这个view的高度
          setMeasuredDimension(width, height);
      } else {
          super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      }
    }
    public void setPath(String path) {
        this.path = path;
        // Only the highlighting changes and the size stays the same, so a redraw is enough.
        invalidate();
    }
}
