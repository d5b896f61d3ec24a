// Stand-in for Material Components' ShapeableImageView (an AAR): an image view with a stroke and a
// shape (its corner sizes).
package com.google.android.material.imageview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ImageView;

public class ShapeableImageView extends ImageView {
    private float strokeWidth;
    private ColorStateList strokeColor;
    private shapes.ShapeModel shape;

    public ShapeableImageView(Context context) {
        super(context);
    }

    public void setStrokeWidth(float width) {
        // Material redraws on a new stroke width or color; these setters only store it.
        strokeWidth = width;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeColor(ColorStateList color) {
        strokeColor = color;
    }

    public ColorStateList getStrokeColor() {
        return strokeColor;
    }

    public void setShapeAppearanceModel(shapes.ShapeModel model) {
        shape = model;
        invalidate();
    }

    public shapes.ShapeModel getShapeAppearanceModel() {
        return shape;
    }
}
