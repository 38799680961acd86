/*
 * Shows SplashModel entries as rows of icon, name and blinking label, loading each icon from the
 * entry's app URL with Glide. The first bind of a row inflates first_splash_list_item, stores its
 * looked-up views in a ViewHolder kept as the view's tag, and starts the blink. Later binds of the
 * same recycled view only refresh text, icon and background.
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

public class AppList_start_Adapter extends BaseAdapter  {

    ArrayList<SplashModel> exitList = new ArrayList<>();
    private static LayoutInflater inflater = null;
    private Activity activity;
    SparseBooleanArray mSparseBooleanArray;
    private int count = 0;
    private Drawable background=null;

    /**
     * The list reference is stored as given, so getCount, getItem and getView all read the same
     * list the caller passed in.
     */
    public AppList_start_Adapter(Activity activity, ArrayList<SplashModel> exitlist) {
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
        // Throws IndexOutOfBoundsException for a position outside the list, as ArrayList.get does.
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
            holder.imgIcon = convertView.findViewById(R.id.imgLogo_bc);
            holder.txtname = convertView.findViewById(R.id.txtname);
            holder.cv_main2=convertView.findViewById(R.id.cv_main);
            holder.txt_in = convertView.findViewById(R.id.txt_iin);

            // No background color is set on this animation, so only the blink itself applies to
            // the label.
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.blink);
            holder.txt_in.startAnimation(animation);

            convertView.setTag(holder);
        } else {
            holder=(ViewHolder)convertView.getTag();
        }

        holder.txtname.setText(exitList.get(position).getAppName());
        // Gives the name the selected state, which a marquee-ellipsized TextView needs before it
        // scrolls.
        holder.txtname.setSelected(true);

        Glide.with(activity).load(exitList.get(position).getAppUrl()).placeholder(R.mipmap.ic_launcher).into(holder.imgIcon);


        // count cycles from 0 to 5 and back to 0, one step per getView call, regardless of which
        // position is being bound.
        if(count==0){
            count++;
        }
        else if(count==1){
            count++;
        }
        else if(count==2){
            count++;
        }
        else if(count==3){
            count++;
        }
        else if(count==4){
            count++;
        }
        else if(count==5){
            count=0;
        }

        // The card background is set from the background field, which is initialized to null, on
        // every bind.
        holder.cv_main2.setBackground(background);
        return convertView;
    }




}
