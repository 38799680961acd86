/*
 * Adapts a contact list to two-line rows and filters it by typed text. contacts keeps the full
 * list unchanged, while shown holds what the rows display. getCount, getItem and getView all read
 * shown, so a position always refers to the current filtered rows. The filter reads contacts on
 * Filter's worker thread and swaps shown on the UI thread in publishResults.
 */
package brarazo.myphotodialer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import brarazo.myphotodialer.utils.ContactItem;

/**
 * Rows of name and number. The filter keeps the contacts whose name holds the typed text, or whose
 * number does once its spaces, dashes and brackets are dropped.
 */
public class ContactAdapter extends BaseAdapter implements Filterable {
    private final Context context;
    private final List<ContactItem> contacts;
    /**
     * Starts as the same list object as contacts, and each filter result replaces it rather than
     * changing it in place.
     */
    private List<ContactItem> shown;

    public ContactAdapter(Context context, List<ContactItem> contacts) {
        this.context = context;
        this.contacts = contacts;
        this.shown = contacts;
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public ContactItem getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(shown.get(position).name);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(shown.get(position).number);
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /** One filter for all typing, so that its requests are served in order. */
    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Only the name side is lower-cased to match this text; the number side is stripped of
            // spaces, dashes and brackets but compared as it is.
            String typed = constraint.toString().toLowerCase();
            ArrayList<ContactItem> matches = new ArrayList<>();
            for (ContactItem contact : contacts) {
                // String.valueOf turns a null name or number into the text "null" instead of
                // failing. For example, "(555) 010-1" becomes "5550101", so typing "5550" matches
                // it.
                if (String.valueOf(contact.name).toLowerCase().contains(typed)
                        || String.valueOf(contact.number).replaceAll("[\\s()-]", "").contains(typed))
                    matches.add(contact);
            }
            FilterResults results = new FilterResults();
            results.values = matches;
            results.count = matches.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replacing shown and notifying makes the list redraw with the matches; an empty
            // result gives an empty list.
            shown = (List<ContactItem>) results.values;
            notifyDataSetChanged();
        }
    };
}
