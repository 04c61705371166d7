/*
 * Adds a fixed gap under each RecyclerView item and, when a colour is set, paints a line into that
 * gap. A Builder collects width, colour, side margins and whether the last item gets a line, then
 * build copies them into an immutable decoration.
 */
package com.fennoria.bianld.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LinearItemDecoration extends RecyclerView.ItemDecoration{

    /**
     * mWidth is both the reserved gap and the drawn line thickness, in pixels; the margins inset
     * the line from the item's left and right edges.
     */
    private int mWidth,mMarginLeft,mMarginRight,mColor;
    private Paint mPaint;
    private boolean mIsLastItemHasLine;//最后一个条目是否需要下划线

    private LinearItemDecoration(Builder builder){
        this.mWidth = builder.mWidth;
        this.mMarginLeft = builder.mMarginLeft;
        this.mMarginRight = builder.mMarginRight;
        this.mColor = builder.mColor;
        this.mIsLastItemHasLine = builder.mIsLastItemHasLine;

        // Colour 0 leaves mPaint null, so onDraw paints nothing and the gap from getItemOffsets
        // stays empty.
        if(mColor != 0){
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(mColor);
            mPaint.setStyle(Paint.Style.FILL);
        }
    }



    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The gap is reserved under every item, including the last one, whatever
        // mIsLastItemHasLine says.
        outRect.bottom = mWidth;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if(mPaint != null){
            drawLinear(c,parent,state);
        }
    }

    private void drawLinear(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Counts the children currently attached to the RecyclerView, not adapter items; with 5
        // attached and the flag false, only indices 0 to 3 get a line.
        int itemCount= mIsLastItemHasLine?parent.getChildCount():parent.getChildCount()-1;
        for(int i=0;i<itemCount;i++){
            View view=parent.getChildAt(i);
            // Example: width 2, margins 30 and 30, a child spanning 0 to 1080 with bottom 200
            // gives the rectangle (30, 200, 1050, 202).
            int x=view.getLeft()+mMarginLeft;
            int y=view.getBottom();
            c.drawRect(x, y, view.getRight()-mMarginRight, y+mWidth, mPaint);
        }

    }


    /**
     * Every field defaults to 0 or false, so a Builder used without setters yields a decoration
     * with no gap and no line.
     */
    public static class Builder{
        private int mWidth=0;
        private int mMarginLeft=0;
        private int mMarginRight=0;
        /**
         * Expects a resolved ARGB colour value; 0 turns drawing off in the constructor.
         */
        private int mColor=0;
        private boolean mIsLastItemHasLine=false;

        public Builder setWidth(int width) {
            mWidth = width;
            return this;
        }

        public Builder setColor(int color) {
            mColor = color;
            return this;
        }

        public Builder setMarginLeft(int marginLeft) {
            mMarginLeft = marginLeft;
            return this;
        }

        public Builder setMarginRight(int marginRight) {
            mMarginRight = marginRight;
            return this;
        }

        public Builder setIsLastItemHasLine(boolean isLastItemHasLine) {
            this.mIsLastItemHasLine = isLastItemHasLine;
            return this;
        }

        /**
         * Each call creates a new decoration from the Builder's current values, so the same
         * Builder can be changed and built again.
         */
        public LinearItemDecoration build() {
            return new LinearItemDecoration(this);
        }

    }


}
