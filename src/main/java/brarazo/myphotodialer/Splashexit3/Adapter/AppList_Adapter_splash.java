/*
 * Turns three parallel string lists (links, icon URLs and names) into app rows with a Glide-loaded
 * icon, a name and a blinking label. getCount follows the link list, while getView reads names and
 * icons at the same position. Both of those lists must therefore be at least as long as the link
 * list. Rows are recycled through a static ViewHolder kept in each view's tag.
 */
package brarazo.myphotodialer.Splashexit3.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import brarazo.myphotodialer.R;

public class AppList_Adapter_splash extends BaseAdapter {
    ArrayList<String> dLink = new ArrayList<>();
    ArrayList<String> dName = new ArrayList<>();
    ArrayList<String> dIcon = new ArrayList<>();
    private static LayoutInflater inflater = null;
    private Activity activity;
    SparseBooleanArray mSparseBooleanArray;
    private int count = 0;
    private Drawable background = null;
    int width;

    /**
     * Arguments come in link, icon, name order, which differs from the field order; swapping icon
     * and name here would show URLs where names belong.
     */
    public AppList_Adapter_splash(Activity activity, ArrayList<String> Link, ArrayList<String> Icon, ArrayList<String> name) {
        this.activity = activity;
        this.dLink = Link;
        this.dName = name;
        this.dIcon = Icon;


        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mSparseBooleanArray = new SparseBooleanArray(dLink.size());
    }


    @Override
    public int getCount() {
        return dLink.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder {
        ImageView imgIcon;
        TextView txtname, txt_in;
        public FrameLayout cv_main2;

        public ViewHolder() {
        }
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The screen width is read again on every bind and stored in width.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        width =  metrics.widthPixels;
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_appstore, parent, false);
            holder = new ViewHolder();
            holder.cv_main2 = convertView.findViewById(R.id.cv_main2_bc);
            holder.imgIcon = convertView.findViewById(R.id.imgLogo_bc);
            holder.txtname = convertView.findViewById(R.id.txtname);
            holder.txt_in = convertView.findViewById(R.id.txt_iin);

            // Started only for a freshly inflated row, with the blink color resource as the
            // animation's background color; a recycled row keeps its running animation.
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.blink);
            animation.setBackgroundColor(activity.getResources().getColor(R.color.blink));
            holder.txt_in.startAnimation(animation);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // An IndexOutOfBoundsException is thrown here if the name list is shorter than the link
        // list.
        holder.txtname.setText(dName.get(position));
        holder.txtname.setSelected(true);

            Glide.with(activity).load(dIcon.get(position)).placeholder(R.mipmap.ic_launcher).into(holder.imgIcon);

        // A six-step counter that advances once per bind and wraps from 5 back to 0, independent
        // of position.
        if (count == 0) {
            count++;
        } else if (count == 1) {
            count++;
        } else if (count == 2) {
            count++;
        } else if (count == 3) {
            count++;
        } else if (count == 4) {
            count++;
        } else if (count == 5) {
            count = 0;
        }


       // Every card gets the background field, which starts as null.
       holder.cv_main2.setBackground(background);
       System.gc();
        return convertView;
    }



}
