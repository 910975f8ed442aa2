package app.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import applock.applocker.lockapp.password.locker.R;
import applock.applocker.lockapp.password.locker.data.model.Intruder;

public final class IntruderSelectClickListener implements View.OnClickListener {
    public final IntruderAdapter adapter;
    public final int position;
    public final IntruderAdapter.IntruderViewHolder holder;
    public final Intruder intruder;

    @Override
    public final void onClick(View view) {
        if (!adapter.getSelectionMode() && !adapter.getSelectAll()) {
            Intruder clicked = adapter.getIntruders().get(position);
            adapter.getOnItemClick().invoke(clicked, position);
        } else if (adapter.getIntruders().get(position).isSelected()) {
            holder.getIvCircle().setImageDrawable(ContextCompat.getDrawable(adapter.getContext(), R.drawable.ic_circle_select_intruder));
            holder.getIvCircle().setVisibility(View.VISIBLE);
            holder.getContainerIntruder().setBackground(ContextCompat.getDrawable(adapter.getContext(), R.drawable.rounded_bg_intruder));
            intruder.setSelected(false);
            adapter.setCurrentPage(adapter.getCurrentPage() - 1);
            if (adapter.getSelectedIntruders().size() == 0) {
                adapter.setSelectAll(false);
            }
            adapter.getPageLiveData().setValue(adapter.getCurrentPage());
        } else {
            holder.getIvCircle().setImageDrawable(ContextCompat.getDrawable(adapter.getContext(), R.drawable.ic_selection));
            holder.getIvCircle().setVisibility(View.VISIBLE);
            holder.getContainerIntruder().setBackground(ContextCompat.getDrawable(adapter.getContext(), R.drawable.rounded_bg_intruder_selected));
            intruder.setSelected(true);
            adapter.setCurrentPage(adapter.getCurrentPage() + 1);
            if (adapter.getSelectedIntruders().size() == adapter.getIntruders().size()) {
                adapter.setSelectAll(true);
            }
            adapter.getPageLiveData().setValue(adapter.getCurrentPage());
        }
    }

    public IntruderSelectClickListener(IntruderAdapter adapter, int position, IntruderAdapter.IntruderViewHolder holder, Intruder intruder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.intruder = intruder;
    }
}
