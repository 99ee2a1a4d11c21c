/*
 * Expandable list adapter for the bet dialog: each PlayType.Data is a group shown by name, and
 * each of its Odds is a child row showing name and odds. The selection lives in the model:
 * playType keeps the selected group index and each group keeps its own selected odds. The adapter
 * is also the child-click listener; it writes the tapped position into both levels and redraws, so
 * the highlight follows the tap.
 */
package com.bririvan.pcddd.ui.adapter.game;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.bean.game.Odds;
import com.bririvan.pcddd.bean.game.PlayType;

/**
 * 下注框的玩法列表: 玩法为组, 赔率为子项, 点子项即选中该玩法的该赔率
 */
public class PlayTypeAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnChildClickListener {
    private PlayType playType;

    public void setPlayType(PlayType playType) {
        this.playType = playType;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // A null playType or result gives zero groups, so the other getters, which don't check for
        // null, are reached only once data is set.
        return playType == null || playType.getResult() == null ? 0 : playType.getResult().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getGroup(groupPosition).getOdds().size();
    }

    @Override
    public PlayType.Data getGroup(int groupPosition) {
        return playType.getResult().get(groupPosition);
    }

    @Override
    public Odds getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getOdds().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, hence hasStableIds returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_expandable_list_item_1, parent, false));
        view.setText(getGroup(groupPosition).getName());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
        Odds odds = getChild(groupPosition, childPosition);
        view.setText(odds.getName() + "  赔率 " + odds.getOdds());
        // A child is highlighted only if its group is the selected one and that group's
        // getSelectAt() is this very Odds object, compared by reference.
        boolean selected = groupPosition == playType.getSelectAt() && getGroup(groupPosition).getSelectAt() == odds;
        view.setBackgroundResource(selected ? R.color.bet_selected_color : android.R.color.transparent);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Both levels are written, so a tap in another group moves the highlight there; returning
        // true marks the click as handled.
        playType.setSelectAt(groupPosition);
        getGroup(groupPosition).setSelectAt(childPosition);
        notifyDataSetChanged();
        return true;
    }
}
