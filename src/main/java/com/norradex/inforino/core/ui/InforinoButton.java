package com.norradex.inforino.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The app's button, as its layouts name it.
 */
public class InforinoButton extends Button {

    public InforinoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
