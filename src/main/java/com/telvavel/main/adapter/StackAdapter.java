/*
 * Renders each adapter item as a teeth model view with three overlaid layouts, and the item's
 * string picks which one is visible. Each view also carries 30 tooth ImageViews. Their pictures
 * are filled from the YaShaModel2 given to setTeethData, using each tooth's status to pick one of
 * four drawables per tooth. setTeethData only stores the reference, so views show new data only
 * the next time getView runs for them. The sex from SettingManager is read on every getView and
 * can swap the three background drawables.
 */
package com.telvavel.main.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telvavel.R;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.main.view.SquareRelativeLayout;
import com.avorin.main.model.YaShaModel2;

import java.util.ArrayList;
import java.util.List;

public class StackAdapter extends ArrayAdapter {
    private Context context;
    /**
     * Thirty tooth image ids in the order outside, section, inside, each with upper 1..5 then
     * lower 1..5. Position i here is paired with entry i of fullPositionStatus.
     */
    private int[] teethModelOutside2Normal2InsideIds = {R.id.teeth_outside_up_1, R.id.teeth_outside_up_2, R.id
            .teeth_outside_up_3, R.id.teeth_outside_up_4, R.id.teeth_outside_up_5, R.id.teeth_outside_down_1, R.id
            .teeth_outside_down_2, R.id.teeth_outside_down_3, R.id.teeth_outside_down_4, R.id.teeth_outside_down_5, R
            .id.teeth_section_image_up_1, R.id.teeth_section_image_up_2, R.id.teeth_section_image_up_3, R.id
            .teeth_section_image_up_4, R.id.teeth_section_image_up_5, R.id.teeth_section_image_down_1, R.id
            .teeth_section_image_down_2, R.id.teeth_section_image_down_3, R.id.teeth_section_image_down_4, R.id
            .teeth_section_image_down_5, R.id.teeth_inside_image_up_1, R.id.teeth_inside_image_up_2, R.id
            .teeth_inside_image_up_3, R.id.teeth_inside_image_up_4, R.id.teeth_inside_image_up_5, R.id
            .teeth_inside_image_down_1, R.id.teeth_inside_image_down_2, R.id.teeth_inside_image_down_3, R.id
            .teeth_inside_image_down_4, R.id.teeth_inside_image_down_5};
    /**
     * 120 drawables in the same group order as the id array: up_outside, down_outside, up_section,
     * down_section, up_inside, down_inside. Each group has five teeth with four variants each (y,
     * p, r, b), so tooth i owns entries i*4 through i*4+3.
     */
    private int[] teethModelsDrawableId = {R.drawable.up_outside_1y, R.drawable.up_outside_1p, R.drawable
            .up_outside_1r, R.drawable.up_outside_1b, R.drawable.up_outside_2y, R.drawable.up_outside_2p, R.drawable
            .up_outside_2r, R.drawable.up_outside_2b, R.drawable.up_outside_3y, R.drawable.up_outside_3p, R.drawable
            .up_outside_3r, R.drawable.up_outside_3b, R.drawable.up_outside_4y, R.drawable.up_outside_4p, R.drawable
            .up_outside_4r, R.drawable.up_outside_4b, R.drawable.up_outside_5y, R.drawable.up_outside_5p, R.drawable
            .up_outside_5r, R.drawable.up_outside_5b, R.drawable.down_outside_1y, R.drawable.down_outside_1p, R
            .drawable.down_outside_1r, R.drawable.down_outside_1b, R.drawable.down_outside_2y, R.drawable
            .down_outside_2p, R.drawable.down_outside_2r, R.drawable.down_outside_2b, R.drawable.down_outside_3y, R
            .drawable.down_outside_3p, R.drawable.down_outside_3r, R.drawable.down_outside_3b, R.drawable
            .down_outside_4y, R.drawable.down_outside_4p, R.drawable.down_outside_4r, R.drawable.down_outside_4b, R
            .drawable.down_outside_5y, R.drawable.down_outside_5p, R.drawable.down_outside_5r, R.drawable
            .down_outside_5b, R.drawable.up_section_1y, R.drawable.up_section_1p, R.drawable.up_section_1r, R
            .drawable.up_section_1b, R.drawable.up_section_2y, R.drawable.up_section_2p, R.drawable.up_section_2r, R
            .drawable.up_section_2b, R.drawable.up_section_3y, R.drawable.up_section_3p, R.drawable.up_section_3r, R
            .drawable.up_section_3b, R.drawable.up_section_4y, R.drawable.up_section_4p, R.drawable.up_section_4r, R
            .drawable.up_section_4b, R.drawable.up_section_5y, R.drawable.up_section_5p, R.drawable.up_section_5r, R
            .drawable.up_section_5b, R.drawable.down_section_1y, R.drawable.down_section_1p, R.drawable
            .down_section_1r, R.drawable.down_section_1b, R.drawable.down_section_2y, R.drawable.down_section_2p, R
            .drawable.down_section_2r, R.drawable.down_section_2b, R.drawable.down_section_3y, R.drawable
            .down_section_3p, R.drawable.down_section_3r, R.drawable.down_section_3b, R.drawable.down_section_4y, R
            .drawable.down_section_4p, R.drawable.down_section_4r, R.drawable.down_section_4b, R.drawable
            .down_section_5y, R.drawable.down_section_5p, R.drawable.down_section_5r, R.drawable.down_section_5b, R
            .drawable.up_inside_1y, R.drawable.up_inside_1p, R.drawable.up_inside_1r, R.drawable.up_inside_1b, R
            .drawable.up_inside_2y, R.drawable.up_inside_2p, R.drawable.up_inside_2r, R.drawable.up_inside_2b, R
            .drawable.up_inside_3y, R.drawable.up_inside_3p, R.drawable.up_inside_3r, R.drawable.up_inside_3b, R
            .drawable.up_inside_4y, R.drawable.up_inside_4p, R.drawable.up_inside_4r, R.drawable.up_inside_4b, R
            .drawable.up_inside_5y, R.drawable.up_inside_5p, R.drawable.up_inside_5r, R.drawable.up_inside_5b, R
            .drawable.down_inside_1y, R.drawable.down_inside_1p, R.drawable.down_inside_1r, R.drawable.down_inside_1b,
            R.drawable.down_inside_2y, R.drawable.down_inside_2p, R.drawable.down_inside_2r, R.drawable
            .down_inside_2b, R.drawable.down_inside_3y, R.drawable.down_inside_3p, R.drawable.down_inside_3r, R
            .drawable.down_inside_3b, R.drawable.down_inside_4y, R.drawable.down_inside_4p, R.drawable.down_inside_4r,
            R
            .drawable.down_inside_4b, R.drawable.down_inside_5y, R.drawable.down_inside_5p, R.drawable
            .down_inside_5r, R.drawable.down_inside_5b};
    public static int viewToShow = 0;
    private YaShaModel2 currentTeethData;
    private com.telvavel.main.sdk.SettingManager setmanager;

    /**
     * The SettingManager is built once here and queried for the sex setting on every getView.
     */
    public StackAdapter(Context context) {
        super(context, R.layout.a_item);
        this.context = context;
        setmanager = new SettingManager(context);
    }

    /**
     * Stores the reference only and does not call notifyDataSetChanged. Rows already on screen
     * keep their old images until they are rebound. Passing null leaves images at their layout
     * defaults.
     */
    public void setTeethData(YaShaModel2 teethData) {
        this.currentTeethData = teethData;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // Items must be Strings, or this cast throws.
        String name = (String) getItem(position);

        // A recycled convertView is reused as is, and only a fresh one inflates the teeth layout.
        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            v = inflater.inflate(R.layout.dialog_teeth_model_views, parent, false);
        }
        RelativeLayout inside_layout = (RelativeLayout)v.findViewById(R.id.teeth_section_inside);
        RelativeLayout outside_layout = (RelativeLayout)v.findViewById(R.id.teeth_section_outside);
        RelativeLayout normal_layout = (RelativeLayout)v.findViewById(R.id.teeth_section_normal);

        SquareRelativeLayout sr_inside = (SquareRelativeLayout)v.findViewById(R.id.sr_inside_layout);
        SquareRelativeLayout sr_outside = (SquareRelativeLayout)v.findViewById(R.id.sr_outside_layout);
        SquareRelativeLayout sr_normal = (SquareRelativeLayout)v.findViewById(R.id.sr_normal_layout);

        // Only a sex equal to the male settings string changes the three backgrounds. Any other
        // value leaves whatever background the view already has.
        if(setmanager.getSex().equals(this.context.getResources().getString(R.string.settings_male))) {
            sr_inside.setBackground(context.getResources().getDrawable(R.drawable.inside_background1));
            sr_outside.setBackground(context.getResources().getDrawable(R.drawable.outside_background1));
            sr_normal.setBackground(context.getResources().getDrawable(R.drawable.section_background1));
        }
        // The item "2" shows the normal (section) layout and "3" shows the inside layout. Any
        // other string, including "1", falls through to the outside layout.
        if(name.equals("2")){
            inside_layout.setVisibility(View.INVISIBLE);
            outside_layout.setVisibility(View.INVISIBLE);
            normal_layout.setVisibility(View.VISIBLE);
        }else if(name.equals("3")){
            inside_layout.setVisibility(View.VISIBLE);
            outside_layout.setVisibility(View.INVISIBLE);
            normal_layout.setVisibility(View.INVISIBLE);
        }else{
            inside_layout.setVisibility(View.INVISIBLE);
            outside_layout.setVisibility(View.VISIBLE);
            normal_layout.setVisibility(View.INVISIBLE);
        }


        int i;
        List<ImageView> teethNormalImages = new ArrayList<>();
        // Collects the ImageViews in id-array order, so list index i is the view for status entry
        // i.
        for (i = 0; i < teethModelOutside2Normal2InsideIds.length; i++) {
            ImageView ii = (ImageView) v.findViewById(teethModelOutside2Normal2InsideIds[i]);
            teethNormalImages.add(ii);
        }
        Log.v("currentdata",String.valueOf(currentTeethData));
        // With no data the ImageViews keep the drawables they already have.
        if (null != currentTeethData) {
            // each tooth has four drawables; status 1..4 picks one of them
            for (i = 0; i < currentTeethData.fullPositionStatus.size(); i++) {
                // Status must be between 1 and 4, and the list can hold at most 30 entries, to
                // stay inside both arrays. For example, i = 12 (teeth_section_image_up_3) with
                // status "2" gives 2 + 48 - 1 = 49, which is up_section_3p.
                int status = Integer.valueOf(currentTeethData.fullPositionStatus.get(i).status) + i * 4 - 1;
                teethNormalImages.get(i).setImageDrawable(context.getResources().getDrawable
                        (teethModelsDrawableId[status]));
            }
        }
        // The item string is stored as the view's tag.
        v.setTag(name);
        return v;
    }


}
