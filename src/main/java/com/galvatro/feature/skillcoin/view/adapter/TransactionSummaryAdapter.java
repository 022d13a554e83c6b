package com.galvatro.feature.skillcoin.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.domain.model.PaymentTransactionSummaryDetails;
import com.galvatro.domain.model.User;
import com.galvatro.feature.skillcoin.view.fragment.SkillCoinFragment;
import com.galvatro.util.PresentationUtility;

import java.util.List;

/**
 * Paged list of payment transactions. A row whose viewType is
 * {@link SkillCoinFragment#PROGRESS_KEY} is the load-more spinner at the end of the list; every
 * other row shows the order title and, below it, amount, currency, status and date.
 * The project has no transaction row layout, so rows use the platform two-line list item.
 */
public class TransactionSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_TRANSACTION = 0;
    private static final int VIEW_TYPE_PROGRESS = 1;

    private final LayoutInflater inflater;
    private final Context context;
    private final RecyclerView recyclerView;
    private final List<PaymentTransactionSummaryDetails> transactions;
    private final User user;

    public TransactionSummaryAdapter(Context context, RecyclerView recyclerView,
                                     List<PaymentTransactionSummaryDetails> transactions, User user) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.recyclerView = recyclerView;
        this.transactions = transactions;
        this.user = user;
    }

    @Override
    public int getItemViewType(int position) {
        PaymentTransactionSummaryDetails details = transactions.get(position);
        return details != null && SkillCoinFragment.PROGRESS_KEY.equals(details.viewType)
                ? VIEW_TYPE_PROGRESS : VIEW_TYPE_TRANSACTION;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_PROGRESS) {
            return new ProgressViewHolder(inflater.inflate(R.layout.progress_bar_load_more_item, parent, false));
        }
        return new TransactionViewHolder(inflater.inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof TransactionViewHolder)) {
            return;
        }
        PaymentTransactionSummaryDetails details = transactions.get(position);
        TransactionViewHolder transactionHolder = (TransactionViewHolder) holder;
        transactionHolder.title.setText(details != null ? details.orderTitle : null);
        transactionHolder.detail.setText(details != null ? buildDetailLine(details) : null);
    }

    /**
     * e.g. "100 SKC · successful · 2020-01-31"; blank parts are left out.
     */
    private static String buildDetailLine(PaymentTransactionSummaryDetails details) {
        StringBuilder line = new StringBuilder();
        String amount = PresentationUtility.isNonBlank(details.currency)
                ? (details.amount != null ? details.amount : "") + " " + details.currency
                : details.amount;
        for (String part : new String[]{amount, details.status, details.date}) {
            if (PresentationUtility.isNonBlank(part)) {
                if (line.length() > 0) {
                    line.append(" \u00b7 ");
                }
                line.append(part.trim());
            }
        }
        return line.toString();
    }

    @Override
    public int getItemCount() {
        return transactions != null ? transactions.size() : 0;
    }

    /**
     * Appends the load-more spinner row unless the list already ends with one.
     */
    public void addProgressItem() {
        if (hasProgressItem()) {
            return;
        }
        PaymentTransactionSummaryDetails progress = new PaymentTransactionSummaryDetails();
        progress.viewType = SkillCoinFragment.PROGRESS_KEY;
        transactions.add(progress);
        // Posted, since this is called from a scroll callback where the list may not change.
        recyclerView.post(() -> notifyItemInserted(transactions.size() - 1));
    }

    /**
     * Removes the load-more spinner row, if the list ends with one.
     */
    public void removeProgressItem() {
        if (hasProgressItem()) {
            transactions.remove(transactions.size() - 1);
            notifyItemRemoved(transactions.size());
        }
    }

    private boolean hasProgressItem() {
        if (transactions.isEmpty()) {
            return false;
        }
        PaymentTransactionSummaryDetails last = transactions.get(transactions.size() - 1);
        return last != null && SkillCoinFragment.PROGRESS_KEY.equals(last.viewType);
    }

    /**
     * Puts a newly made transaction first; a null one is ignored.
     */
    public void addItemToTop(PaymentTransactionSummaryDetails details) {
        if (details == null) {
            return;
        }
        transactions.add(0, details);
        notifyItemInserted(0);
        recyclerView.scrollToPosition(0);
    }

    public void clearItems() {
        transactions.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends a page; with clear set the old rows go first. A null page changes nothing.
     */
    public void addItems(List<PaymentTransactionSummaryDetails> items, boolean clear) {
        if (clear) {
            transactions.clear();
        }
        if (items != null) {
            transactions.addAll(items);
        }
        notifyDataSetChanged();
    }

    static class TransactionViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView detail;

        TransactionViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
            detail = itemView.findViewById(android.R.id.text2);
        }
    }

    static class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }
}
