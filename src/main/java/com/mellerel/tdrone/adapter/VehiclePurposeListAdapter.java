/*
 * Adapts a list of vehicle purpose records to rows that show the vehicle name, the purpose type
 * name and, except for purpose type "2", the sub type name. Row views are recycled through a
 * holder kept in their tag. The adapter works directly on the list it was given, so add and insert
 * change that list.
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
import com.mellerel.tdrone.object.VehiclePurposeObject;
import com.mellerel.tdrone.utils.L;

import java.util.ArrayList;

import unnamed.PurposeListItemHolder;

public class VehiclePurposeListAdapter extends BaseAdapter{

	private String tag="SongListAdapter";
	
	private LayoutInflater inflater;	
	private ArrayList items;
	
	public VehiclePurposeListAdapter(Context context, ArrayList arr)
	{
		this.inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items=arr;
	}
	
	public void add(VehiclePurposeObject c)
	{
		this.items.add(c);
	}
	
	public void insert(VehiclePurposeObject c,int pos)
	{
		// Index must be from 0 to the list size or ArrayList throws; call notifyDataSetChanged
		// afterwards to redraw.
		this.items.add(pos, c);
	}
	
	@Override
	public int getCount() {
		
		return this.items.size();
	}

	@Override
	public VehiclePurposeObject getItem(int position) {
		
		// Throws ClassCastException if the shared list holds something other than a
		// VehiclePurposeObject.
		return (VehiclePurposeObject) this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		VehiclePurposeObject s=this.getItem(position);
		PurposeListItemHolder h;
		// A new row is inflated and its views cached only when no recycled view is offered.
		if(convertView==null)
		{
			h=new PurposeListItemHolder();
			if(convertView==null)
			{
				convertView=inflater.inflate(R.layout.view_list_history, null);
			}
			
			h.itemLayout=(RelativeLayout)convertView.findViewById(R.id.song_item_layout);
			h.titleText=(TextView)convertView.findViewById(R.id.song_title);
			h.purposeTypeText=(TextView)convertView.findViewById(R.id.history_base_distance);
			h.purposeSubTypeText=(TextView)convertView.findViewById(R.id.purpose_sub_type);
			convertView.setTag(h);
		}
		else
		{
			h=(PurposeListItemHolder)convertView.getTag();
		}
		
		L.i(tag, "ke:"+s.getVehicleNameDisplay());
		h.titleText.setText(s.getVehicleNameDisplay());
		h.purposeTypeText.setText(s.getPurposeTypeName());
		// The text is set before the visibility check, so it stays current even on rows where it
		// is then hidden.
		h.purposeSubTypeText.setText(""+s.getPurposeSubTypeName());
		
		// Purpose type "2" has no sub type to show
		if(s.getPurposeType().equals("2"))
		{
			h.purposeSubTypeText.setVisibility(View.GONE);
		}
		else
		{
			// A recycled row may have been hidden for a type "2" record, so every other type must
			// make the text visible again.
			h.purposeSubTypeText.setVisibility(View.VISIBLE);
		}
		
		// Position 1 takes the odd colour and position 2 the even one; it is set on every bind
		// because views are reused.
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
