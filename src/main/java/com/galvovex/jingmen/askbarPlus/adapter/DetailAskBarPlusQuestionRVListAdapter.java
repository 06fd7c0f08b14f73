/*
 * Shows one row per question in the list handed to the constructor and sends a praise request when
 * the count on a row is tapped. onBindViewHolder fills each row from questions and sets both click
 * listeners again on every bind, so a recycled holder always acts on the question it shows now.
 * The list is read on every call rather than copied, so the caller grows that same list and
 * notifies the adapter. praise signs sid and qid, sends a GET and passes the raw answer to
 * loadStateView; the row's own count is not changed here.
 */
package com.galvovex.jingmen.askbarPlus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.galvovex.jingmen.common.LoadStateView;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.home.presenter.SignUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.UrlUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The questions of an ask bar: who asked, when, the question and the guest's answer, and the
 * praise count; a tap on the count praises the question (the answer goes to the screen's
 * priaseResult), a tap on the row goes to the OnItemClickListener with the row's position in the
 * list (its headers counted).
 */
public class DetailAskBarPlusQuestionRVListAdapter extends RecyclerView.Adapter<DetailAskBarPlusQuestionRVListAdapter.ViewHolder> {

    /**
     * Endpoint for praising a question; the query carries sid, qid and sign.
     */
    private static final String PRAISE_URL = "https://h5.askbar.example/api/askBarPlusQuestionPraise";

    /**
     * Receives holder.getLayoutPosition() read at tap time, so it matches the row's place when
     * tapped, not when it was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final LoadStateView loadStateView;
    /**
     * Held by reference: getItemCount and onBindViewHolder read it on every call, so added pages
     * show once the caller notifies the adapter.
     */
    private final ArrayList<AskBarPlusQuestListResponse.ListEntity> questions;
    /**
     * Null until setOnItemClickListener is called; row taps are ignored until then.
     */
    private OnItemClickListener onItemClickListener;

    public DetailAskBarPlusQuestionRVListAdapter(Context context, LoadStateView loadStateView,
                                                 ArrayList<AskBarPlusQuestListResponse.ListEntity> questions) {
        this.context = context;
        this.loadStateView = loadStateView;
        this.questions = questions;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.askbar_plus_question_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // position indexes questions directly, so it must be below questions.size(), which
        // getItemCount reports.
        final AskBarPlusQuestListResponse.ListEntity item = questions.get(position);
        // Asker names arrive URL-encoded and are decoded before display.
        holder.nameText.setText(UrlUtil.decode(item.getAskUserName()));
        holder.timeText.setText(item.getCreateTime());
        holder.contentText.setText(item.getContent());
        // Both branches set visibility because holders are recycled: a holder hidden for an
        // unanswered question would stay hidden when rebound to an answered one.
        if (StringUtils.isEmpty(item.getAnswerContent())) {
            holder.answerText.setVisibility(View.GONE);
        } else {
            holder.answerText.setVisibility(View.VISIBLE);
            // Shown as the decoded guest name, a colon and the answer, e.g. a guest "Li" and
            // answer "Yes" give "Li: Yes".
            holder.answerText.setText(UrlUtil.decode(item.getAnswerName()) + ": " + item.getAnswerContent());
        }
        holder.praiseText.setText(String.valueOf(item.getPraiseCount()));
        // The listener captures the item bound now; it is replaced on each bind, so a reused
        // holder praises its current qid.
        holder.praiseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                praise(item.getQid());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getLayoutPosition());
                }
            }
        });
    }

    /**
     * Builds sid from the string resource, qid as text, and a sign over sid followed by qid, e.g.
     * sid "s" and qid 42 give "s42". If signing throws, the request still goes out without a sign
     * parameter. A failed request reaches onFail, which does nothing, so nothing is shown.
     */
    private void praise(int qid) {
        HashMap<String, String> params = new HashMap<>();
        String sid = context.getString(R.string.post_sid);
        params.put("sid", sid);
        params.put("qid", String.valueOf(qid));
        try {
            params.put("sign", SignUtil.sign("", sid + qid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().getRequestWithParams(PRAISE_URL, params, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // The raw answer body goes to the screen unparsed; any update to the row's count
                // is left to it.
                loadStateView.priaseResult(result);
            }

            @Override
            public void onFail(String result) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * Looks up the five text views once per inflated row so binding does no findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView timeText;
        final TextView contentText;
        final TextView answerText;
        final TextView praiseText;

        ViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_askbar_question_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_askbar_question_time);
            contentText = (TextView) itemView.findViewById(R.id.tv_askbar_question_content);
            answerText = (TextView) itemView.findViewById(R.id.tv_askbar_question_answer);
            praiseText = (TextView) itemView.findViewById(R.id.tv_askbar_question_praise);
        }
    }
}
