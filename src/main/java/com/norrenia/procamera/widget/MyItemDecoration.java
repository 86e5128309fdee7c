/*
 * Draws a black outline around every visible RecyclerView child except the first. Each draw pass
 * makes a new Paint and strokes four lines along each child's bounds, using the child's on-screen
 * position.
 */
package com.norrenia.procamera.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MyItemDecoration extends  RecyclerView.ItemDecoration{

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //获取画笔
        Paint mPain= new Paint();
        mPain.setColor(parent.getContext().getResources().getColor(android.R.color.black));
        //获取item个数
        int childCount = parent.getChildCount();
        // i counts visible children, not adapter positions, so the item skipped is whichever one
        // is first on screen and changes as the list scrolls.
        for (int i = 0; i <childCount ; i++) {
            //第一个跳过不绘制
            if (i == 0){
                continue;

            }
            //获取itemView
            View childAt = parent.getChildAt(i);
            //获取x
            float x = childAt.getX();
            //获取y
            float y = childAt.getY();
            //获取端宽度
            int width = childAt.getWidth();
            //获取端高度
            int height = childAt.getHeight();
            //绘制
            //画上边框
            c.drawLine(x,y,x+width,y,mPain);
            //画左
            c.drawLine(x,y,x,y+height,mPain);
            //画右
            c.drawLine(x+width,y,x+width,y+height,mPain);
            //画下
            c.drawLine(x,y+height,x+width,y+height,mPain);

        }
        super.onDraw(c, parent, state);
    }


}
