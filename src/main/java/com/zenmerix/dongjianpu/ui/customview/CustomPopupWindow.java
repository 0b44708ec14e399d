/*
 * Builds a PopupWindow through a chained Builder. Each setter stores one value and returns the
 * same builder, and build() hands the stored view, pixel width, pixel height and focus flag to
 * PopupWindow's constructor. Values that are never set keep Java defaults, so a bare build() gives
 * a null content view of size 0 by 0 that takes no focus.
 */
package com.zenmerix.dongjianpu.ui.customview;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public class CustomPopupWindow extends PopupWindow {

    private CustomPopupWindow(Builder builder) {
        // The constructor is private, so build() is the only way to get an instance.
        super(builder.view, builder.width, builder.height, builder.focusable);
    }

    public static class Builder {
        private View view;
        private int width;
        private int height;
        private boolean focusable;

        public Builder(Context context) {
        }

        public Builder view(View view) {
            this.view = view;
            return this;
        }

        public Builder widthpx(int width) {
            this.width = width;
            return this;
        }

        public Builder heightpx(int height) {
            this.height = height;
            return this;
        }

        /** view must be set first: the listener goes to its child with this id. */
        public Builder addViewOnclick(int viewId, View.OnClickListener listener) {
            view.findViewById(viewId).setOnClickListener(listener);
            return this;
        }

        public Builder isFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public CustomPopupWindow build() {
            return new CustomPopupWindow(this);
        }
    }
}
