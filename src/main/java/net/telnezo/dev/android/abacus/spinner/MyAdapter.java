/*
 * Adapts a list of Person to spinner rows, showing each name; the constructor keeps the list it is
 * given rather than a copy.
 */
package net.telnezo.dev.android.abacus.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows the school names in the spinner.
 */
public class MyAdapter extends BaseAdapter {
    private final Context context;
    private final List<Person> persons;

    public MyAdapter(Context context, List<Person> persons) {
        this.context = context;
        this.persons = persons;
    }

    @Override
    public int getCount() {
        return persons.size();
    }

    @Override
    public Object getItem(int position) {
        return persons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The platform's simple_spinner_dropdown_item layout is a single TextView, which is
            // why convertView is cast straight to TextView below; BaseAdapter uses this same view
            // for the dropdown list.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }
        ((TextView) convertView).setText(persons.get(position).getName());
        return convertView;
    }
}
