/*
 * Wraps a vertical RecyclerView in the common dialog, either as a multi-choice list of
 * ItemDialogEntity rows or around any caller-supplied adapter. In list mode the rows flip each
 * entity's choice flag in place. The confirm button then hands the same list object to
 * ItemChoiceClickListener, so callers read selections straight off their own entities. In adapter
 * mode data stays null and the confirm button reports nothing.
 */
package com.garreto.smart.ui.custom.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garreto.smart.base.entity.ItemDialogEntity;
import com.ziwuxian.c2.R;

import java.util.List;

/**
 * 列表选择对话框。
 * 用 List&lt;ItemDialogEntity&gt; 构造时为多选：点条目切换 isChoice，点确定时把整个列表交给 ItemChoiceClickListener；
 * 用 adapter 构造时条目与点击由 adapter 自己处理 (调用方可隐藏确定按钮)。
 */
public class ItemChoiceDialog extends CommonDialog {
    /**
     * Stays null in adapter mode; the confirm handler checks it at click time.
     */
    private List<ItemDialogEntity> data;
    private ItemChoiceClickListener choiceClickListener;

    public ItemChoiceDialog(Context context, int themeResId, List<ItemDialogEntity> data) {
        // Chains to the adapter constructor with no adapter so the RecyclerView and confirm
        // handler are built once. Data is assigned afterwards, which works because the handler
        // reads the field only when clicked.
        this(context, themeResId, (RecyclerView.Adapter) null);
        this.data = data;
        ((RecyclerView) getContent()).setAdapter(new ChoiceAdapter());
    }

    public ItemChoiceDialog(Context context, int themeResId, RecyclerView.Adapter adapter) {
        super(context);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
        setView(recyclerView);
        setOnSureButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choiceClickListener != null && data != null) {
                    choiceClickListener.onItemClick(v, data);
                }
            }
        });
    }

    public void setItemChoiceClickListener(ItemChoiceClickListener listener) {
        choiceClickListener = listener;
    }

    public Button getSureButton() {
        return getBtnSure();
    }

    public interface ItemChoiceClickListener {
        /** choice 为全部条目，选中的条目 isChoice 为 true */
        void onItemClick(View view, List<ItemDialogEntity> choice);
    }

    /** 多选条目：layout_dialog_choice_item_item 的勾选框与名称 */
    private class ChoiceAdapter extends RecyclerView.Adapter<ChoiceHolder> {
        @Override
        public ChoiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChoiceHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_dialog_choice_item_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final ChoiceHolder holder, int position) {
            final ItemDialogEntity item = data.get(position);
            holder.name.setText(item.getName());
            // Detaches any checked-change listener before setChecked so restoring a recycled row's
            // state cannot fire handler code from an earlier binding.
            holder.check.setOnCheckedChangeListener(null);
            holder.check.setChecked(item.isChoice());
            holder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckBox has already toggled itself when onClick runs, so isChecked is the
                    // new state to copy into the entity.
                    item.setChoice(holder.check.isChecked());
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping elsewhere on the row flips the entity first, then mirrors it into
                    // the box, keeping model and view equal.
                    item.setChoice(!item.isChoice());
                    holder.check.setChecked(item.isChoice());
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    private static class ChoiceHolder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final TextView name;

        ChoiceHolder(View itemView) {
            super(itemView);
            check = (CheckBox) itemView.findViewById(R.id.cb_choice);
            name = (TextView) itemView.findViewById(R.id.tv_dialog_content);
        }
    }
}
