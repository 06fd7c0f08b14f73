/*
 * Takes the country list and the current code. Rows are drawn from the list, and each row's colour
 * depends on that item's isCurrentFlag. A click passes only the position back to the listener,
 * which looks the item up itself. getIndex gives IndexableAdapter each row's index straight from
 * the item.
 */
package com.galvovex.jingmen.memberCenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.memberCenter.beans.CountryCodeMobel;
import com.galvovex.jingmen.widget.decoration.IndexableAdapter;

import java.util.List;

/**
 * Rows of the country code picker: the country name and its code, the current one in the theme
 * colour. getIndex gives each row's sort letter for the letter headers and the side bar.
 */
public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.ViewHolder> implements IndexableAdapter {

    private Context context;
    private List<CountryCodeMobel> list;
    private String currentCode;
    private OnItemClickListener onItemClickListener;
    /**
     * The application context cast to ThemeData; its themeGray and themeColor decide the colour of
     * the current row.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public CountryCodeAdapter(Context context, List<CountryCodeMobel> list, String currentCode) {
        this.context = context;
        this.list = list;
        this.currentCode = currentCode;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public String getIndex(int position) {
        // Answers for the item at the same adapter position, so the list order decides how rows
        // fall under their letters.
        return list.get(position).getIndex();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_country_code, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CountryCodeMobel item = list.get(position);
        holder.tvCountryName.setText(item.getCountry());
        holder.tvCountryCode.setText(item.getCode());
        int color;
        // A row that is not current gets country_code_text. The current row gets one_key_grey when
        // themeGray is 1, the parsed themeColor string (for example "#FF0000") when it is 0, and
        // the theme_color resource for any other value.
        if (!item.isCurrentFlag()) {
            color = context.getResources().getColor(R.color.country_code_text);
        } else if (themeData.themeGray == 1) {
            color = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            color = Color.parseColor(themeData.themeColor);
        } else {
            color = context.getResources().getColor(R.color.theme_color);
        }
        // Both texts get a colour on every bind, so a recycled holder never keeps the previous
        // row's highlight.
        holder.tvCountryName.setTextColor(color);
        holder.tvCountryCode.setTextColor(color);
        // A new listener is set on each bind and reports the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCountryName;
        TextView tvCountryCode;

        ViewHolder(View itemView) {
            super(itemView);
            tvCountryName = (TextView) itemView.findViewById(R.id.tv_country_name);
            tvCountryCode = (TextView) itemView.findViewById(R.id.tv_country_code);
        }
    }
}
