/*
 * Supplies one row per upgrade entry to the dialog's list. Each row shows the SDK's name and
 * version, and a coloured label for recommended or forced. A tag on each row holds its text views,
 * so recycled rows skip inflating and lookup and are only rebound.
 */
package com.kwai.middleware.azeroth.upgrade;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kwai.middleware.azeroth.R;

import java.util.List;
import java.util.Locale;

public class SdkUpgradeAdapter extends BaseAdapter{

    private Activity activity;
    private List<SdkUpgradeInfo> infos;

    public SdkUpgradeAdapter(Activity activity, List<SdkUpgradeInfo> infos){
        this.activity = activity;
        this.infos = infos;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return getInfo(position);
    }

    public SdkUpgradeInfo getInfo(int position){
        // Positions outside the list give null instead of throwing, and getView turns that null
        // into an empty row.
        if( position >= 0 && position < infos.size() ){
            return infos.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SdkUpgradeInfo info = getInfo(position);
        if( info == null ){
            View blankView = new View(activity);
            return blankView;
        }
        ViewHolder viewHolder = null;
        // A recycled row that has no holder in its tag is treated like a missing one and replaced
        // by a freshly inflated row.
        if( convertView != null){
            viewHolder = (ViewHolder)convertView.getTag();
        }
        if( viewHolder == null ){
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_azeroth_sdk_upgarde, parent, false);
            viewHolder = new ViewHolder(activity, convertView);
            convertView.setTag(viewHolder);
        }
        viewHolder.bind(info);
        return convertView;
    }

    private class ViewHolder{
        Context context;
        View itemView;
        TextView infoText;
        TextView alertText;
        public ViewHolder(Context context, View itemView) {
            this.context = context;
            this.itemView = itemView;
            infoText = this.itemView.findViewById(R.id.item_azeroth_tv_upgrade_info);
            alertText = this.itemView.findViewById(R.id.item_azeroth_tv_upgrade_alert);
        }
        public void bind(SdkUpgradeInfo info){
            // The info string is formatted with the SDK name first and the version second, in
            // Locale.US.
            infoText.setText(String.format(Locale.US, context.getString(R.string.azeroth_upgrade_info), info.mSdkName, info.mSdkVersion));
            // mIsIgnore picks both the label and its colour: true gives recommended in green,
            // false gives forced in red.
            alertText.setText(context.getString(info.mIsIgnore ? R.string.azeroth_upgrade_recommended : R.string.azeroth_upgrade_forced));
            alertText.setTextColor(context.getColor(info.mIsIgnore ? R.color.azeroth_upgrade_green : R.color.azeroth_upgrade_red));
        }
    }
}
