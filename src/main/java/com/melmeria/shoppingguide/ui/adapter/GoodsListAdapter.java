/*
 * Keeps its own copy of the goods, refilled by setGoods, and binds each one to an item_goods row.
 * The ticked ids live in a set that is cleared whenever the goods or the checkable mode change.
 * Each check box writes back into that set through setChecked.
 */
package com.melmeria.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1216854.R;
import com.melmeria.shoppingguide.model.NormGoodsBean;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Goods as list items: title, price after the coupon and sales, with a placeholder picture. In
 * checkable mode each item has a check box, and the adapter keeps the ids of the ticked goods.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsHolder> {

    private final List<NormGoodsBean> goods = new ArrayList<>();
    /**
     * Ids of the ticked goods in the order they were ticked, with no duplicates. getCheckedIds
     * returns this same set.
     */
    private final Set<Integer> checkedIds = new LinkedHashSet<>();
    private boolean checkable;

    public void setGoods(List<NormGoodsBean> list) {
        goods.clear();
        // A null list just empties the adapter.
        if (list != null) {
            goods.addAll(list);
        }
        // Ticks are dropped with every new list, so none carry over from the earlier goods.
        checkedIds.clear();
        notifyDataSetChanged();
    }

    public List<NormGoodsBean> getGoods() {
        return goods;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        checkedIds.clear();
        notifyDataSetChanged();
    }

    public Set<Integer> getCheckedIds() {
        return checkedIds;
    }

    public void setChecked(NormGoodsBean item, boolean checked) {
        if (checked) {
            checkedIds.add(item.getId());
        } else {
            checkedIds.remove(item.getId());
        }
        // Redraws every row for a single tick.
        notifyDataSetChanged();
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        final NormGoodsBean item = goods.get(position);
        holder.title.setText(item.getTitle());
        // Shows the price minus the coupon to two decimal places, so a price of 19.9 with a coupon
        // of 10 gives 券后 ¥9.90. Locale.US keeps the decimal point a dot.
        holder.price.setText(String.format(Locale.US, "券后 ¥%.2f", item.getPrice() - item.getCoupon()));
        holder.sales.setText(String.format(Locale.US, "已售 %d", item.getSales()));
        // Only an invalid value of exactly 1 shows the marker.
        holder.invalid.setVisibility(item.getInvalid() == 1 ? View.VISIBLE : View.GONE);
        // The listener is removed before setChecked, so restoring a recycled row's state does not
        // fire the previous item's listener and change its tick.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setVisibility(checkable ? View.VISIBLE : View.GONE);
        holder.check.setChecked(checkedIds.contains(item.getId()));
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                setChecked(item, checked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * Looks up its views once per row so that binding does not search for them again.
     */
    static class GoodsHolder extends RecyclerView.ViewHolder {

        final TextView title;
        final TextView price;
        final TextView sales;
        final TextView invalid;
        final CheckBox check;

        GoodsHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.goods_title);
            price = (TextView) view.findViewById(R.id.goods_price);
            sales = (TextView) view.findViewById(R.id.goods_sales);
            invalid = (TextView) view.findViewById(R.id.goods_invalid);
            check = (CheckBox) view.findViewById(R.id.goods_check);
        }
    }
}
