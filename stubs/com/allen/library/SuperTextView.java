// Stand-in for SuperTextView (com.allen.library): a view with a centred text (android:text, textSize,
// textColor in layouts) and a shape background set by its stroke and solid colours.
package com.allen.library;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SuperTextView extends RelativeLayout {
    private final TextView mCenter;
    private int mStroke, mSolid;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCenter = new TextView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(mCenter, lp);
        // Sorted by attribute id, as obtainStyledAttributes needs.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize, android.R.attr.textColor, android.R.attr.text});
        if (a.hasValue(0)) mCenter.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(0, 0));
        ColorStateList color = a.getColorStateList(1);
        if (color != null) mCenter.setTextColor(color);
        mCenter.setText(a.getText(2));
        a.recycle();
    }

    public SuperTextView setShapeStrokeColor(int strokeColor) {
        mStroke = strokeColor;
        return this;
    }

    public SuperTextView setShapeSolidColor(int solidColor) {
        mSolid = solidColor;
        return this;
    }

    /** Applies the colours; a shape background from the layout keeps its corners. */
    public SuperTextView useShape() {
        Drawable bg = getBackground();
        GradientDrawable shape = bg instanceof GradientDrawable ? (GradientDrawable) bg.mutate() : new GradientDrawable();
        shape.setColor(mSolid);
        shape.setStroke(1, mStroke);
        setBackground(shape);
        return this;
    }

    public SuperTextView setCenterString(CharSequence text) {
        mCenter.setText(text);
        return this;
    }
}
