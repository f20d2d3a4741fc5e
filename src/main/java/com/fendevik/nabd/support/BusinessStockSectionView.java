package com.fendevik.nabd.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendevik.nabd.model.business.Business;
import com.fendevik.nabd.model.business.Stock;
import com.fendevik.nabd.model.business.StockSection;
import com.fendevik.quarafen.R;

/**
 * One section of a business card: its title, value and change, then a row per stock. A tap on a
 * stock goes to the listener.
 */
public class BusinessStockSectionView extends LinearLayout {

    public interface BusinessActionListener {
        void onStockClick(Business business, StockSection section, Stock stock);

        void onLogoClick(Business business);

        void onBusinessClick(Business business);
    }

    public BusinessStockSectionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void bind(String from, final Business business, final StockSection section, final BusinessActionListener listener) {
        removeAllViews();
        View header = LayoutInflater.from(getContext()).inflate(R.layout.business_stock_row, this, false);
        ((TextView) header.findViewById(R.id.stock_name)).setText(section.getStockSectionTitle());
        ((TextView) header.findViewById(R.id.stock_value)).setText(section.getStockSectionValue());
        ((TextView) header.findViewById(R.id.stock_change)).setText(section.getStockSectionChange());
        addView(header);
        for (final Stock stock : section.getStocks()) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.business_stock_row, this, false);
            ((TextView) row.findViewById(R.id.stock_name)).setText(stock.getStockName());
            ((TextView) row.findViewById(R.id.stock_value)).setText(stock.getStockValue());
            ((TextView) row.findViewById(R.id.stock_change)).setText(stock.getStockChange());
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onStockClick(business, section, stock);
                }
            });
            addView(row);
        }
    }
}
