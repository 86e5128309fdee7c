/*
 * ListView adapter for the latest lottery draws: each row shows the game name, the draw number,
 * the prize pool carried over and two horizontal strips of balls. Row views are cached in a
 * ViewHolder kept in the view's tag, so inflated rows are reused. Each bind still builds new
 * layout managers and new CaiPiaoBallAdapter instances for the red and blue number lists, with
 * type 1 and 2 choosing the ball colour. The list is kept by reference and must be non-null.
 */
package com.norrenia.cms.ui.adapter.caipiao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.cms.R;
import com.norrenia.cms.entity.CwlLatestBean;
import com.norrenia.core.utils.UtilHelp;

import java.util.List;

public class CaiPiaoListAdapter extends BaseAdapter {

    private Context context;
    private List<CwlLatestBean.DataBean> latestBeans;

    public CaiPiaoListAdapter(Context context, List<CwlLatestBean.DataBean> latestBeans) {
        this.context = context;
        this.latestBeans = latestBeans;
    }

    @Override
    public int getCount() {
        return latestBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return latestBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView==null){
            viewHolder=new ViewHolder();
            // Inflated with a null parent, so the layout's root params are not resolved against
            // the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_caipiao_list,null);
            viewHolder.item_caipiao_name =convertView.findViewById(R.id.item_caipiao_name);
            viewHolder.item_caipiao_content =convertView.findViewById(R.id.item_caipiao_content);
            viewHolder.item_caipiao_money =convertView.findViewById(R.id.item_caipiao_money);
            viewHolder.item_caipiao_red_recycle =convertView.findViewById(R.id.item_caipiao_red_recycle);
            viewHolder.item_caipiao_blue_recycle =convertView.findViewById(R.id.item_caipiao_blue_recycle);
            // The holder rides on the row view's tag, and the else branch reads it back when the
            // row is reused.
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder)convertView.getTag();
        }
        viewHolder.item_caipiao_name.setText(latestBeans.get(position).getName());
        // The draw code is placed inside the label, so code 123 shows as "第123期 奖池滚存：".
        viewHolder.item_caipiao_content.setText("第"+latestBeans.get(position).getCode()+"期 奖池滚存：");
        viewHolder.item_caipiao_money.setText(UtilHelp.numberFormatMoney(latestBeans.get(position).getPoolmoney()));
        // A RecyclerView needs its own layout manager, since one manager cannot serve two views; a
        // fresh one is made on each bind and replaces the one from the row's previous use.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//水平
        viewHolder.item_caipiao_red_recycle.setLayoutManager(layoutManager);
        // Type 1 makes CaiPiaoBallAdapter use the red ball background.
        CaiPiaoBallAdapter caiPiaoBallAdapter=new CaiPiaoBallAdapter(context,latestBeans.get(position).getRed(),1);
        viewHolder.item_caipiao_red_recycle.setAdapter(caiPiaoBallAdapter);
        // Nested scrolling is off so the strip does not take part in nested scrolling, and it
        // cannot take focus in touch mode, so touches stay with the list row.
        viewHolder.item_caipiao_red_recycle.setNestedScrollingEnabled(false);
        viewHolder.item_caipiao_red_recycle.setFocusableInTouchMode(false);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);//水平
        viewHolder.item_caipiao_blue_recycle.setLayoutManager(layoutManager2);
        // Type 2 falls into CaiPiaoBallAdapter's non-1 branch, giving blue balls.
        CaiPiaoBallAdapter caiPiaoBallAdapter2=new CaiPiaoBallAdapter(context,latestBeans.get(position).getBlue(),2);
        viewHolder.item_caipiao_blue_recycle.setAdapter(caiPiaoBallAdapter2);
        viewHolder.item_caipiao_blue_recycle.setNestedScrollingEnabled(false);
        viewHolder.item_caipiao_blue_recycle.setFocusableInTouchMode(false);
        return convertView;
    }

    /**
     * Caches the five child views, one holder per inflated row, so findViewById runs only on
     * inflation.
     */
    class ViewHolder{
        TextView item_caipiao_name;
        TextView item_caipiao_content;
        TextView item_caipiao_money;
        RecyclerView item_caipiao_red_recycle;
        RecyclerView item_caipiao_blue_recycle;
    }
}
