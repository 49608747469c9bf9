/*
 * Turns a list of AmortizationRow objects into list rows: for each position getView inflates the
 * row layout given to the constructor, copies five text getters into five TextViews, and shades
 * odd rows. The list passed in is held both by the ArrayAdapter superclass and in items, and
 * getView reads it through items.
 */
package com.finance.tool.gst.calculator;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class ResultAdapter extends ArrayAdapter {

    Context context;
    int resource;
    /**
     * Every element must be an AmortizationRow; getView casts without checking, so any other type
     * throws ClassCastException.
     */
    List items;
    LayoutInflater inflater;

    public ResultAdapter(
        Context context,
        int resource,
        List objects
    ) {
        super(
            context,
            resource,
            objects
        );

        this.context = context;
        this.resource = resource;
        this.items = objects;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(
        int position,
        View convertView,
        ViewGroup parent
    ) {

        // A fresh row is inflated on every call and convertView is never reused, so no earlier
        // row's state carries over.
        View v = inflater.inflate(
            resource,
            null
        );

        TextView primaryText = v.findViewById(ViewIds.primaryText);
        TextView secondaryText = v.findViewById(ViewIds.secondaryText);
        TextView thirdText = v.findViewById(ViewIds.thirdText);
        TextView fourthText = v.findViewById(ViewIds.fourthText);
        TextView fifthText = v.findViewById(ViewIds.fifthText);
        LinearLayout rowLayout = v.findViewById(ViewIds.rowLayout);

        primaryText.setText(((AmortizationRow)items.get(position)).getPrimaryText());
        secondaryText.setText(((AmortizationRow)items.get(position)).getSecondaryText());
        thirdText.setText(((AmortizationRow)items.get(position)).getThirdText());
        fourthText.setText(((AmortizationRow)items.get(position)).getFourthText());
        fifthText.setText(((AmortizationRow)items.get(position)).getFifthText());

        // alternate row shading
        if (position % 2 == 1) {

            // Only odd positions are painted; even rows keep the layout's own background, and
            // because each view is newly inflated no colour needs resetting.
            rowLayout.setBackgroundColor(Color.parseColor("#E2F1F8"));
        }

        return v;
    }
 }
