/*
 * A ToggleButton with fixed on and off labels that tells a listener about toggles. A user click
 * reports the new state, while setToggleOff switches off with an optional callback.
 */
package com.brivivia.sdk.ui.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ToggleButton;

/**
 * 开关按钮，用户点击切换时回调 OnToggleChangedListener
 */
public class SwitchButton extends ToggleButton {
    public OnToggleChangedListener listener;

    public interface OnToggleChangedListener {
        void onToggle(View view, boolean on);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextOn("开");
        setTextOff("关");
        // Applying the current state again makes ToggleButton refresh its label, so the new on and
        // off texts show at once.
        setChecked(isChecked());
    }

    public void setOnToggleChanged(OnToggleChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // The superclass click flips the checked state first, so isChecked below is the new value.
        // For example, tapping an off switch reports true.
        boolean handled = super.performClick();
        if (listener != null) {
            listener.onToggle(this, isChecked());
        }
        return handled;
    }

    /** 关闭开关，notify 为 true 时回调 listener */
    public void setToggleOff(boolean notify) {
        // setChecked does not call the listener, so notify decides. With notify true, false is
        // reported even if the switch was already off.
        setChecked(false);
        if (notify && listener != null) {
            listener.onToggle(this, false);
        }
    }
}
