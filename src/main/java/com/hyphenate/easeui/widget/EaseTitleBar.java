/*
 * Builds a fixed bar in the constructor: a left group of back arrow and small text pinned left, a
 * larger centred title, and a right group of small text and image pinned right, all drawn in
 * white. The title comes from the titleBarTitle attribute and can be replaced later. The other
 * texts and the right image start empty and are filled through setters. Click listeners go on
 * separate children, so the whole left group, the left text alone, the title, the right text and
 * the right image can each react on their own.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qwkj.scsimple.R;
import com.renvafen.util.DensityUtil;

/**
 * The title bar of every screen, built in code: on the left an image (a back arrow) and a title, a
 * centred title, on the right a title and an image. Without a background from the layout it takes
 * title_bar_color.
 */
public class EaseTitleBar extends RelativeLayout {
    private final LinearLayout leftLayout;
    private final ImageView leftImage;
    private final TextView leftTitle;
    private final TextView titleView;
    private final TextView rightTitle;
    private final ImageView rightImage;

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One padding value serves as the side padding of each group and, times four, as the bar's
        // height.
        int padding = DensityUtil.dp2px(context, 12);
        setMinimumHeight(4 * padding);
        // Read after super has applied the layout's attributes, so a background set in XML takes
        // precedence over the default colour.
        if (getBackground() == null) {
            setBackgroundResource(R.color.title_bar_color);
        }

        leftLayout = new LinearLayout(context);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        leftLayout.setPadding(padding, 0, padding, 0);
        leftImage = new ImageView(context);
        // The support library's back arrow, tinted white to match the texts.
        leftImage.setImageDrawable(AppCompatResources.getDrawable(context, android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material));
        leftImage.setColorFilter(Color.WHITE);
        leftLayout.addView(leftImage);
        leftTitle = newText(context, 15);
        leftLayout.addView(leftTitle);
        // Same fixed height as the bar's minimum height, so the group's vertical centring lines up
        // with the title.
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, 4 * padding);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftLayout, leftParams);

        titleView = newText(context, 18);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // The title attribute must be read before recycle, which hands the TypedArray back.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.EaseTitleBar);
        titleView.setText(attributes.getString(R.styleable.EaseTitleBar_titleBarTitle));
        attributes.recycle();
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, 4 * padding);
        // Centred horizontally on the whole bar, whatever the widths of the side groups.
        titleParams.addRule(CENTER_HORIZONTAL);
        addView(titleView, titleParams);

        LinearLayout rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        rightLayout.setPadding(padding, 0, padding, 0);
        rightTitle = newText(context, 15);
        rightLayout.addView(rightTitle);
        rightImage = new ImageView(context);
        rightLayout.addView(rightImage);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, 4 * padding);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightLayout, rightParams);
    }

    /**
     * Shared style for the three texts: white, one line, and a size in sp, the default unit of
     * setTextSize.
     */
    private static TextView newText(Context context, int sizeSp) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(sizeSp);
        text.setSingleLine();
        return text;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleClickListener(OnClickListener listener) {
        titleView.setOnClickListener(listener);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setLeftTitle(String title) {
        leftTitle.setText(title);
    }

    public void setLeftTitleClickListener(OnClickListener listener) {
        leftTitle.setOnClickListener(listener);
    }

    /**
     * The view itself is returned, so callers can swap the arrow's drawable or hide it.
     */
    public ImageView getLeftImageView() {
        return leftImage;
    }

    public void setRightTitle(String title) {
        rightTitle.setText(title);
    }

    public void setRightTitleClickListener(OnClickListener listener) {
        rightTitle.setOnClickListener(listener);
    }

    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
    }

    /**
     * GONE rather than INVISIBLE, so the right group shrinks to its text while the image is
     * hidden.
     */
    public void setRightImageVisibility(boolean visible) {
        rightImage.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightImageClickListener(OnClickListener listener) {
        rightImage.setOnClickListener(listener);
    }
}
