/*
 * Supplies list rows for vehicles, each showing brand, model name and licence plate on alternating
 * row colours. Rows are recycled through a holder kept in the view tag. The adapter reads and
 * grows the very list passed to its constructor.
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
import com.mellerel.tdrone.object.VehicleObject;
import com.mellerel.tdrone.utils.L;

import java.util.ArrayList;

import unnamed.VehicleItemHolder;

public class VehicleListAdapter extends BaseAdapter{

	private String tag="SongListAdapter";
	
	private LayoutInflater inflater;	
	private ArrayList items;
	
	public VehicleListAdapter(Context context, ArrayList arr)
	{
		this.inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items=arr;
	}
	
	public void add(VehicleObject c)
	{
		this.items.add(c);
	}
	
	/**
	 * Uses ArrayList.add(index, element), so valid positions run from 0 to the size; the view
	 * changes only after notifyDataSetChanged.
	 */
	public void insert(VehicleObject c,int pos)
	{
		this.items.add(pos, c);
	}
	
	@Override
	public int getCount() {
		
		return this.items.size();
	}

	@Override
	public VehicleObject getItem(int position) {
		
		// Throws ClassCastException if the shared list holds anything other than a VehicleObject.
		return (VehicleObject) this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		VehicleObject s=this.getItem(position);
		VehicleItemHolder h;
		// Views are looked up once per inflated row and cached in the tag, so scrolling skips
		// findViewById.
		if(convertView==null)
		{
			h=new VehicleItemHolder();
			if(convertView==null)
			{
				convertView=inflater.inflate(R.layout.view_list_vehicle, null);
			}
			
			h.itemLayout=(RelativeLayout)convertView.findViewById(R.id.song_item_layout);
			h.brandText=(TextView)convertView.findViewById(R.id.vehicle_brand);
			h.modelText=(TextView)convertView.findViewById(R.id.vehicle_model);
			h.licenseText=(TextView)convertView.findViewById(R.id.vehicle_license);
			convertView.setTag(h);
		}
		else
		{
			h=(VehicleItemHolder)convertView.getTag();
		}
		
		L.i(tag, "ke:"+s.getLicensePlate());
		h.brandText.setText(s.getBrand());
		h.modelText.setText(s.getModelName());
		// Concatenating with an empty string turns the plate into text whatever its type.
		h.licenseText.setText(""+s.getLicensePlate());
		
		
		// Row 1 gets the odd colour and row 0 the even one. Setting it every time replaces the
		// colour a recycled view still carries.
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
