/*
 * Styles every child of a RadioGroup as one segment of a joined bar. Each button gets a state-list
 * background with rounded outer corners, a stroke in the selected color, and a fade between the
 * unchecked and checked fills. Colors, stroke width and corner radius come from resources and may
 * be overridden by XML attributes; each setter restyles all children through updateAllButtons. The
 * group keeps the inherited change listener for itself, runs the fades when the checked button
 * changes, and forwards each change to the listener given to setOnCheckedChangeListener.
 */
package com.solrevik.newtradingmode.common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.solrevik.frnewtrading.R;

import java.util.HashMap;

public class SegmentedGroup extends RadioGroup {

   /**
    * -1 is 0xFFFFFFFF as an ARGB int, which is opaque white. It stays so only in the one-argument
    * constructor; readAttributes defaults it to the white color resource.
    */
   private int checkedTextColor = -1;
   private int selectedColor;
   private int unselectedColor;
   private Float cornerRadius;  //单位：像素
   private Resources resources;
   private int strokeWidth; //单位：像素
   private CornerHelper cornerHelper;
   /**
    * Id of the previously checked button, with 0 meaning none yet; its fade is reversed on the
    * next change.
    */
   private int lastCheckedId;
   /**
    * Maps each child id to its fade drawable. It is rebuilt on each updateAllButtons and read by
    * the change listener.
    */
   private HashMap<Integer, TransitionDrawable> transitionMap;
   /**
    * The caller's listener. The inherited slot is taken by the internal listener set in
    * styleButton.
    */
   private OnCheckedChangeListener checkedChangeListener;

    public SegmentedGroup(Context context) {
        super(context);
        resources = getResources();
        selectedColor = resources.getColor(R.color.radio_button_selected_color);
        unselectedColor = resources.getColor(R.color.radio_button_unselected_color);
        strokeWidth = (int) getResources().getDimension(R.dimen.radio_button_stroke_border);
        cornerRadius = getResources().getDimension(R.dimen.radio_button_conner_radius);
        cornerHelper = new CornerHelper(cornerRadius);
    }

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        resources = getResources();
        selectedColor = resources.getColor(R.color.radio_button_selected_color);
        unselectedColor = resources.getColor(R.color.radio_button_unselected_color);
        strokeWidth = (int) getResources().getDimension(R.dimen.radio_button_stroke_border);
        cornerRadius = getResources().getDimension(R.dimen.radio_button_conner_radius);
        readAttributes(attrs);
        // CornerHelper is built after readAttributes so it picks up a corner radius set in XML.
        cornerHelper = new CornerHelper(cornerRadius);
    }

    private void readAttributes(AttributeSet attrs) {
        // Indices 0 to 4 follow the attribute order of the SegmentedGroup styleable. Each falls
        // back to the same resource the constructor uses, and the checked text color falls back to
        // white.
        TypedArray sg = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SegmentedGroup, 0, 0);

        try {
            strokeWidth = (int) sg.getDimension(1, getResources().getDimension(R.dimen.radio_button_stroke_border));
            cornerRadius = sg.getDimension(0, getResources().getDimension(R.dimen.radio_button_conner_radius));
            selectedColor = sg.getColor(2, getResources().getColor(R.color.radio_button_selected_color));
            checkedTextColor = sg.getColor(3, getResources().getColor(android.R.color.white));
            unselectedColor = sg.getColor(4, getResources().getColor(R.color.radio_button_unselected_color));
        } finally {
            // Released even if a lookup throws.
            sg.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children declared in XML exist only after inflation, so styling runs here. Buttons added
        // later need an explicit updateAllButtons.
        updateAllButtons();
    }

    public void setTintColor(int tintColor) {
        selectedColor = tintColor;
        updateAllButtons();
    }

    public void setColors(int tintColor, int checkedTextColor) {
        selectedColor = tintColor;
        this.checkedTextColor = checkedTextColor;
        updateAllButtons();
    }

    /**
     * Sets the unselected fill and the checked text color together.
     */
    public void setUnselectedColor(int tintColor, int checkedTextColor) {
        unselectedColor = tintColor;
        this.checkedTextColor = checkedTextColor;
        updateAllButtons();
    }

    public void updateAllButtons() {
        // A fresh map drops fades of removed children before restyling.
        transitionMap = new HashMap<Integer, TransitionDrawable>();
        int childCount = super.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            styleButton(child);
            // Every child except the last gets a negative end margin of strokeWidth, so its border
            // overlaps the next one. With a 2 px stroke, neighbours then share one 2 px line
            // instead of showing 4 px. The last child keeps its layout params.
            if (i == childCount - 1) break; //the last element keeps its margins
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            // The new params keep only width, height and weight, so other margins on the earlier
            // children are replaced.
            LayoutParams newParams = new LayoutParams(params.width, params.height, params.weight);

            if (getOrientation() == HORIZONTAL)
                newParams.setMargins(0, 0, -strokeWidth, 0);
            else newParams.setMargins(0, 0, 0, -strokeWidth);
            child.setLayoutParams(newParams);
        }
    }

    private void styleButton(View child) {
        int checkedDrawableRes = cornerHelper.getCheckedDrawableRes();
        int uncheckedDrawableRes = cornerHelper.getUncheckedDrawableRes();

        // Unchecked text uses selectedColor; checked text uses checkedTextColor on top of the
        // filled background.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked}
                },
                new int[]{selectedColor, checkedTextColor}
        );
        Button childButton = (Button) child;
        childButton.setTextColor(colorStateList);
        // mutate() gives each button its own drawable, so recoloring one does not touch the
        // others. The casts below require both drawable resources to be GradientDrawable shapes.
        Drawable checked = resources.getDrawable(checkedDrawableRes).mutate();
        Drawable unchecked = resources.getDrawable(uncheckedDrawableRes).mutate();
        ((GradientDrawable) checked).setColor(selectedColor);
        ((GradientDrawable) checked).setStroke(strokeWidth, selectedColor);
        ((GradientDrawable) unchecked).setStroke(strokeWidth, selectedColor);
        ((GradientDrawable) unchecked).setColor(unselectedColor);
        ((GradientDrawable) checked).setCornerRadii(cornerHelper.getRadii(child));
        ((GradientDrawable) unchecked).setCornerRadii(cornerHelper.getRadii(child));
        // Pressed overlay: of the two setColor calls the later one wins, giving selectedColor at
        // alpha 50 of 255 over the unchecked layer.
        Drawable pressedEnabled = resources.getDrawable(uncheckedDrawableRes).mutate();
        ((GradientDrawable) pressedEnabled).setStroke(strokeWidth, selectedColor);
        ((GradientDrawable) pressedEnabled).setColor(unselectedColor);
        ((GradientDrawable) pressedEnabled).setCornerRadii(cornerHelper.getRadii(child));
        ((GradientDrawable) pressedEnabled).setColor(Color.argb(50, Color.red(selectedColor), Color.green(selectedColor), Color.blue(selectedColor)));
        Drawable[] layers = {unchecked, pressedEnabled};
        LayerDrawable pressed = new LayerDrawable(layers);
        Drawable[] layersTrans = {unchecked, checked};
        TransitionDrawable trans = new TransitionDrawable(layersTrans);
        // States are matched in order. Unchecked and pressed shows the overlay; every other state,
        // including checked, falls to the wild card and shows the fade drawable.
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{-android.R.attr.state_checked, android.R.attr.state_pressed}, pressed);
        states.addState(StateSet.WILD_CARD, trans);
        // Keyed by view id, so children need distinct ids. Children without an id share View.NO_ID
        // and overwrite each other here.
        transitionMap.put(child.getId(), trans);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            child.setBackground(states);
        } else {
            child.setBackgroundDrawable(states);
        }
        // Reference to default listener
        super.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Transition new selection
                TransitionDrawable current = transitionMap.get(checkedId);
                // reverseTransition flips the fade direction over 200 ms. The newly checked button
                // fades toward its checked layer, and the previous one fades back.
                if (current != null)
                    current.reverseTransition(200);
                // Reverse transition last selection
                TransitionDrawable last = lastCheckedId != 0 ? transitionMap.get(lastCheckedId) : null;
                if (last != null)
                    last.reverseTransition(200);
                lastCheckedId = checkedId;
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(group, checkedId);
                }
            }
        });
    }

    // Override default listener to notify user about actual checked changed event
    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    /**
     * Chooses corner radii from a child's position, so only the outer corners of the bar are
     * rounded.
     */
    private class CornerHelper {
        private final int checkedDrawableRes = R.drawable.radio_checked;
        private final int uncheckedDrawableRes = R.drawable.radio_unchecked;
        private float radius;
        /**
         * A near-zero 0.1 dp radius for inner corners, which gives square joins between segments.
         */
        private final float smallRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.1f, getResources().getDisplayMetrics());
        /**
         * Each array holds eight values: the x and y radii of the top-left, top-right,
         * bottom-right and bottom-left corners, the order GradientDrawable.setCornerRadii takes.
         */
        private final float[] leftEndRadii;
        private final float[] rightEndRadii;
        private final float[] middleRadii;
        private final float[] singleRadii;
        private final float[] topRadii;
        private final float[] bottomRadii;

        private int childCount = -1;
        private int childIndex = -1;
        private float[] currentRadii;

        public CornerHelper(float radius) {
            this.radius = radius;
            leftEndRadii = new float[]{this.radius, this.radius, smallRadius, smallRadius, smallRadius, smallRadius, this.radius, this.radius};
            rightEndRadii = new float[]{smallRadius, smallRadius, this.radius, this.radius, this.radius, this.radius, smallRadius, smallRadius};
            middleRadii = new float[]{smallRadius, smallRadius, smallRadius, smallRadius, smallRadius, smallRadius, smallRadius, smallRadius};
            singleRadii = new float[]{this.radius, this.radius, this.radius, this.radius,
                    this.radius, this.radius, this.radius, this.radius};
            topRadii = new float[]{this.radius, this.radius, this.radius, this.radius, smallRadius, smallRadius, smallRadius, smallRadius};
            bottomRadii = new float[]{smallRadius, smallRadius, smallRadius, smallRadius, this.radius, this.radius, this.radius, this.radius};
        }

        private int countChildren() {
            return getChildCount();
        }

        private int indexOf(View child) {
            return indexOfChild(child);
        }

        private void updateRadii(int childCount, int childIndex) {
            // currentRadii is chosen again only when the child count or index differs from the
            // last call.
            if (this.childCount != childCount || this.childIndex != childIndex) {
                this.childCount = childCount;
                this.childIndex = childIndex;
                // For three horizontal children, index 0 gets leftEndRadii, 1 gets middleRadii and
                // 2 gets rightEndRadii. A vertical group uses topRadii and bottomRadii at its
                // ends, and a lone child is rounded on all four corners.
                if (this.childCount == 1) {
                    this.currentRadii = singleRadii;
                } else if (this.childIndex == 0) {
                    this.currentRadii = getOrientation() == HORIZONTAL ? leftEndRadii : topRadii;
                } else if (this.childIndex == this.childCount - 1) {
                    this.currentRadii = getOrientation() == HORIZONTAL ? rightEndRadii : bottomRadii;
                } else {
                    this.currentRadii = middleRadii;
                }
            }
        }

        public int getCheckedDrawableRes() {
            return checkedDrawableRes;
        }

        public int getUncheckedDrawableRes() {
            return uncheckedDrawableRes;
        }

        public float[] getRadii(View child) {
            updateRadii(countChildren(), indexOf(child));
            // Returns one of the shared arrays itself, not a copy.
            return currentRadii;
        }
    }
}
