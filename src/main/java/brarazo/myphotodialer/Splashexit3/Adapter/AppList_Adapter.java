/*
 * Binds a list of SplashModel entries to list rows. Each row shows a Glide-loaded icon from the
 * entry's app URL, its app name and a blinking label. Rows are recycled through a ViewHolder
 * stored in each view's tag, so view lookups and the blink animation happen only when a row is
 * first inflated.
 */
package brarazo.myphotodialer.Splashexit3.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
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
import brarazo.myphotodialer.Splashexit3.Model.SplashModel;

public class AppList_Adapter extends BaseAdapter {

    ArrayList<SplashModel> exitList = new ArrayList<>();
    private static LayoutInflater inflater = null;
    private Activity activity;
    SparseBooleanArray mSparseBooleanArray;
    int count = 0;
    Drawable background = null;

    /**
     * Stores the caller's list reference rather than a copy; the sparse array only takes the list
     * size as its initial capacity.
     */
    public AppList_Adapter(Activity activity, ArrayList<SplashModel> exitlist) {
        this.activity = activity;
        this.exitList = exitlist;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mSparseBooleanArray = new SparseBooleanArray(exitList.size());
    }


    @Override
    public int getCount() {
        return exitList.size();
    }

    @Override
    public Object getItem(int position) {
        return exitList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        ImageView imgIcon;
        TextView txtname;
        TextView txt_in;
        public FrameLayout cv_main2;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.first_splash_list_item, parent, false);
            holder = new ViewHolder();
            holder.cv_main2 = convertView.findViewById(R.id.cv_main);
            holder.imgIcon = convertView.findViewById(R.id.imgLogo_bc);
            holder.txtname = convertView.findViewById(R.id.txtname);
            holder.txt_in = convertView.findViewById(R.id.txt_iin);
            // The animation starts only for a newly inflated row, so a recycled row keeps the
            // animation it is already running.
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.blink);
            animation.setBackgroundColor(activity.getResources().getColor(R.color.blink));
            holder.txt_in.startAnimation(animation);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // The launcher icon shows until the URL loads, and a new into() on a recycled ImageView
        // replaces that view's previous request.
        Glide.with(activity).load(exitList.get(position).getAppUrl()).placeholder(R.mipmap.ic_launcher).into(holder.imgIcon);

        holder.txtname.setText(exitList.get(position).getAppName());

        // count steps 0, 1, 2, 3, 4, 5 and then wraps to 0, once per getView call, so it follows
        // call order rather than row position.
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
        // Every row's card gets the background field, which is null as initialized.
        holder.cv_main2.setBackground(background);
        holder.txtname.setSelected(true);

        return convertView;
    }
    public  void blink(View v){

    }


}
