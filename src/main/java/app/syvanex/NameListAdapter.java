/*
 * Feeds a list view with participant names, one row per entry of items, and colours a name green
 * when the winners list contains it. winners is a mutable field, so the owner can swap in a new
 * list and call notifyDataSetChanged to repaint.
 */
package app.syvanex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class NameListAdapter extends BaseAdapter {

    public final Context context;
    public List winners;
    public final List items;

    public NameListAdapter(final Context context, final ArrayList items, final List winners) {
        this.context = context;
        this.items = items;
        this.winners = winners;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(final int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        // Row ids are positions, so they change when items are reordered.
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        final Context context = this.context;
        if (convertView == null) {
            // A recycled row is reused as it is, and only its text and colour are reset below.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        final TextView text = (TextView) convertView.findViewById(android.R.id.text1);
        final String name = (String) this.items.get(position);
        text.setText(name);
        // Winners are highlighted in green
        final int color = this.winners.contains(name) ? context.getResources().getColor(android.R.color.holo_green_dark) : context.getResources().getColor(android.R.color.black);
        // Colour is set on every row, including non-winners, so a recycled row that once showed a
        // winner goes back to black. The winner test uses exact, case-sensitive equals.
        text.setTextColor(color);
        return convertView;
    }
}
