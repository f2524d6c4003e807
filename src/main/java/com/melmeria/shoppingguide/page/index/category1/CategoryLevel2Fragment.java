/*
 * Builds its whole view from the CategoryLevel2Base put into its arguments: one pass over the
 * items sets the title, reveals the banner and collects sub-class names, and the grid shows those
 * names in order. A tapped position indexes the same list, so its name is the keyword handed to
 * GoodsSearchProActivity.
 */
package com.melmeria.shoppingguide.page.index.category1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1216854.R;
import com.melmeria.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.melmeria.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.melmeria.shoppingguide.page.search.GoodsSearchProActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the super category: the class title, its banner and the grid of its sub classes. A
 * tap on a sub class searches its name.
 */
public class CategoryLevel2Fragment extends Fragment {

    /**
     * Arguments outlive fragment recreation, so the category must come in through here; a fragment
     * made by the bare constructor has null arguments and onCreateView would throw.
     */
    public static CategoryLevel2Fragment newInstance(CategoryLevel2Base category) {
        Bundle args = new Bundle();
        args.putSerializable("category", category);
        CategoryLevel2Fragment fragment = new CategoryLevel2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_level2, container, false);
        CategoryLevel2Base category = (CategoryLevel2Base) getArguments().getSerializable("category");
        TextView title = (TextView) view.findViewById(R.id.category_title);
        final List<String> names = new ArrayList<>();
        for (CategoryLevel2 item : category.getCategoryLevel2()) {
            // If more than one item has type 4, the last one's title stays.
            if (item.getItem_type() == 4) {
                title.setText(item.getTitle());
                title.setVisibility(View.VISIBLE);
            } else if (item.getItem_type() == 2) {
                // The banner item only makes the banner view visible.
                view.findViewById(R.id.category_banner).setVisibility(View.VISIBLE);
            } else {
                // E.g. types 4 Women, 2, 1 Dress, 1 Skirt give the title Women and the grid Dress,
                // Skirt; tapping position 1 searches Skirt.
                names.add(item.getTitle());
            }
        }
        GridView grid = (GridView) view.findViewById(R.id.category_grid);
        // Each name is written into category_sub_name inside an item_category_sub row.
        grid.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.item_category_sub, R.id.category_sub_name, names));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                Intent intent = new Intent(getActivity(), GoodsSearchProActivity.class);
                intent.putExtra(GoodsSearchProActivity.EXTRA_KEYWORD, names.get(position));
                startActivity(intent);
            }
        });
        return view;
    }
}
