/*
 * A row view with a title and a switch, inflated from settings_item into itself; the settings
 * screen builds one per push setting. Callers set the title and value first, then attach a
 * listener that reports each switch change as a plain boolean.
 */
package com.seltatia.settings.ui;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ngha.saman.R;

public class SettingsItem extends FrameLayout {

    private TextView titleView;
    private SwitchCompat valueSwitch;

    public SettingsItem(Context context) {
        super(context);
        initViews(context);
    }

    public SettingsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SettingsItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Every constructor calls this. Inflating with attachToRoot true adds the layout's children to
     * this FrameLayout, so both lookups find views inside this row.
     */
    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.settings_item, this, true);
        valueSwitch = (SwitchCompat) view.findViewById(R.id.settings_item_value);
        titleView = (TextView) view.findViewById(R.id.settings_item_title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setValue(boolean value) {
        // setChecked runs the current listener when the state changes, so calling this after
        // setOnValueChangedListener reports the change.
        valueSwitch.setChecked(value);
    }

    /**
     * Replaces any earlier listener. listener must be non-null, since it is called without a check
     * on every change.
     */
    public void setOnValueChangedListener(final OnValueChangedListener listener) {
        valueSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onValueChanged(isChecked);
            }
        });
    }

    public interface OnValueChangedListener {

        void onValueChanged(boolean value);

    }
}
