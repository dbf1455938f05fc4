/*
 * Shows one row per OralDoctorList entry, labelled with its service type, for a
 * DentistListActivity. Tapping a row's title hands that service type back to the activity's
 * updateData. For male users the row's button gets a different background. setData only swaps the
 * list, so the host must refresh the view itself.
 */
package com.telvavel.main.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.main.dentistActivities.DentistListActivity;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.pojo.OralDoctorList;

import java.util.ArrayList;
import java.util.List;

public class ServerTypeAdapter extends BaseAdapter {


    private final String TAG = "telvavel";
    /**
     * Typed as DentistListActivity rather than Context because clicks call its updateData.
     */
    private DentistListActivity  context;
    private SettingManager setmanager;
    private List<OralDoctorList>  data = new ArrayList<OralDoctorList> ();

    public ServerTypeAdapter(DentistListActivity tempGroup){
        super();
        this.context = tempGroup;
        this.setmanager = new SettingManager(context);

    }

    @Override
    public int getCount() {
        // A null list shows as zero rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final OralDoctorList info = data.get(position);
        ViewHolder viewHolder;
        // New rows are inflated and tagged with a ViewHolder. Recycled rows reuse the tag and log
        // their position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.server_type, null);
            viewHolder = new ViewHolder();
            getViewHold(convertView,viewHolder);
            convertView.setTag(viewHolder);
        } else {
            Log.v(TAG , "  position    " + position);
            viewHolder = (ViewHolder) convertView.getTag();
        }




        // Only the male case sets a background. Since the sex setting is shared by all rows, every
        // row gets the same result.
        if (setmanager.getSex().equals(context.getResources().getString(R.string.settings_male))) {
            viewHolder.button.setBackground(context.getResources().getDrawable(R.drawable.change_toothbrush_head1));

        }

        viewHolder.title.setText(info.getServiceType());


        // The listener is replaced on each bind, so a recycled row reports the service type of the
        // item it now shows.
        viewHolder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.updateData(info.getServiceType());
            }
        });
        convertView.setFocusable(false);
        return convertView;

    }

    private void getViewHold(View view, ViewHolder viewHolder) {
        viewHolder.title =(TextView)view.findViewById(R.id.server_type_dialog);
        viewHolder.button = (LinearLayout) view.findViewById(R.id.button);
    }


    /**
     * Stores the reference and logs it but does not call notifyDataSetChanged, so the caller must
     * trigger a refresh.
     */
    public void setData(List<OralDoctorList> data) {
        Log.v(TAG , "server adapter get data"+data);
        this.data = data;
    }


    class ViewHolder{
        LinearLayout button;
        TextView title;
    }
}
