/*
 * Stand-in for Facebook Audience Network's AdIconView: an empty view, since no ad is ever loaded here.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
