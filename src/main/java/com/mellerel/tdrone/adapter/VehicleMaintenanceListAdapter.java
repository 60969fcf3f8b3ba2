/*
 * Builds the rows of a vehicle maintenance list: the vehicle name as title, the equipment name as
 * subtitle and the creation time, with colours alternating by position. The list given to the
 * constructor is used in place. add and insert therefore change the caller's list too, and they
 * need notifyDataSetChanged before the view shows them.
 */
package com.mellerel.tdrone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellerel.tdrone.R;
import com.mellerel.tdrone.object.VehicleMaintenanceObject;
import com.mellerel.tdrone.utils.L;

import java.util.ArrayList;

import unnamed.MaintenanceListItemHolder;

public class VehicleMaintenanceListAdapter extends BaseAdapter{

	private String tag="VehicleMaintenanceListAdapter";
	
	private LayoutInflater inflater;	
	private ArrayList items;
	
	public VehicleMaintenanceListAdapter(Context context, ArrayList arr)
	{
		this.inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items=arr;
	}
	
	public void add(VehicleMaintenanceObject c)
	{
		// Appends without redrawing; the caller must notify the adapter.
		this.items.add(c);
	}
	
	public void insert(VehicleMaintenanceObject c,int pos)
	{
		this.items.add(pos, c);
	}
	
	@Override
	public int getCount() {
		
		return this.items.size();
	}

	@Override
	public VehicleMaintenanceObject getItem(int position) {
		
		// Casts the raw list element to the maintenance type; position must be below getCount.
		return (VehicleMaintenanceObject) this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		VehicleMaintenanceObject s=this.getItem(position);
		MaintenanceListItemHolder h;
		// Child views are looked up once per inflated row and cached in a holder in the view tag,
		// so later binds reuse them.
		if(convertView==null)
		{
			h=new MaintenanceListItemHolder();
			if(convertView==null)
			{
				convertView=inflater.inflate(R.layout.view_list_song, null);
			}
			
			h.itemLayout=(RelativeLayout)convertView.findViewById(R.id.song_item_layout);
			h.titleText=(TextView)convertView.findViewById(R.id.song_title);
			h.subtitleText=(TextView)convertView.findViewById(R.id.song_subtitle);
			h.dateText=(TextView)convertView.findViewById(R.id.song_length);
			convertView.setTag(h);
		}
		else
		{
			h=(MaintenanceListItemHolder)convertView.getTag();
		}
		
		// The subtitle here holds only the equipment name, not the type and description joined
		// with dashes.
		String sub=s.getEquipmentName();

		L.i(tag, "ke:"+s.getVehicleNameDisplay());
		h.titleText.setText(s.getVehicleNameDisplay());
		h.subtitleText.setText(sub);
		h.dateText.setText(""+s.getCreatedAt());
		
		
		// Parity picks the background: position 5 is odd and position 4 is even. Recycled rows
		// must be recoloured on each bind.
		if(position%2!=0)
		{
			h.itemLayout.setBackgroundResource(R.color.list_row_odd);
		}
		else
		{
			h.itemLayout.setBackgroundResource(R.color.list_row_even);
		}

		return convertView;
	}

}
