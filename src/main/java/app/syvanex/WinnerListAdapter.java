/*
 * Shows winner names in a standard one-line list row, coloring any name found in highlighted with
 * #990066 and every other name black.
 */
package app.syvanex;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class WinnerListAdapter extends ArrayAdapter<String> {
    /**
     * Public and replaceable; contains uses equals, so only exact names are colored, and a name
     * that appears in several rows is colored in each.
     */
    public List<String> highlighted = new ArrayList<>();
    public final List<String> items;

    public WinnerListAdapter(Context context, List<String> items) {
        super(context, android.R.layout.simple_list_item_1, items);
        this.items = items;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The color is set on every bind, since a recycled row would otherwise keep the color of
        // the row it showed before.
        View view = super.getView(position, convertView, parent);
        TextView text = (TextView) view.findViewById(android.R.id.text1);
        String item = items.get(position);
        text.setTextColor(highlighted.contains(item) ? Color.parseColor("#990066") : Color.BLACK);
        return view;
    }
}
