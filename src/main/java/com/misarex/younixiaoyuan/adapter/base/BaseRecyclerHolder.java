/*
 * Holder base that makes its row's root view report clicks, with the adapter position, to the
 * listener given at creation. Subclasses fill the row in bindData.
 */
package com.misarex.younixiaoyuan.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.misarex.younixiaoyuan.listener.OnItemClickListener;

public abstract class BaseRecyclerHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected OnItemClickListener clickListener;  //点击事件的接口
    protected TextView textView;

    public BaseRecyclerHolder(View itemView, int type, OnItemClickListener itemListener) {
        super(itemView);
        this.clickListener = itemListener;   //现在父类要接受 子类定义的 接口监听（即已经接受了子类复写后的 监听点击方法）
        itemView.setOnClickListener(this);   // 父类都集成了 监听事件
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while adapter updates such
            // as a removal are pending, so the listener may receive -1.
            clickListener.onItemClick(v, getAdapterPosition());
            // 父类监听取出了 子类复写的这个方法 里面使用的点击事件
        }
    }

    public abstract void bindData(T data);   // 需要集成他并写他的 实体类 在上面存入 使用的变量数据

}
